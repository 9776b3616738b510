/*
 * Hosts the app's four-page main screen. On creation it registers a push alias and tag, then asks
 * the server for the holder record of memberId while a loading view covers the screen. On success
 * it stores holder fields in sp and builds a ViewPager kept in step with a RadioGroup whose middle
 * child has no page. Failure or no network makes the loading view a tap-to-retry target, and a
 * non-success code sends the user back to login. A menu icon opens a bottom dialog with three
 * shortcuts, EventBus events can switch pages, and back must be pressed twice within two seconds
 * to leave.
 */
package com.fenribex.healthyplatform.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.fenribex.healthyplatform.BroadReceiver.JPushReceiver;
import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragmentActivity;
import com.fenribex.healthyplatform.bean.HolderBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.AnimationUtil;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 主Activity
 *
 */

public class MainActivity extends BaseFragmentActivity {
	/**
	 * Bound optionally and nulled on unbind, which is why the network callbacks test it before
	 * use.
	 */
	@Nullable
	@BindView(R.id.rl_loading)
	RelativeLayout loadingView;
	@BindView(R.id.vp_content_main)
	ViewPager content_vp;
	@BindView(R.id.rg_nav_main)
	RadioGroup nav_rg;
	@BindView(R.id.iv_menu_main)
	ImageView menu_main_iv;
	private IndexFragment indexFragment;
	private MeFragment meFragment;
	private CommunityFragment communityFragment;
	private ServiceFragment serviceFragment;
	// viewpager fragment 集合
	private List<Fragment> fragmentlist;
	// 数据包
	private Bundle bundle;
	// 从sp获取到用户id memberId
	private int memberId;
	// 定义记录时间的变量
	private long exitTime = 0;
	// 更多菜单dialog
	private Dialog dialog;
	/**
	 * Consumes the first back press on the menu dialog (repeat count 0). Together with
	 * setCancelable(false), this means the dialog closes only through its own buttons.
	 */
	private DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

				return true;
			} else {
				return false;
			}
		}
	};
	/**
	 * Points at the most recently created MainActivity and is set in onCreate.
	 */
	public static MainActivity instance = null;
	private Unbinder unbinder;
	// Set on the loading view once a load has failed, so a tap on it asks for the holder again.
	private View.OnClickListener reloadListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loadData();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		// The Unbinder is kept so onDestroy can release the bindings.
		unbinder = ButterKnife.bind(this);
		initBaseMsgLogin();

		// Runs after binding because loadData touches loadingView at once.
		loadData();
		initView();// 初始化控件
		initBrocast();//初始化广播

	}


	/**
	 * 存放用户名和tag
	 */
	private void initBaseMsgLogin() {
		// The alias is the stored username and the tag set holds the single tag MEMBER. The
		// callback only logs result code 0, and other results are ignored.
		Set<String> mSet = new HashSet<String>();
		mSet.add("MEMBER");
		String mobile = sp.getString("username");
		JPushInterface.setAliasAndTags(this, mobile, mSet,
				new TagAliasCallback() {

					@Override
					public void gotResult(int arg0, String arg1, Set<String> arg2) {
						// 0：成功
						if (arg0 == 0) {
							LogUtils.d("JPush", "JPush设置别名成功！");
						}
					}
				});
	}


	private void initBrocast() {
		// The filter holds one custom action, so this receiver only gets that broadcast.
		JPushReceiver myJPushReeceiver = new JPushReceiver();
		IntentFilter myJpushFilter = new IntentFilter();
		myJpushFilter.addAction("android.intent.action.updateMyJPushService");
		registerReceiver(myJPushReeceiver, myJpushFilter);
	}

	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	/**
	 * 第一次连接获取holderMsg msg
	 */
	private void loadData() {
		// The loading view stays visible until showSuccess hides it; on failure or no network a tap
		// on it loads again.
		loadingView.setVisibility(View.VISIBLE);
		// Any retry listener left by an earlier failure is removed, so taps during the request do
		// not start a second one.
		loadingView.setOnClickListener(null);
		/* 判断是否连接网路 */
		if (NetworkUtils.isNetworkConnected(MainActivity.this)) {
			HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
			Call<ReturnBean<HolderBean>> call = httpApi.getHolderMsg(memberId);
			// enqueue runs the request off the main thread, and Retrofit on Android posts these
			// callbacks back to the main thread, so they may touch views.
			call.enqueue(new retrofit2.Callback<ReturnBean<HolderBean>>() {
				@Override
				public void onResponse(Call<ReturnBean<HolderBean>> call,
									   Response<ReturnBean<HolderBean>> response) {
					// body() is null for non-2xx responses, and that case is reported before
					// getCode.
					ReturnBean<HolderBean> returnBean = response.body();
					if (returnBean == null) {
						ToastUtils.toastShort(MainActivity.this, R.string.prompt_reconnect);
						// loadingView is cleared by unbind once the activity is destroyed.
						if (loadingView != null) loadingView.setOnClickListener(reloadListener);
						return;
					}
					// Code "1" means success. Any other code shows the server message, opens
					// LoginActivity and finishes this activity.
					if ("1".equals(returnBean.getCode())) {
						HolderBean holder = returnBean.getObject();
						// 将holderId 存储到本地sp
						sp.setInt("holderId", holder.getId());
						sp.setInt("followerId", holder.getFollowerId());
						sp.setInt("pef", Integer.valueOf(holder.getPef()));
						// An imei whose text is empty is stored as an empty string, otherwise as
						// that text.
						if (StringUtils.isEmpty(String.valueOf(holder.getImei()))) {
							sp.setString("imei", "");
						} else {
							sp.setString("imei", String.valueOf(holder.getImei()));
						}
						// Pages are built only after holderId and the other values are saved in
						// sp.
						showSuccess(holder.getId());
					} else {
						ToastUtils.toastShort(MainActivity.this, returnBean.getMessage());
						// 返回登录页
						Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
						startActivity(loginIntent);
						finish();
						overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
					}
				}

				@Override
				public void onFailure(Call<ReturnBean<HolderBean>> call, Throwable t) {
					ToastUtils.toastShort(MainActivity.this, R.string.prompt_reconnect);
					if (loadingView != null) loadingView.setOnClickListener(reloadListener);
				}
			});
		} else {
			ToastUtils.toastShort(MainActivity.this, R.string.prompt_network_disconnect);
			loadingView.setOnClickListener(reloadListener);
		}

	}

	/**
	 * Hides the loading view and builds the pages in the order index, service, community, me,
	 * which matches the RadioGroup cases below.
	 */
	private void showSuccess(int holderId) {
		loadingView.setVisibility(View.GONE);
		bundle = new Bundle();
		// Only IndexFragment receives this bundle, and only when getIndexFragment first creates
		// it.
		bundle.putInt("holderId", holderId);
		fragmentlist = new ArrayList<Fragment>();
		fragmentlist.add(getIndexFragment());
		fragmentlist.add(getServiceFragment());
		fragmentlist.add(getCommunityFragment());
		fragmentlist.add(getMeFragment());
		content_vp.setAdapter(new MAdapter(getSupportFragmentManager(), fragmentlist));
		// A limit of 3 with four pages keeps all four pages loaded beside the current one.
		content_vp.setOffscreenPageLimit(3);
		content_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// From page 2 on, the nav child index is one more than the page, because child 2
				// is a middle control with no page: page 2 clicks child 3 and page 3 clicks child
				// 4. The click checks that radio button, whose listener then sets the same page
				// again.
				if (position < 2) {
					nav_rg.getChildAt(position).performClick();
				} else {// 跳过导航栏中间的按钮
					nav_rg.getChildAt(position + 1).performClick();
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// This first click happens before the checked listener is attached, so it only marks the
		// first tab while the pager already shows page 0.
		nav_rg.getChildAt(0).performClick();
		nav_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				// Maps each radio id back to its page, and an unmatched id changes nothing.
				switch (checkedId) {
					case R.id.rbtn_index_main:
						content_vp.setCurrentItem(0);
						break;
					case R.id.rbtn_service_main:
						content_vp.setCurrentItem(1);
						break;
					case R.id.rbtn_bbs_main:
						content_vp.setCurrentItem(2);
						break;
					case R.id.rbtn_me_main:
						content_vp.setCurrentItem(3);
						break;
				}

			}
		});
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		// 从sp获取到memberId
		memberId = sp.getInt("memberId");
	}

	/**
	 * Serves pages from the fixed list by position, and the count equals the list size, which is
	 * four here.
	 */
	class MAdapter extends FragmentPagerAdapter {
		List<Fragment> data;

		public MAdapter(FragmentManager fm, List<Fragment> data) {
			super(fm);
			this.data = data;
		}

		@Override
		public Fragment getItem(int position) {
			return data.get(position);
		}

		@Override
		public int getCount() {
			return data.size();
		}
	}

	@Override
	protected void initDatabaseUtils() {
		super.initDatabaseUtils();
	}

	/**
	 * 显示小薄fragment
	 */
	private IndexFragment getIndexFragment() {
		// Created once, and the arguments are set only at creation, so a later bundle does not
		// reach an existing fragment.
		if (indexFragment == null) {
			indexFragment = new IndexFragment();
			indexFragment.setArguments(bundle);
		}
		return indexFragment;
	}

	/**
	 * 显示我fragment
	 */
	private MeFragment getMeFragment() {
		if (meFragment == null) {
			meFragment = new MeFragment();
		}
		return meFragment;
	}

	/**
	 * 显示服务fragment
	 */

	private ServiceFragment getServiceFragment() {
		if (serviceFragment == null) {
			serviceFragment = new ServiceFragment();
		}
		return serviceFragment;
	}

	/**
	 * 显示社区fragment
	 */

	private CommunityFragment getCommunityFragment() {
		if (communityFragment == null) {
			communityFragment = new CommunityFragment();
		}
		return communityFragment;
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void onStart() {
		// Registered before super.onStart, so showFragment can receive events from here until
		// onDestroy unregisters it.
		EventBusUtils.register(this);
		super.onStart();

	}

	/**
	 * Priority 1 delivers on the main thread before default-priority subscribers. postion is a
	 * page index from 0 to 3, and onPageSelected then syncs the nav buttons.
	 */
	@Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
	public void showFragment(MessageEvent.MainFragmentSelected msg) {
		int position = msg.postion;
		content_vp.setCurrentItem(position);
	}


	@Override
	protected void onDestroy() {

		// After this the bound fields are null, which the late network callbacks guard against.
		unbinder.unbind();
		/* 解除eventbus */
		EventBusUtils.unregister(this);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// 点击后退按钮
			final int VISIBLE = 0x00000000;
			final int INVISIBLE = 0x00000004;
			// Brings back the menu icon that showMenu hid.
			if (menu_main_iv.getVisibility() == INVISIBLE) {
				menu_main_iv.setVisibility(VISIBLE);
			}
			// exitTime starts at 0, so the first press always shows the toast. With exitTime
			// 10000, a press at 11500 gives 1500, which is not over 2000, so the activity
			// finishes. A press at 12500 gives 2500, so it toasts again and restarts the window.
			if (System.currentTimeMillis() - exitTime > 2000) {
				// 检查到2秒钟以内连续按两次后退,则退出
				ToastUtils.toastShort(MainActivity.this, R.string.exit);
				exitTime = System.currentTimeMillis();
			} else {
				finish();
				// 增加了翻页动画
				overridePendingTransition(R.anim.stay,
						R.anim.slide_out_to_right);
			}
			// Returning true consumes back in both branches, so the default handling never runs
			// for it.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * The menu icon's clicks reach here through the view binder's debounced listener.
	 */
	@OnClick({R.id.iv_menu_main})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.iv_menu_main:
				showMenu();
				break;
			default:
				break;
		}
	}

	/**
	 * 更多子菜单
	 */

	private void showMenu() {

		// The dialog is created once and reused, and its key listener, content and button
		// listeners are set again on every show.
		if (dialog == null) {
			dialog = new AlertDialog.Builder(MainActivity.this).create();
		}
		dialog.setOnKeyListener(keylistener);
		// 不能用“返回键”取消
		dialog.setCancelable(false);
		dialog.show();
		// The icon stays hidden while the menu is open, and each button below makes it visible
		// again before dismissing.
		menu_main_iv.setVisibility(View.INVISIBLE);
		Window window = dialog.getWindow();
		// 设置窗口的布局页面
		window.setContentView(R.layout.dialog_main_menu);
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Stretches the dialog to the full display width, and BOTTOM gravity then docks it at the
		// screen's bottom edge.
		lp.width = (int) display.getWidth(); // 设置宽度
		dialog.getWindow().setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		// 录入pef
		Button btn_addpef = (Button) dialog
				.findViewById(R.id.btn_menu_addrecord);
		// The three buttons call this with 1000 and a last argument of 300, 400 and 500 in turn.
		AnimationUtil.upTranslateAnimation(btn_addpef, 1000, 300);
		btn_addpef.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("indexType", 3);
				intent.setClass(MainActivity.this, AddDatasActivity.class);
				startActivity(intent);
				overridePendingTransition(
						R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);
				menu_main_iv.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});

		Button btn_editrecord = (Button) dialog
				.findViewById(R.id.btn_menu_writedairy);
		AnimationUtil.upTranslateAnimation(btn_editrecord, 1000, 400);
		btn_editrecord.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, AsthmaRecordActivity.class);
				startActivity(intent);
				overridePendingTransition(
						R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);
				menu_main_iv.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});
		Button btn_healthytest = (Button) dialog
				.findViewById(R.id.btn_menu_healthytest);
		AnimationUtil.upTranslateAnimation(btn_healthytest, 1000, 500);
		btn_healthytest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, HealthyTestActivity.class);
				startActivity(intent);
				overridePendingTransition(
						R.anim.slide_in_from_right,
						R.anim.slide_out_to_left);
				menu_main_iv.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});

		ImageButton ibtn_close = (ImageButton) dialog
				.findViewById(R.id.ibtn_moremenu_close);
		// Back is consumed and the dialog is not cancelable, so this button is the only way out
		// that does not start an activity.
		ibtn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				menu_main_iv.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});

	}



}
