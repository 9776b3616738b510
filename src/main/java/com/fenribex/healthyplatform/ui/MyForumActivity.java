/*
 * Shows the logged-in member's own forum posts in a paged, pull-to-refresh list. initData sets
 * paging state and reads memberId, initView wires the toolbar, adapter and item clicks, and
 * loadCommunityData fetches one page with Retrofit, appends it to forumList and calls showSuccess.
 * showSuccess hides the loading view and installs load-more and scroll listeners, so later pages
 * are requested by incrementing pageNumber and calling loadCommunityData again until forumList
 * holds TOTAL_COUNT items. A pull-to-refresh or an UpdateForum event sets isReload, which makes
 * the next load clear the list and restart at page 1.
 */
package com.fenribex.healthyplatform.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.ForumAdapter;
import com.fenribex.healthyplatform.base.BaseActivity;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用途：我的论坛界面
 */

public class MyForumActivity extends BaseActivity {
    @BindView(R.id.srl_fourmList)
    SwipeRefreshLayout swipeRefreshLayout;                     //刷新组件
    @BindView(R.id.rv_fourmList)
    RecyclerView recyclerView;                                 // 声明RecyclerView

    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;                           //toolbar_rl
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;                                 //toolbar_title
    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;                                 //加载页面

    private int lastVisibleItem;                               // 声明一个int变量，用来存储当前适配器的条目数量
    private int TOTAL_COUNT;                                   // 数据的总量，用于判断是否还需要执行加载更多的操作
    private int mCurrentCounter = 0;                           // 目前已经显示的最后一条数据的位置

    private ForumAdapter forumAdapter;                         // 声明适配器
    private List<ForumBean> forumList;                         // 声明集合

    /**
     * pageNumber and isError are static, so every instance of this activity shares them; initData
     * resets both.
     */
    private static int pageNumber;                             //第几页
    private int pageSize;                                      //每页显示条数
    private boolean isReload;                                  //是否刷新
    private static boolean isError = false;                    //请求后台是否出错
    private int memberId;                                      //患者id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myforum);
        // Views are bound before the superclass onCreate, and loadCommunityData runs after it,
        // because the load needs forumList, forumAdapter and memberId from initData and initView.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        loadCommunityData();
    }

    @OnClick({R.id.rl_back_toolbar})
    public void OnClidk(View view) {
        // Only the back toolbar is routed here, so any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
        }
    }


    @Override
    protected void initData() {
        // Paging starts at page 1 with 10 posts per page; loadCommunityData restores these same
        // values on a reload.
        pageNumber = 1;
        pageSize = 10;
        forumList = new ArrayList<>();
        isReload = false;
        isError = false;
        // sp is inherited state; memberId selects whose posts the request returns.
        memberId = sp.getInt("memberId");

    }

    @Override
    protected void initView() {
        check_toolbar_rl.setVisibility(View.GONE);
        title_toolbar_tv.setText(R.string.community_myMessage_mypost);
        forumAdapter = new ForumAdapter(this, R.layout.item_adapter_forum_community, forumList);

        //刷新功能
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after a fixed 1000 ms whether or not the request has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
                // Set before loading so loadCommunityData clears the list and returns to page 1.
                isReload = true;
                loadCommunityData();
            }
        });
        // The end offset is 24dp in pixels for the device density, e.g. 72 px at density 3.0.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));

        recyclerView.setHasFixedSize(true);//每个Item的高度一样（适配器写死的） 设置此方法后可以提高性能
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);// RecyclerView要求使用一个LayoutManager来负责对子View的摆放，所以必须为RecyclerView设置一个LayoutManager，否则会出错
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(forumAdapter);

        //条目内点击事件
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The three image views map to thumbnail indexes 0, 1 and 2 of the post's
                // getForumImages list.
                switch (view.getId()) {
                    case R.id.iv_image1:
                        showPicDialog((ForumBean) adapter.getItem(position), 0);    //显示图片
                        break;
                    case R.id.iv_image2:
                        showPicDialog((ForumBean) adapter.getItem(position), 1);    //显示图片
                        break;
                    case R.id.iv_image3:
                        showPicDialog((ForumBean) adapter.getItem(position), 2);    //显示图片
                        break;
                    default:
                        break;
                }
            }
        });

        //ITEM点击监听器

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyForumActivity.this, ForumDetailsActivity.class);
                ForumBean data = (ForumBean) adapter.getItem(position);
                // Both ids are boxed with Integer.valueOf before being put as extras for
                // ForumDetailsActivity.
                intent.putExtra("consultationId", Integer.valueOf(data.getId()));
                intent.putExtra("creatMemberId", Integer.valueOf(data.getCreatMemberId()));
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right,R.anim.slide_out_to_left);
            }
        });
    }

    /**
     * 用途：加载社区数据
     */
    private void loadCommunityData() {
        // When offline only a toast is shown: no request is sent, isError is untouched and the
        // loading view stays visible.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            // The list is emptied and the adapter notified at once, so stale rows disappear before
            // the new first page arrives.
            if (isReload) {
                forumList.clear();
                forumAdapter.notifyDataSetChanged();
                pageNumber = 1;
                pageSize = 10;
            }
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // The page requested is whatever pageNumber holds now; Retrofit on Android delivers
            // these callbacks on the main thread, so the list and views can be updated directly.
            Call<ReturnBean<List<ForumBean>>> call = httpApi.getMyForum(memberId, pageNumber, pageSize);
            call.enqueue(new retrofit2.Callback<ReturnBean<List<ForumBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<ForumBean>>> call, Response<ReturnBean<List<ForumBean>>> response) {
                    ReturnBean<List<ForumBean>> returnBean = response.body();
                    // A response with no body is handled like a failed request.
                    if (returnBean == null) {
                        isError = true;
                        ToastUtils.toastShort(MyForumActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    String code = returnBean.getCode();
                    // Only code "1" counts as success; any other code shows the server's message
                    // and leaves forumList, isReload and isError as they were.
                    if ("1".equals(code)) {
                        TOTAL_COUNT = returnBean.getTotal();//数据总数
                        // isReload is cleared only here, so after a failed reload the next load
                        // still clears the list first.
                        isReload = false;
                        isError = false;//后台请求是否报错
                        List<ForumBean> data = returnBean.getObject();
                        for (ForumBean item : data) {
                            forumList.add(item);
                        }
                        // This is the index of the last loaded post, e.g. three pages of 10 give
                        // 29; an empty list gives -1.
                        mCurrentCounter = forumList.size() - 1;
                        // Runs after every successful page, not just the first.
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(MyForumActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<ForumBean>>> call, Throwable t) {
                    // isError stops further page requests in the load-more runnable until a
                    // successful response resets it.
                    isError = true;
                    ToastUtils.toastShort(MyForumActivity.this, R.string.prompt_network_disconnect);
                }
            });

        }
    }

    /**
     * 用途：显示论坛界面
     */
    private void showSuccess() {
        // The loading view is only hidden here, so it stays up until the first successful
        // response.
        loading_rl.setVisibility(View.GONE);//隐藏加载页面
        forumAdapter.notifyDataSetChanged();//通知数据更新

        //加载更多监听器
        forumAdapter.setLoadMoreView(new LoadingMore());                                    //设置上拉加载的动画
        // Each call replaces the previous load-more listener with an identical one.
        forumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The decision is postponed by 1500 ms, so the loading footer shows at least that
                // long.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mCurrentCounter + 1 is the number of loaded posts; e.g. TOTAL_COUNT 25
                        // with pages of 10 stops after the third page, when 24 + 1 >= 25.
                        if (mCurrentCounter + 1 >= TOTAL_COUNT) {                   //数据全部加载完毕
                            forumAdapter.loadMoreEnd();
                        } else {
                            // After a failed request no new page is asked for; the footer ends
                            // instead.
                            if (isError != true) {                                  //判断当前网络是否出现问题
                                pageNumber++;
                                loadCommunityData();
                            } else {                                                //网络出现问题
                                isError = true;
                                forumAdapter.loadMoreEnd();
                            }
                        }
                    }
                }, 1500);
            }

        });
        // A page after the first ends the footer's loading state; the first page has no load-more
        // in progress.
        if (pageNumber > 1) {
            forumAdapter.loadMoreComplete();
        }
        // Load-more stays off until the user scrolls; the scroll listener turns it on, and the
        // footer then asks for the next page once it comes into view.
        forumAdapter.setEnableLoadMore(false);
        lastVisibleItem = forumAdapter.getItemCount();

        // 设置RecyclerView的滚动事件，滚动状态改变时打开加载更多
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // 在滚动状态改变时被调用。这里有三个状态，分别是SCROLL_STATE_IDLE，SCROLL_STATE_DRAGGING，SCROLL_STATE_SETTLING。
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //加载下一页数据

                forumAdapter.setEnableLoadMore(true);
            }

            // 在滚动中被调用，第一个参数是向左或右移动，第二个是向上或下移动。
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }


    /**
     * 用途：图片显示对话框
     */
    private void showPicDialog(ForumBean data, int i) {
        // lp holds the activity window's attributes; alpha is set to 0 while the dialog shows and
        // back to 1 when it closes.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0f; //0.0-1.0
        List<ThumbnailBean> thumbnailList = data.getForumImages();
        // i is 0 to 2 from the item click, so the post must have at least i + 1 images.
        ThumbnailBean thumbnail = thumbnailList.get(i);
        final String url = thumbnail.getLarge();
        // MDialog shows itself when built; the 8 passed to it is used as given.
        MDialog picDialog = new MDialog(this, 8, url);
        // Applied after the dialog is built, so the change reaches the activity window rather than
        // the dialog's.
        this.getWindow().setAttributes(lp);

        // The dialog's own dismiss callback just dismisses it, which fires the OnDismissListener
        // below and restores the window's alpha.
        picDialog.setmDialogDismissListener(new MDialog.MDialogDismissListener() {
            @Override
            public void onDismiss() {
                picDialog.dismiss();
            }
        });

        picDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1.0f; //0.0-1.0
                MyForumActivity.this.getWindow().setAttributes(lp);
            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets upData receive UpdateForum events; EventBusUtils.unregister in onDestroy ends that.
        EventBusUtils.register(this);
    }

    /**
     * MAIN delivery is needed because loadCommunityData touches the adapter; priority 1 places
     * this subscriber ahead of lower-priority subscribers on the same posting thread.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upData(MessageEvent.UpdateForum object) {
        isReload = true;
        loadCommunityData();
    }


    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

}
