/*
 * Shows one of four kinds of health index records as a paged list fetched from the server with
 * Retrofit; the kind is picked by the indexType intent extra. initData reads the holder id, paging
 * values, date range and type. initView sets the titles, swipe refresh, layout and delete
 * handling, and onCreate binds the views and calls loadData. Each loader stores the first page and
 * the server's total in shared fields and calls showSuccess, which builds a fresh adapter and
 * wires its scroll and load-more listeners. loadMorePage appends later pages; deletes and
 * refreshes reload page 1.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.BloodOxygenListAdapter;
import com.fenribex.healthyplatform.adapter.BloodPressureListAdapter;
import com.fenribex.healthyplatform.adapter.HeartRateListAdapter;
import com.fenribex.healthyplatform.adapter.LungFunctionListAdapter;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.CornorPercentLine;
import com.fenribex.healthyplatform.view.LoadingMore;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 指标列表详情显示界面
 * （心率指标，呼气流速指标，血氧饱和度指标，血压指标）
 */
public class IndexListActivity extends BaseActivity {

    /**
     * Set by the generated view binder during onCreate and set back to null by its unbinder, so
     * these fields are null before binding.
     */
    @BindView(R.id.srl_indexList)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_indexList)
    RecyclerView recyclerView;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_rl;
    @BindView(R.id.tv_title_toolbar)
    TextView title_tv;
    @BindView(R.id.tv_prompt_indexlist)
    TextView prompt_tv;

    /**
     * Each successful load replaces the list field with the server's rows, and showSuccess builds
     * a new adapter over that list. deleteRecord reads the record id at the clicked position from
     * the same list field.
     */
    private HeartRateListAdapter heartRateAdapter;
    private List<HeartRateIndexBean> heartRateList;

    private BloodPressureListAdapter bloodPressureAdapter;
    private List<BloodPressureIndexBean> bloodPressureList;

    private BloodOxygenListAdapter bloodOxygenAdapter;
    List<BloodOxygenIndexBean> bloodOxygenList;

    private LinearLayoutManager mLayoutManager;

    /**
     * Set to the adapter's item count each time an adapter is attached. The scroll listeners
     * reload only when the idle list reports exactly this value plus one.
     */
    private int lastVisibleItem;
    /**
     * Date bounds from DateUtils, sent with heart rate, blood pressure and blood oxygen requests.
     * Lung function requests pass null in those positions instead.
     */
    private String start;
    private String end;
    /**
     * Read from sp in initData and sent with every list and delete request.
     */
    private int holderId;
    /**
     * Rows per page; load-more asks for the page after the rows shown.
     */
    private int pageSize;
    /**
     * Set to 1 in initData and not changed anywhere else in this class. First loads, refreshes and
     * reloads after a delete therefore all fetch page 1, and later pages are computed from the
     * adapter size.
     */
    private int pageNumber;
    /**
     * Holds one of the four *_TYPE constants below. Every switch in this class picks its branch by
     * it, and any other value falls to a default that does nothing.
     */
    private int indexType;

    private static boolean isError = false;

    /**
     * Values expected in the indexType extra. A missing extra gives 1, which is the blood pressure
     * screen.
     */
    private static final int BLOODPRESSURE_TYPE = 1;
    private static final int BLOODOXYGEN_TYPE = 2;
    private static final int LUNGFUNCTION_TYPE = 3;
    private static final int HEARTRATE_TYPE = 4;

    /**
     * Compared with mCurrentCounter in each load-more callback. Once the rows shown reach it,
     * load-more is ended instead of requesting another page.
     */
    private int TOTAL_COUNT = 10; //默认数据条数，后改为服务器返回数据

    //肺功能大PEF数据源
    private List<LungFunctionIndexBean.CUR_PEF_Bean> pefList = new ArrayList<>();//肺功能数据源
    /**
     * Rebuilt by showSuccess each time a lung function load replaces pefList.
     */
    private LungFunctionListAdapter pefAdapter;
    /**
     * Rows shown: loads set it to the list size, load-more to the adapter size.
     */
    private int mCurrentCounter = 8;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate runs, and the first load
        // comes after it. loadData reads indexType, which initData sets from the intent.
        setContentView(R.layout.activity_indexlist);
        this.unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        //根据指标类型来加载不同的数据
        loadData(indexType);
    }

    /**
     * 根据指标类型加载数据（心率，血压，血氧饱和度，肺功能）
     */
    private void loadData(int indexType) {
        // An unknown type sends no request and leaves the list empty.
        switch (indexType) {
            case HEARTRATE_TYPE: //心率指标的加载
                loadHeartRateMsg();
                break;
            case BLOODPRESSURE_TYPE://血压指标的加载
                loadBloodPressureMsg();
                break;
            case BLOODOXYGEN_TYPE://血氧饱和度指标的加载
                loadBloodOxygenMsg();
                break;
            case LUNGFUNCTION_TYPE://肺功能指标的加载
                loadLungFunctionMsg();
                break;
            default:
                break;
        }
    }

    //心率数据的加载
    private void loadHeartRateMsg() {
        // Created only if missing, so until the response arrives the field keeps the old rows the
        // adapter still shows.
        if (heartRateList == null) heartRateList = new ArrayList<>();
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // Asks for page pageNumber of pageSize rows between start and end, with "desc" as the
        // order argument.
        Call<ReturnBean<List<HeartRateIndexBean>>> call = httpApi.getHeartRateList(holderId, start, end, pageNumber, pageSize, "desc");
        call.enqueue(new Callback<ReturnBean<List<HeartRateIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<HeartRateIndexBean>>> call, Response<ReturnBean<List<HeartRateIndexBean>>> response) {
                // A missing body ends the callback. The request counts as successful only
                // when the code is the string "1".
                ReturnBean<List<HeartRateIndexBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    // A success replaces the list field instead of appending to it, so a reload
                    // after a refresh or delete shows only the first page again. mCurrentCounter
                    // restarts at that page's size, for example 10 for a full page.
                    TOTAL_COUNT = returnBean.getTotal();
                    heartRateList = returnBean.getObject();
                    mCurrentCounter = heartRateList.size();
                    //展示适配器
                    showSuccess();
                } else {
                    //Return错误
                    ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                }
            }

            // Only a toast is shown; the list field and the adapter on screen keep their previous
            // rows.
            @Override
            public void onFailure(Call<ReturnBean<List<HeartRateIndexBean>>> call, Throwable t) {
                //连接服务器异常
                ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
            }
        });

    }

    //血压数据的加载
    private void loadBloodPressureMsg() {
        // Created only if missing before the request, in the same way as the heart rate
        // list.
        if (bloodPressureList == null) bloodPressureList = new ArrayList<>();
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<BloodPressureIndexBean>>> call =
                httpApi.getBloodPressureMsg(holderId, start, end, pageNumber, pageSize, "desc");
        call.enqueue(new Callback<ReturnBean<List<BloodPressureIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodPressureIndexBean>>> call, Response<ReturnBean<List<BloodPressureIndexBean>>> response) {
                ReturnBean<List<BloodPressureIndexBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // Same handling as heart rate: the total, the list and the counter are replaced,
                // and the view is rebuilt.
                if ("1".equals(returnBean.getCode())) {
                    TOTAL_COUNT = returnBean.getTotal();
                    bloodPressureList = returnBean.getObject();
                    mCurrentCounter = bloodPressureList.size();
                    //展示适配器
                    showSuccess();
                } else {
                    //Return错误
                    ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<BloodPressureIndexBean>>> call, Throwable t) {
                //连接服务器异常
                ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    //血氧饱和度数据的加载
    private void loadBloodOxygenMsg() {
        // Unlike the two loaders above, this one does not create its list field first, so
        // bloodOxygenList stays null until the first success.
        HttpApi httApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<BloodOxygenIndexBean>>> call =
                httApi.getBloodOxygenMsg(holderId, start, end, pageNumber, pageSize, "desc");
        call.enqueue(new Callback<ReturnBean<List<BloodOxygenIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Response<ReturnBean<List<BloodOxygenIndexBean>>> response) {
                ReturnBean<List<BloodOxygenIndexBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    bloodOxygenList = new ArrayList<>();
                    bloodOxygenList = returnBean.getObject();
                    // The server total replaces TOTAL_COUNT, which the load-more callbacks compare
                    // against.
                    TOTAL_COUNT = returnBean.getTotal();
                    mCurrentCounter = bloodOxygenList.size();
                    //展示适配器
                    showSuccess();
                } else {
                    //Return错误
                    ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                }

            }

            @Override
            public void onFailure(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Throwable t) {
                //连接服务器异常
                ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    //肺功能数据的加载
    private void loadLungFunctionMsg() {
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // Sends the holder id, page and size, with null for the last three arguments and no date
        // range.
        Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call = httpApi.getLungFunctionList(holderId, pageNumber, pageSize, null, null, null);
        call.enqueue(new Callback<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call, Response<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> response) {
                ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                // Any non-null body is used here without checking the code. A null list gives a
                // counter of 0.
                TOTAL_COUNT = returnBean.getTotal();
                //展示适配器
                pefList = returnBean.getObject();
                mCurrentCounter = pefList == null ? 0 : pefList.size();
                showSuccess();
            }

            @Override
            public void onFailure(Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call, Throwable t) {
                //连接服务器异常
                ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * 数据加载成功（展示界面）
     */
    private void showSuccess() {
        // Called only after a successful load. Each call builds a new adapter over the current
        // list field and replaces the previous adapter, scroll listener and load-more listener.
        // Rows that an earlier load-more appended to the old adapter are therefore not carried
        // over to the new one.
        switch (indexType) {
            case BLOODPRESSURE_TYPE:
                //展示血压的进度条适配器
                showBloodPressureMsg();
                break;
            case BLOODOXYGEN_TYPE:
                //展示血氧饱和度的进度条适配器
                showBloodOxygenMsg();
                break;
            case LUNGFUNCTION_TYPE:
                //展示肺功能适配器
                pefAdapter = new LungFunctionListAdapter(R.layout.item_adapter_lungfunction_indexlist, pefList);
                //刷新添加监听器
                recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == pefAdapter.getItemCount()) {
                            // Hides the refresh spinner before asking for page 1 again.
                            swipeRefreshLayout.setRefreshing(false);
                            loadLungFunctionMsg();
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                recyclerView.setAdapter(pefAdapter);
                lastVisibleItem = pefAdapter.getItemCount();

                //加载更多监听器
                pefAdapter.setLoadMoreView(new LoadingMore());
                //设置加载更多的监听事件
                pefAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        //设置加载更多的延迟时间（默认1.5s）
                        recyclerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Worked case: with TOTAL_COUNT 23 and 20 rows shown, page 3 is
                                // requested. After 3 rows are appended the counter is 23, and the
                                // next request ends load-more.
                                if (mCurrentCounter >= TOTAL_COUNT) {
                                    //加载完成
                                    pefAdapter.loadMoreEnd();
                                    // Scrolls to position mCurrentCounter, which is just past the
                                    // last data row when the counter equals the data size.
                                    recyclerView.scrollToPosition(mCurrentCounter);
                                } else {
                                    //加载下一页并追加
                                    loadMorePage(pefAdapter, RetrofitService.createRetrofitService(HttpApi.class)
                                            .getLungFunctionList(holderId, pefAdapter.getData().size() / pageSize + 1, pageSize, null, null, null));
                                }
                            }
                        }, 1500);
                    }
                });
                // The adapter is attached again after the load-more listener is set, and
                // lastVisibleItem is reset to the same count as before.
                recyclerView.setAdapter(pefAdapter);
                lastVisibleItem = pefAdapter.getItemCount();

                break;
            case HEARTRATE_TYPE:
                //展示心率动态进度条适配器
                showHeartRateMsg();
                break;
            default:
                break;
        }

    }

    //展示血氧饱和度适配器
    private void showBloodOxygenMsg() {
        // Uses the heart rate row layout, and is wired the same way as the lung function branch of
        // showSuccess.
        bloodOxygenAdapter = new BloodOxygenListAdapter(R.layout.item_adapter_heartrate_indexlist, bloodOxygenList);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same reload rule as the lung function list: the list must be idle and the count
                // must equal lastVisibleItem plus one.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == bloodOxygenAdapter.getItemCount()) {
                    //界面不处于动态刷新中，且可以向下滚动
                    swipeRefreshLayout.setRefreshing(false);
                    loadBloodOxygenMsg();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(bloodOxygenAdapter);
        lastVisibleItem = bloodOxygenAdapter.getItemCount();

        //加载更多监听器
        bloodOxygenAdapter.setLoadMoreView(new LoadingMore());
        //设置加载更多的监听事件
        bloodOxygenAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //设置加载更多的延迟时间（默认1.5s）
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The rows shown are compared with the server total from the last
                        // successful response.
                        if (mCurrentCounter >= TOTAL_COUNT) {
                            //加载完成
                            bloodOxygenAdapter.loadMoreEnd();
                            recyclerView.scrollToPosition(mCurrentCounter);
                        } else {
                            //加载下一页并追加
                            loadMorePage(bloodOxygenAdapter, RetrofitService.createRetrofitService(HttpApi.class)
                                    .getBloodOxygenMsg(holderId, start, end, bloodOxygenAdapter.getData().size() / pageSize + 1, pageSize, "desc"));
                        }
                    }
                }, 1500);
            }
        });
        recyclerView.setAdapter(bloodOxygenAdapter);
        lastVisibleItem = bloodOxygenAdapter.getItemCount();
    }

    //展示血压适配器
    private void showBloodPressureMsg() {
        // Shares the heart rate row layout; the listeners follow the same pattern as the blood
        // oxygen list.
        bloodPressureAdapter = new BloodPressureListAdapter(R.layout.item_adapter_heartrate_indexlist, bloodPressureList);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == bloodPressureAdapter.getItemCount()) {
                    //界面不处于动态刷新中，且可以向下滚动
                    swipeRefreshLayout.setRefreshing(false);
                    loadBloodPressureMsg();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(bloodPressureAdapter);
        lastVisibleItem = bloodPressureAdapter.getItemCount();

        //加载更多监听器
        bloodPressureAdapter.setLoadMoreView(new LoadingMore());
        //设置加载更多的监听事件
        bloodPressureAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //设置加载更多的延迟时间（默认1.5s）
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends load-more once the rows shown reach the total, for example 30 of
                        // 30.
                        if (mCurrentCounter >= TOTAL_COUNT) {
                            //加载完成
                            bloodPressureAdapter.loadMoreEnd();
                            recyclerView.scrollToPosition(mCurrentCounter);
                        } else {
                            //加载下一页并追加
                            loadMorePage(bloodPressureAdapter, RetrofitService.createRetrofitService(HttpApi.class)
                                    .getBloodPressureMsg(holderId, start, end, bloodPressureAdapter.getData().size() / pageSize + 1, pageSize, "desc"));
                        }
                    }
                }, 1500);
            }
        });
        recyclerView.setAdapter(bloodPressureAdapter);
        lastVisibleItem = bloodPressureAdapter.getItemCount();
    }

    //展示心率适配器
    private void showHeartRateMsg() {
        // Same wiring as the other lists, over heartRateList.
        heartRateAdapter = new HeartRateListAdapter(R.layout.item_adapter_heartrate_indexlist, heartRateList);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == heartRateAdapter.getItemCount()) {
                    //界面不处于动态刷新中，且可以向下滚动
                    swipeRefreshLayout.setRefreshing(false);
                    loadHeartRateMsg();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recyclerView.setAdapter(heartRateAdapter);
        lastVisibleItem = heartRateAdapter.getItemCount();

        //加载更多监听器
        heartRateAdapter.setLoadMoreView(new LoadingMore());
        //设置加载更多的监听事件
        heartRateAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //设置加载更多的延迟时间（默认1.5s）
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mCurrentCounter >= TOTAL_COUNT) {
                            //加载完成
                            heartRateAdapter.loadMoreEnd();
                            recyclerView.scrollToPosition(mCurrentCounter);
                        } else {
                            //加载下一页并追加
                            loadMorePage(heartRateAdapter, RetrofitService.createRetrofitService(HttpApi.class)
                                    .getHeartRateList(holderId, start, end, heartRateAdapter.getData().size() / pageSize + 1, pageSize, "desc"));
                        }
                    }
                }, 1500);
            }
        });
        recyclerView.setAdapter(heartRateAdapter);
        lastVisibleItem = heartRateAdapter.getItemCount();
    }

    @Override
    protected void initData() {
        //获取SharePreference中存储的参数
        holderId = sp.getInt("holderId");
        // Paging starts at page 1 with 10 rows; load-more asks for the following pages.
        pageSize = 10;
        pageNumber = 1;
        // Both bounds are fixed here, so refreshes and later pages keep the same range for as long
        // as the screen lives.
        start = DateUtils.getCurrentMonthStart();
        end = DateUtils.getCurrentTime();
        isError = false;
        //得到传递过来的指标类型值
        indexType = getIntent().getIntExtra("indexType", 1);
    }

    @Override
    protected void initView() {

        // The lung function branch sets only the title, so prompt_tv keeps whatever text the
        // layout gives it.
        switch (indexType) {
            case BLOODPRESSURE_TYPE:
                //血压
                title_tv.setText(R.string.indexList_bloodPressure);
                prompt_tv.setText(R.string.indexList_bloodPressure_prompt);
                break;
            case BLOODOXYGEN_TYPE:
                //血氧饱和度
                title_tv.setText(R.string.indexList_bloodOxygen);
                prompt_tv.setText(R.string.indexList_bloodOxygen_prompt);
                break;
            case LUNGFUNCTION_TYPE:
                //肺功能
                title_tv.setText(R.string.indexList_lungFunction);
                break;
            case HEARTRATE_TYPE:
                //心率
                title_tv.setText(R.string.indexList_heartRate);
                prompt_tv.setText(R.string.indexList_heartRate_prompt);
                break;
            default:
                break;
        }
        //隐藏工具栏的check布局
        check_rl.setVisibility(View.GONE);

        //动态刷新的进度条颜色
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main));
        //重刷方法监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A timer stops the spinner after 1000 ms, whether or not the reload below has
                // finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 1000);
                // Each branch reloads page 1 and, on success, rebuilds the adapter through
                // showSuccess.
                switch (indexType) {
                    case BLOODPRESSURE_TYPE:
                        //血压
                        loadBloodPressureMsg();
                        break;
                    case BLOODOXYGEN_TYPE:
                        //血氧饱和度
                        loadBloodOxygenMsg();
                        break;
                    case LUNGFUNCTION_TYPE:
                        //肺功能
                        loadLungFunctionMsg();
                        break;
                    case HEARTRATE_TYPE:
                        //心率
                        loadHeartRateMsg();
                        break;
                    default:
                        break;
                }
            }
        });
        // Moves the spinner's end position 24 dp down, converted to pixels for the current
        // display.
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        recyclerView.setHasFixedSize(true);
        //线性布局显示
        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //子布局点击事件监听（主要用于删除指定的数据）
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rl_delete_heartRate_indexList:
                    case R.id.rl_delete_lungFunction_indexList:
                        deleteRecord(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 删除记录
     *
     * @param position 列表中的位置
     */
    private void deleteRecord(int position) {
        // position indexes the list field that the current adapter was built from, so it must be
        // within that list's size.
        switch (indexType) {
            case BLOODPRESSURE_TYPE:
                //血压
                HttpApi deleteBloodPressure = RetrofitService.createRetrofitService(HttpApi.class);
                Call<ReturnBean<String>> bloodPressureCall = deleteBloodPressure.deleteBloodPressureRecord(holderId,
                        bloodPressureList.get(position).getId());
                bloodPressureCall.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        // On code "1" the server message is shown, the change is posted on the
                        // event bus with its type, and page 1 is reloaded. Any other code, or a
                        // failure, shows only a toast and leaves the list as it is.
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                            //数据删除提交通知，更新监测指标
                            EventBusUtils.post(new MessageEvent.SubmitData(BLOODPRESSURE_TYPE));
                            loadBloodPressureMsg();
                        } else {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    }
                });
                break;
            case BLOODOXYGEN_TYPE:
                //血氧饱和度
                HttpApi deleteBloodOxygen = RetrofitService.createRetrofitService(HttpApi.class);
                Call<ReturnBean<String>> bloodOxygenCall = deleteBloodOxygen.deleteBloodOxygenRecord(holderId,
                        bloodOxygenList.get(position).getId());
                bloodOxygenCall.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                            //数据删除提交通知，更新监测指标
                            EventBusUtils.post(new MessageEvent.SubmitData(BLOODOXYGEN_TYPE));
                            loadBloodOxygenMsg();
                        } else {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    }
                });
                break;
            case LUNGFUNCTION_TYPE:
                //肺功能
                HttpApi deleteLungFunction = RetrofitService.createRetrofitService(HttpApi.class);
                // The id comes from pefList, the list the lung function adapter was built from.
                Call<ReturnBean<String>> lungFunctionCall = deleteLungFunction.deleteLungFunctionRecord(holderId,
                        pefList.get(position).getId());
                lungFunctionCall.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                            //数据删除提交通知，更新监测指标
                            EventBusUtils.post(new MessageEvent.SubmitData(LUNGFUNCTION_TYPE));
                            loadLungFunctionMsg();
                        } else {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    }
                });
                break;
            case HEARTRATE_TYPE:
                //心率
                HttpApi deleteHeartRate = RetrofitService.createRetrofitService(HttpApi.class);
                Call<ReturnBean<String>> heartRateCall = deleteHeartRate.deleteHeartRateRecord(holderId,
                        heartRateList.get(position).getId());
                heartRateCall.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                            return;
                        }
                        if ("1".equals(returnBean.getCode())) {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                            //数据删除提交通知，更新监测指标
                            EventBusUtils.post(new MessageEvent.SubmitData(HEARTRATE_TYPE));
                            loadHeartRateMsg();
                        } else {
                            ToastUtils.toastShort(IndexListActivity.this, returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 加载更多：请求的下一页追加到列表，没有更多或请求失败时停止加载更多
     */
    private <T> void loadMorePage(final BaseQuickAdapter<T, BaseViewHolder> adapter, Call<ReturnBean<List<T>>> call) {
        // Shared by all four types: the caller builds the call for the next page, and T ties the
        // call's row type to the adapter's. On success the new rows are appended, and TOTAL_COUNT
        // and mCurrentCounter are updated so that the next load-more request can compare them.
        call.enqueue(new Callback<ReturnBean<List<T>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<T>>> call, Response<ReturnBean<List<T>>> response) {
                ReturnBean<List<T>> returnBean = response.body();
                // Appending needs a body, code "1" and a non-empty list. Anything else ends
                // load-more, so an empty page stops further requests.
                if (returnBean != null && "1".equals(returnBean.getCode()) && !returnBean.getObject().isEmpty()) {
                    TOTAL_COUNT = returnBean.getTotal();
                    adapter.addData(returnBean.getObject());
                    mCurrentCounter = adapter.getData().size();
                    // loadMoreComplete lets the adapter ask again when the end is reached, while
                    // loadMoreEnd stops further requests.
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<T>>> call, Throwable t) {
                ToastUtils.toastShort(IndexListActivity.this, R.string.prompt_network_disconnect);
                adapter.loadMoreEnd();
            }
        });
    }

    /**
     * 自定义适配器，实现进度的填充
     */
    public class IndexAdapter extends BaseQuickAdapter<BloodPressureIndexBean, BaseViewHolder> {
        /**
         * Drawable resource ids for the bar background, chosen in convert by the computed percent.
         */
        private final int safe;
        private final int warning;
        private final int danger;
        private final int none;

        public IndexAdapter(int layoutResId, List<BloodPressureIndexBean> data) {
            super(layoutResId, data);
            safe = R.drawable.shape_retangle_cornor_green_indexlist;
            warning = R.drawable.shape_retangle_cornor_yellow_indexlist;
            danger = R.drawable.shape_retangle_cornor_red_indexlist;
            none = R.drawable.shape_retangle_cornor_none_indexlist;
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, BloodPressureIndexBean bloodPressureIndexBean) {
            // Registers the delete view so that its click reaches the item child listener set in
            // initView.
            baseViewHolder.setText(R.id.tv_time_heartRate_indexList, bloodPressureIndexBean.getDetectedDate())
                    .setText(R.id.tv_prompt_left_heartRate_indexList, "高压")
                    .setText(R.id.tv_prompt_right_heartRate_indexlist, "低压")
                    .setText(R.id.tv_value_left_heartRate_indexList, String.valueOf(bloodPressureIndexBean.getHightValue()))
                    .setText(R.id.tv_value_right_heartRate_indexlist, String.valueOf(bloodPressureIndexBean.getLowValue()))
                    .setText(R.id.tv_state_heartRate_indexlist,"正常")
                    .addOnClickListener(R.id.rl_delete_heartRate_indexList);
            CornorPercentLine cpl = (CornorPercentLine) baseViewHolder.getView(R.id.cpl_percent_heartRate_indexList);
            float percent;
            if (String.valueOf(bloodPressureIndexBean.getHeartRateValue()) == null) {
                percent = 0;
            } else {
                // The heart rate value is scaled against 200. For example, 150 gives 0.75 and the
                // safe drawable, 110 gives 0.55 and the warning drawable, 80 gives 0.4 and the
                // danger drawable, and 0 gives the none drawable.
                percent = (float) (bloodPressureIndexBean.getHeartRateValue() / 200.0);
            }
            if (percent == 0) {
                cpl.setBackgroundAndPercent(none, percent);
            } else if (percent > 0.7) {
                cpl.setBackgroundAndPercent(safe, percent);
            } else if (percent > 0.5) {
                cpl.setBackgroundAndPercent(warning, percent);
            } else {
                cpl.setBackgroundAndPercent(danger, percent);
            }
        }
    }

    //控件点击事件的监听
    @OnClick({R.id.rl_back_toolbar, R.id.rl_addDatas_indexList})
    public void OnClick(View v) {
        // Bound to both ids by the generated binder. Adding data starts AddDatasActivity with the
        // same type, then onBackPressed closes this screen.
        switch (v.getId()) {
            case R.id.rl_back_toolbar:
                //点击返回按键
                onBackPressed();
                break;
            case R.id.rl_addDatas_indexList:
                //点击添加数据
                Intent addDatas = new Intent(this, AddDatasActivity.class);
                addDatas.putExtra("indexType", indexType);
                startActivity(addDatas);
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
