/*
 * Shows a paged forum list with pull-to-refresh, load-more, post details and a full-size image
 * viewer. onCreateView binds the views, initView sets up the RecyclerView and listeners, and
 * loadCommunityData requests a page with Retrofit. Each successful page is appended to forumList,
 * and showSuccess refreshes the adapter and re-arms load-more, which raises pageNumber and loads
 * again until the loaded count reaches the server total. A pull-down or an UpdateForum event sets
 * isReload, so the next load clears the list and restarts at page 1. After a failure, isError
 * stops further paging until a load succeeds.
 */
package com.fenribex.healthyplatform.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.ForumAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.ForumBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.ThumbnailBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.LoadingMore;
import com.fenribex.healthyplatform.view.MDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommunityFragment extends BaseFragment {
    @BindView(R.id.rv_fourmList)
    RecyclerView recyclerView;
    @BindView(R.id.srl_fourmList)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    /**
     * When true, the next load clears forumList and restarts at page 1. It is cleared only by a
     * successful response.
     */
    private boolean isReload;
    /**
     * This is static, so every instance of the fragment shares it. Failure sets it; success and
     * initData clear it.
     */
    private static boolean isError = false;
    private int lastVisibleItem;
    /**
     * This is the index of the last loaded post, size minus one, so mCurrentCounter + 1 is the
     * number loaded.
     */
    private  int mCurrentCounter;
    /**
     * This is the server's total post count from the last successful response, compared against
     * the loaded count.
     */
    private int TOTAL_COUNT;
    private  int pageSize;
    /**
     * This is the 1-based page to request. It is static, so all instances share it; load-more
     * raises it and a failed follow-up page lowers it again.
     */
    private static int pageNumber;
    private List<ForumBean> forumList;
    private ForumAdapter forumAdapter;
    private MDialog picDialog;
    /**
     * This dialog is created on the first picture view and reused after that.
     */
    private Dialog dialog;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without a parent.
        View view = inflater.inflate(R.layout.fragment_community, null);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // initView needs the bound views, and it must run before the first load so the adapter
        // exists when showSuccess uses it.
        initView();
        loadCommunityData();
        return view;
    }
    @OnClick({R.id.rl_mymessage_community,R.id.rl_publishForum_community})
    public void OnClidk(View view){
        // Both ids reach this method through the click listeners set in the view binder.
        switch (view.getId()){
            case R.id.rl_mymessage_community:
                Intent myMessage = new Intent(getActivity(), MyMessageActivity.class);
                startActivity(myMessage);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            case R.id.rl_publishForum_community:
                //发帖
                Intent publish = new Intent(getActivity(), PublishForumActivity.class);
                startActivity(publish);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
    }
    @Override
    protected void initData() {
        // This runs before initView, which hands forumList to the adapter, so the list must
        // already exist.
        pageNumber= 1;
        pageSize = 10;
        forumList = new ArrayList<>();
        isReload = false;
        isError = false;
    }
    @Override
    protected void initView() {
        forumAdapter = new ForumAdapter(getActivity(),R.layout.item_adapter_forum_community,forumList);
        //设置下拉刷新样式
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main));
        //下拉刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1 s, whether or not the request has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override  public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000L);
                // isReload is set before loading so that loadCommunityData clears the list instead
                // of appending to it.
                isReload = true;
                loadCommunityData();
            }
        });
        // The spinner ends 24 dp below the top. This is converted to pixels, so on a density of
        // 2.0 it is 48 px.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(forumAdapter);
        /**
         * 相应子View点击事件（点击查看大图）
         */
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
               // The three thumbnail ids map to indexes 0, 1 and 2 of the post's image list.
               switch (view.getId()){
                   case R.id.iv_image1:
                       showPicDialog((ForumBean) baseQuickAdapter.getItem(position),0);
                       break;
                   case R.id.iv_image2:
                       showPicDialog((ForumBean) baseQuickAdapter.getItem(position),1);
                       break;
                   case R.id.iv_image3:
                       showPicDialog((ForumBean) baseQuickAdapter.getItem(position),2);
                       break;
               }
            }
        });
        //点击item 进入论坛详情
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Intent startActivity = new Intent(getActivity(),ForumDetailsActivity.class);
                ForumBean data = (ForumBean) baseQuickAdapter.getItem(position);
                // Both ids are put in as Integer extras.
                startActivity.putExtra("consultationId",Integer.valueOf(data.getId()));
                startActivity.putExtra("creatMemberId",Integer.valueOf(data.getCreatMemberId()));
                startActivity(startActivity);
                getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
    }
    private void loadCommunityData(){
        // When offline, only a toast is shown; the list, the page and isReload stay as they are.
        if(!NetworkUtils.isNetworkConnected(getActivity())){
            ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
        }else{
            if(isReload){
                // Clearing before the request makes the response replace the list rather than
                // append to it.
                forumList.clear();
                pageNumber=1;
                pageSize =10;
            }
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<ForumBean>>> call = httpApi.getCommunityList(pageNumber,pageSize);
            call.enqueue(new Callback<ReturnBean<List<ForumBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<ForumBean>>> call, Response<ReturnBean<List<ForumBean>>> response) {
                    // If the fragment has been detached or its views unbound (loading_rl is null
                    // after unbind), the response is ignored.
                    if (getActivity() == null || loading_rl == null) {
                        return;
                    }
                    ReturnBean<List<ForumBean>> returnBean = response.body();
                    // A response with no body is handled like a failed request.
                    if (returnBean == null) {
                        onFailure(call, null);
                        return;
                    }
                    // Only code "1" counts as success. Any other code shows the server's message
                    // and leaves the paging state unchanged.
                    if ("1".equals(returnBean.getCode())) {
                        TOTAL_COUNT = returnBean.getTotal();
                        isReload = false;
                        isError = false;
                        List<ForumBean> data = returnBean.getObject();
                        for(ForumBean forum:data){
                            forumList.add(forum);
                        }
                        // For example, after two pages of 10 the size is 20, so mCurrentCounter is
                        // 19.
                        mCurrentCounter =forumList.size()-1;
                        // Called after every successful page; the click listeners are added once,
                        // in initView.
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<ForumBean>>> call, Throwable t) {
                    if (getActivity() == null || loading_rl == null) {
                        return;
                    }
                    // This stops the next load-more request from fetching another page.
                    isError=true;
                    // Load-more had already raised pageNumber, so stepping it back lets a later
                    // attempt ask for the same page again. Page 1 is never lowered, and
                    // loadMoreComplete closes the footer spinner.
                    if (pageNumber > 1) {
                        pageNumber--;
                        forumAdapter.loadMoreComplete();
                    }
                    ToastUtils.toastShort(getActivity(),R.string.prompt_network_disconnect);
                }
            });
        }
    }
    private void showSuccess() {
        // The full-screen loading layout is hidden once any page has loaded.
        loading_rl.setVisibility(View.GONE);
        forumAdapter.notifyDataSetChanged();

        //上拉加载（设置加载更多布局）
        forumAdapter.setLoadMoreView(new LoadingMore());
        //上拉加载（设置上拉时滚动加载）
        forumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with TOTAL_COUNT 25 and 20 loaded, 20 >= 25 is false, so
                        // page 3 is requested. After that, 25 >= 25 ends paging.
                        if (mCurrentCounter + 1>= TOTAL_COUNT) {
                            forumAdapter.loadMoreEnd();
                        } else {
                            if (!isError) {
                                pageNumber++;
                                loadCommunityData();
                            } else {
                                // The end footer stays until a successful reload clears isError.
                                isError = true;
                                forumAdapter.loadMoreEnd();
                            }
                        }
                    }
                }, 1500);
            }
        });

        // Only a follow-up page has a pending load-more spinner to close.
        if (pageNumber > 1) {//下一页进来再加载完成
            forumAdapter.loadMoreComplete();
        }
        // Load-more stays off until the user scrolls; a scroll state change turns it on, and the
        // footer then asks for the next page once it comes into view.
        forumAdapter.setEnableLoadMore(false);
        lastVisibleItem = forumAdapter.getItemCount();
        //列表滚动监听器
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change re-enables load-more, so the footer can then ask for the
                // next page.
                forumAdapter.setEnableLoadMore(true);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
    /**
     * 大图浏览
     * @param data
     * @param position
     */
    private void showPicDialog(ForumBean data,int position) {
        // lp is the activity window's attribute object. Its alpha is 0 while the picture shows and
        // goes back to 1 in the dismiss listener.
        final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.0f;
        // position selects the tapped thumbnail (0 to 2) in the post's image list, and its large
        // URL is shown.
        ThumbnailBean thumbnail = (ThumbnailBean) data.getForumImages().get(position);
        String  url = thumbnail.getLarge();
        if(dialog==null){
            dialog = new AlertDialog.Builder(getActivity()).create();
        }
        lp.alpha = 0.0f;//0.0~1.0 设置透明度
        getActivity().getWindow().setAttributes(lp);
        dialog.show();
        // The dismiss listener is set again on each showing of the shared dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialog.dismiss();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        Window window = dialog.getWindow();
        // The window content is replaced with the picture layout, so the lookup below finds iv_pic
        // in it.
        window.setContentView(R.layout.dialog_showpic);
        window.setGravity(Gravity.CENTER);//可以设置显示的位置
        ImageView iv = (ImageView) dialog.findViewById(R.id.iv_pic);
        // Picasso loads the image in the background and sets it into the view when it arrives.
        Picasso.with(getActivity())
                .load(url)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing here also runs the dismiss listener, which restores the activity
                // window's alpha.
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registration here pairs with unregistering in onDestroy, so upData can receive events in
        // between.
        EventBusUtils.register(this);
    }
    /**
     * 更新论坛列表
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upData(MessageEvent.UpdateForum event) {
        // An UpdateForum event reloads through the same path as pull-down refresh, starting again
        // at page 1.
        isReload = true;
        loadCommunityData();
    }
    @Override
    public void onDestroy() {
        // After unbind, loading_rl is null, so any network callback still pending returns early.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }
}
