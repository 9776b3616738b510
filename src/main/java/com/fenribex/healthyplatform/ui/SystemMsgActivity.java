/*
 * Shows the user's health-test results, fetched from the server as a single page. initData reads
 * holderId from preferences and fixes paging, initView sets the toolbar and the list's layout
 * manager, and loadData sends the request using the values from initData. A successful reply hides
 * the loading view and installs a new HealthyTestAdapter over the returned list. Every other
 * outcome (no network, empty body, error code, failure) only shows a toast and leaves the loading
 * view showing.
 */
package com.fenribex.healthyplatform.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.bean.SystemMsgTestResultBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MEmptyView;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SystemMsgActivity extends BaseActivity {

    @BindView(R.id.rv_systemmsg)
    RecyclerView systemmsg_rv;

    @BindView(R.id.rl_loading)
    RelativeLayout loading_rl;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.rl_check_toolbar)
    RelativeLayout check_toolbar_rl;

    private HealthyTestAdapter healthyTestAdapter;
    private List<SystemMsgTestResultBean> systemMsgTestList;
    private int holderId;
    private int pageNumber;
    private int pageSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields are already set when
        // the base class's onCreate runs; the Unbinder is kept in the inherited unbinder field.
        setContentView(R.layout.activity_systemmsg);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // loadData runs last, after super.onCreate, and depends on holderId, pageNumber and
        // pageSize having been set by initData.
        loadData();
    }

    /**
     * The ViewBinder routes only the back button here, so the switch has a single case and any
     * other id does nothing.
     */
    @OnClick({R.id.rl_back_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
        }
    }

    private void loadData() {
        // With no connection, a toast is shown and no request is made, so the loading view stays
        // up.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // Asks for page pageNumber of size pageSize for holderId. With initData's values that
            // is page 1 with 10 entries, and no code in this class changes them, so only that
            // first page is requested.
            Call<ReturnBean<List<SystemMsgTestResultBean>>> call = httpApi.getHealthyTestMsg(holderId, pageNumber, pageSize);
            call.enqueue(new Callback<ReturnBean<List<SystemMsgTestResultBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<SystemMsgTestResultBean>>> call, Response<ReturnBean<List<SystemMsgTestResultBean>>> response) {
                    // A response with no body shows the network prompt and leaves the loading view
                    // up.
                    ReturnBean<List<SystemMsgTestResultBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(SystemMsgActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    // The string code "1" marks success; any other code shows the server's message
                    // as a toast and leaves the list without an adapter.
                    if ("1".equals(returnBean.getCode())) {
                        systemMsgTestList = new ArrayList<SystemMsgTestResultBean>();
                        // The returned list is used as the adapter's data as it stands; when it
                        // has no entries, the adapter shows the empty view set up in showSuccess.
                        systemMsgTestList = returnBean.getObject();
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(SystemMsgActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<SystemMsgTestResultBean>>> call, Throwable t) {
                    // A transport failure gets the same disconnection prompt as a missing body,
                    // and the loading view stays up.
                    ToastUtils.toastShort(SystemMsgActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    private void showSuccess() {
        // Reached only from a successful response: it swaps the loading view for the list and
        // builds the adapter here, so the list has no adapter until data has arrived.
        systemmsg_rv.addItemDecoration(new MyItemDecoration(this, 1));
        loading_rl.setVisibility(View.GONE);
        healthyTestAdapter = new HealthyTestAdapter(R.layout.item_adapter_mymessage_systemmsg, systemMsgTestList);
        MEmptyView emptyView = new MEmptyView(this);
        // This empty view, showing the empty_msg text, is what the adapter displays when the
        // returned list has no entries.
        emptyView.setEmptyHint(getResources().getString(R.string.empty_msg));
        healthyTestAdapter.setEmptyView(emptyView);
        systemmsg_rv.setAdapter(healthyTestAdapter);
    }

    @Override
    protected void initView() {
        // Sets the title, hides the toolbar's check area, and gives the list a
        // LinearLayoutManager, which is vertical by default.
        title_toolbar_tv.setText(R.string.systemMsg_title);
        check_toolbar_rl.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        systemmsg_rv.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        // holderId comes from the preferences wrapper sp; paging is fixed at page 1 with 10 items
        // per page, matching the single request loadData makes.
        holderId = sp.getInt("holderId");
        pageNumber = 1;
        pageSize = 10;
    }

    /**
     * Binds one SystemMsgTestResultBean to each row of item_adapter_mymessage_systemsg.
     */
    private class HealthyTestAdapter extends BaseQuickAdapter<SystemMsgTestResultBean, BaseViewHolder> {

        public HealthyTestAdapter(int layoutResId, List<SystemMsgTestResultBean> data) {
            super(layoutResId, data);
        }

        /**
         * Each row shows the category in upper case followed by the test string resource, then the
         * question score, the record date converted by DateUtils.changeToYMD, and the description.
         * For example, a category of "abc" shows as "ABC" followed by that string.
         */
        @Override
        protected void convert(BaseViewHolder baseViewHolder, SystemMsgTestResultBean data) {
            // getCategory must not be null, because toUpperCase is called on it.
            baseViewHolder.setText(R.id.tv_mymessage_systemsg_result, data.getCategory().toUpperCase() + SystemMsgActivity.this.getContext().getString(R.string.test))
                    .setText(R.id.tv_mymessage_systemsg_testscore, data.getQuestionScore())
                    .setText(R.id.tv_mymessage_systemsg_time, DateUtils.changeToYMD(data.getRecordDate()))
                    .setText(R.id.tv_mymessage_systemsg_description,data.getDescription());
        }
    }
}
