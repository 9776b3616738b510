/*
 * Shows the My Messages screen: a toolbar, a row previewing the member's newest forum post, a
 * system messages row, and an update row filled in when the server reports a newer build. On
 * creation it inflates and binds the layout, then fires two independent Retrofit requests whose
 * callbacks fill the post preview and the update row. Clicks on the four bound rows arrive in
 * OnClick, which goes back, opens the post or system message screens, or prepares the update
 * dialog. Network state is checked before each request, and any failure only shows a short toast.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.VersionMsgBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.AppMsgUtils;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.ImageUtils;
import com.fenribex.healthyplatform.utils.MarketUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseActivity {
	@BindView(R.id.tv_title_toolbar) TextView title_toolbar_tv;
	@BindView(R.id.rl_check_toolbar) RelativeLayout check_toolbar_rl;
	@BindView(R.id.tv_versionMsg_myMessage) TextView versionName_myforum_tv;
	@BindView(R.id.layout_mypost) RelativeLayout layout_mypost;
	@BindView(R.id.layout_systemmsg) RelativeLayout layout_systemmsg;
	@BindView(R.id.tv_reporttime) TextView forumTime_tv;
	@BindView(R.id.view_line1) View view_line1;
	@BindView(R.id.view_line2) View view_line2;
	@BindView(R.id.tv_content) TextView content_myforum_tv;
	@BindView(R.id.civ_doctorimage) CircleImageView civImageView;
	@BindView(R.id.layout_updatemsg) RelativeLayout updateMsg_rl;

	/**
	 * The inflated root view, kept so showForumSuccess can invalidate it after filling in the post
	 * data.
	 */
	private View view;

	private int memberId;
	private List<ForumBean> forumList;     // 论坛数据集合
	/**
	 * Paging values for loadForumMsg; initData sets both to 1, so a single page holding one post
	 * is requested.
	 */
	private int pageNumber;
	private int pageSize;
	/**
	 * Set only when the server reports a higher version code; until then it stays null.
	 */
	private String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is inflated by hand rather than by id so that the root view can be kept in
		// the view field.
		view = LayoutInflater.from(this).inflate(R.layout.activity_mymessage, null);
		setContentView(view);
		// Views are bound before super.onCreate runs, and the resulting Unbinder is stored in the
		// inherited unbinder field.
		unbinder = ButterKnife.bind(this);
		super.onCreate(savedInstanceState);

		// Both loads read memberId, pageNumber and pageSize, so these must already hold the values
		// initData sets. The two callbacks arrive later and in either order.
		loadForumMsg();
		loadAndroidVersionMsg();

	}

	@Override
	protected void initData() {
		// The member id read here decides whose posts loadForumMsg fetches.
		memberId = sp.getInt("memberId");
		pageNumber = 1;
		pageSize = 1;
		forumList = new ArrayList<>();
	}

	@Override
	protected void initView() {
		title_toolbar_tv.setText(R.string.community_myMessage);
		// The shared toolbar's check button has no use on this screen, so it is hidden.
		check_toolbar_rl.setVisibility(View.GONE);
	}

	@OnClick({R.id.rl_back_toolbar, R.id.layout_mypost, R.id.layout_systemmsg, R.id.layout_updatemsg})
	public void  OnClick(View view){
		// All four rows share this handler, so the branch is chosen by the clicked view's id; any
		// other id falls to default and does nothing.
		switch (view.getId()){

			case R.id.rl_back_toolbar:  // 返回
				onBackPressed();
				break;

			case R.id.layout_mypost:  // 我的帖子
				Intent myPost = new Intent();
				myPost.setClass(this, MyForumActivity.class);
				startActivity(myPost);
				// The new screen slides in from the right while this one slides out to the left.
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.layout_systemmsg:  // 系统消息
				Intent AnalyzedRecord = new Intent();
				AnalyzedRecord.setClass(this, SystemMsgActivity.class);
				startActivity(AnalyzedRecord);
				overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
				break;

			case R.id.layout_updatemsg:  // App更新
				showUpdateDialog();
				break;

			default:
				break;
		}
	}

	/**
	 * 弹出App更新Dialog框
	 */
	private void showUpdateDialog(){
		// versionName is null here unless loadAndroidVersionMsg has already seen a newer build.
		final MDialog updateDialog = new MDialog(this, 7, versionName);
		updateDialog.setmDialogCommonListener(new MDialog.MDialogCommonListener() {
			@Override
			public void confirm() {
				// 启动应用市场
				MarketUtils.launchAppDetail(MyMessageActivity.this,
						MyMessageActivity.this.getPackageName(), null);
				updateDialog.dismiss();
			}

			@Override
			public void cancel() {
				updateDialog.dismiss();
			}
		});
	}

	/**
	 * 我的最近一条帖子
	 */
	private void loadForumMsg(){
		// Without a connection no request is made, and the preview keeps whatever the layout
		// shows.
		if(!NetworkUtils.isNetworkConnected(this)){
			ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
		}else {
			HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
			Call<ReturnBean<List<ForumBean>>> call = httpApi.getMyForum(memberId, pageNumber, pageSize);
			call.enqueue(new Callback<ReturnBean<List<ForumBean>>>() {
				@Override
				public void onResponse(Call<ReturnBean<List<ForumBean>>> call, Response<ReturnBean<List<ForumBean>>> response) {
					// A null body, such as Retrofit gives for a non-2xx status, is reported like a
					// lost connection.
					ReturnBean<List<ForumBean>> returnBean = response.body();
					if(returnBean == null){
						ToastUtils.toastShort(MyMessageActivity.this,
								R.string.prompt_network_disconnect);
						return;
					}
					// A code of "1" means success. Comparing from the literal also copes with a
					// null code, which goes to the else branch and toasts the server's message.
					if("1".equals(returnBean.getCode())){
						List<ForumBean> data = returnBean.getObject();
						// Items are appended to forumList, and showForumSuccess shows element 0,
						// the first item the server returned. An empty result leads to cleared
						// texts.
						for(ForumBean item : data){

							forumList.add(item);
						}

						showForumSuccess();
					}else {
						ToastUtils.toastShort(MyMessageActivity.this, returnBean.getMessage());
					}
				}

				@Override
				public void onFailure(Call<ReturnBean<List<ForumBean>>> call, Throwable t) {
					ToastUtils.toastShort(MyMessageActivity.this,
							R.string.prompt_network_disconnect);
				}
			});
		}
	}

	private void showForumSuccess(){
		// An empty list clears both texts; the avatar is loaded in either case.
		if(forumList.size() != 0){
			content_myforum_tv.setText(forumList.get(0).getContent());
			// The raw creation date is turned into a relative display string by DateUtils.
			String friendtime = DateUtils.getFriendlyTime2(forumList.get(0).getCreateDate());
			forumTime_tv.setText(friendtime);
		}else {
			content_myforum_tv.setText("");
			forumTime_tv.setText("");
		}
		// The avatar comes from the stored "avator" preference, not from the post.
		new ImageUtils().showUserImg(MyMessageActivity.this, sp.getString("avator"), civImageView);
		view.invalidate();
	}

	private void loadAndroidVersionMsg(){
		if(!NetworkUtils.isNetworkConnected(this)){
			ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
		}else {
			HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
			Call<ReturnBean<VersionMsgBean>> call = httpApi.getAndroidVersionMsg();
			call.enqueue(new Callback<ReturnBean<VersionMsgBean>>() {
				@Override
				public void onResponse(Call<ReturnBean<VersionMsgBean>> call, Response<ReturnBean<VersionMsgBean>> response) {
					ReturnBean<VersionMsgBean> returnBean = response.body();
					if(returnBean == null){
						ToastUtils.toastShort(MyMessageActivity.this,
								R.string.prompt_network_disconnect);
						return;
					}
					if("1".equals(returnBean.getCode())){
						VersionMsgBean versionMsgBean = returnBean.getObject();

						// The server sends the version code as a string, which is parsed and
						// compared with the installed code. For example, "12" against an installed
						// 11 shows the update row, while 11 or lower leaves it untouched.
						int versionCode = Integer.valueOf(versionMsgBean.getVersionCode());
						if(versionCode > AppMsgUtils.getAppVersionCode(MyMessageActivity.this)){
							updateMsg_rl.setVisibility(View.VISIBLE);
							versionName = versionMsgBean.getVersionName();
							// The label is built as a prefix resource string, then the version
							// name, then a suffix resource string.
							versionName_myforum_tv.setText(MyMessageActivity.this.getContext()
									.getString(R.string.community_myMessage_update_first)
									+ versionName +
									MyMessageActivity.this.getContext()
											.getString(R.string.community_myMessage_update_last));
						}
					}else {
						ToastUtils.toastShort(MyMessageActivity.this, returnBean.getMessage());
					}
				}

				@Override
				public void onFailure(Call<ReturnBean<VersionMsgBean>> call, Throwable t) {
					ToastUtils.toastShort(MyMessageActivity.this,
							R.string.prompt_network_disconnect);
				}
			});
		}
	}
}
