/*
 * Shows a paged list of health reports for the holder id read from sp under "holderId", and opens
 * the detail screen for a tapped row. loadData fetches one page asynchronously. A first page goes
 * through showSuccess, which builds a fresh adapter and scroll listener, while later pages are
 * appended to the existing adapter. Scrolling to the end asks for the next page, and
 * pull-to-refresh resets to page one. pageNumber, isLoadingMore, lastVisibleItem and TOTAL_COUNT
 * are shared by the scroll listener and the Retrofit callbacks, which are delivered on the main
 * thread.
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
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.HealthyReportBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @Description: 健康报告主界面
 */
public class HealthyReportActivity extends BaseActivity {

    @BindView(R.id.srl_healthyReportList)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.rv_healthyReportList)
    RecyclerView recyclerView;
    @BindView(R.id.rl_loading)
    RelativeLayout loading;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_rl;

    private List<HealthyReportBean> healthyReportList;

    private int pageNumber;
    private int pageSize;
    private int holderId;

    /**
     * Holds the total row count the server reports, taken from a first-page reply. The scroll
     * listener stops asking for pages once the adapter holds that many. Because it is static, it
     * is shared by every instance of this screen.
     */
    private static int TOTAL_COUNT = 0;
    private static int mCurrentCounter = 0;

    LinearLayoutManager mLayoutManager;
    /**
     * Last visible adapter position, updated on every scroll callback and compared with the item
     * count to detect the end of the list.
     */
    private int lastVisibleItem;
    /**
     * Blocks a second page request while one is in flight. Both network callbacks clear it.
     */
    private boolean isLoadingMore = false;

    private ReportAdapter reportAdapter;
    private static boolean isError = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_healthyreportlist);
        // Views are bound before super.onCreate, so the bound fields are already set while the
        // base class's onCreate runs.
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The first request uses holderId, pageNumber and pageSize as they stand once
        // super.onCreate returns.
        loadData();
    }

    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
        // The first page of ten reports; scrolling to the end asks for the next page.
        pageNumber = 1;
        pageSize = 10;
        isError = false;
    }

    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        title_toolbar.setText(getResources().getString(R.string.service_healthyReport));
        check_rl.setVisibility(View.GONE);

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.main));

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden after one second whatever the request's outcome. Resetting
                // to page one makes the reply rebuild the adapter through showSuccess instead of
                // appending.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(false);

                    }
                }, 1000);
                pageNumber = 1;
                loadData();
            }
        });
        // 默认的起始位置偏上，无法看到进度条，因此需要将进度条设置在可视范围
        swipeRefreshLayout.setProgressViewOffset(false, 0, (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources()
                        .getDisplayMetrics()));
        recyclerView.setHasFixedSize(true);

        mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * Requests one page asynchronously. A reply with code "1" replaces the list (the first page) or
     * extends it; any other code shows the server message. A network failure shows a disconnect
     * toast.
     */
    private void loadData() {

        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<HealthyReportBean>>> call = httpApi.getHealthyReportLisg(holderId, pageNumber, pageSize);
        call.enqueue(new retrofit2.Callback<ReturnBean<List<HealthyReportBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<HealthyReportBean>>> call, Response<ReturnBean<List<HealthyReportBean>>> response) {

                // This is cleared before any other check, so even an empty or rejected reply lets
                // a later scroll request the page again.
                isLoadingMore = false;
                ReturnBean<List<HealthyReportBean>> returnBean = response.body();
                // A null body, as Retrofit gives for a non-2xx reply, is reported as a disconnect
                // and leaves the list unchanged.
                if (returnBean == null) {
                    ToastUtils.toastShort(HealthyReportActivity.this, R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    // A later page is appended to the rows shown; the first page replaces them.
                    if (pageNumber > 1) {
                        reportAdapter.addData(returnBean.getObject());
                        return;
                    }
                    healthyReportList=new ArrayList<>();
                    healthyReportList = returnBean.getObject();
                    mCurrentCounter = healthyReportList.size()-1;
                    TOTAL_COUNT = returnBean.getTotal();

                    showSuccess();
                } else {
                    ToastUtils.toastShort(HealthyReportActivity.this, returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<HealthyReportBean>>> call, Throwable t) {
                isLoadingMore = false;
                ToastUtils.toastShort(HealthyReportActivity.this, R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * Called after every successful load of the first page. It hides the loading view and builds a
     * new adapter from the current list.
     */
    private void showSuccess() {
        loading.setVisibility(View.GONE);

        // setOnScrollListener replaces any earlier listener, so each rebuild leaves a single
        // end-of-list listener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The next page is asked for when scrolling stops with the last item visible (with
                // 10 items, the last visible position must be 9) while the server holds more.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == reportAdapter.getItemCount()
                        && reportAdapter.getItemCount() < TOTAL_COUNT && !isLoadingMore) {
                    isLoadingMore = true;
                    swipeRefreshLayout.setRefreshing(false);
                    // Integer division derives the next page from the rows held: 20 rows with
                    // pageSize 10 gives 20/10+1 = 3.
                    pageNumber = reportAdapter.getItemCount() / pageSize + 1;
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });

        boolean firstLoad = reportAdapter == null;
        reportAdapter = new ReportAdapter(R.layout.item_adapter_healthyreportlist, healthyReportList);
        recyclerView.setAdapter(reportAdapter);
        // Starting at the item count rather than the last position keeps the end check false until
        // the first scroll. With 10 items, 10+1 is not 10.
        lastVisibleItem = reportAdapter.getItemCount();
        // Only the first adapter adds the click listener; one more per reload would open the
        // report once per listener.
        if (firstLoad) recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(HealthyReportActivity.this, HealthyReportDetailsActivity.class);
                // The tapped bean is passed whole as a Serializable extra under "healthyReport",
                // the key the detail screen reads.
                intent.putExtra("healthyReport", (HealthyReportBean) adapter.getItem(position));
                startActivity(intent);
                overridePendingTransition(R.anim.stay, R.anim.slide_out_to_right);
            }
        });
    }


    /**
     * Adapter that shows each report's name in one row of the given layout.
     */
    public class ReportAdapter extends BaseQuickAdapter<HealthyReportBean, BaseViewHolder> {


        public ReportAdapter(int layoutResId, List<HealthyReportBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, HealthyReportBean item) {
            // Each row shows only the bean's name; the other report fields are left for the detail
            // screen.
            baseViewHolder.setText(R.id.tv_month_healtyRecord, item.getName());

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
