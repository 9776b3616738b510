/*
 * Lists the user's medication reminders from the server, opens DrugPlanActivity to add or change
 * one, and saves whether reminders are switched on. The server returns groups of reminders;
 * loadData flattens them into the one list the adapter shows and then passes that list to
 * MyAlarmService. loadData runs from onCreate and again whenever an upDateTreatment event arrives
 * on the EventBus, which this activity joins in onStart. initData has to run before any load,
 * since it reads holderId and creates the list and adapter that the request and callback use.
 */
package com.fenribex.healthyplatform.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseActivity;
import com.fenribex.healthyplatform.bean.DrugAlertBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.service.MyAlarmService;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TreatmentActivity extends BaseActivity {

    @BindView(R.id.rv_treatment)
    RecyclerView treatment_rv;
    @BindView(R.id.tv_title_toolbar)
    TextView title_toolbar_tv;
    @BindView(R.id.iv_image_check_toolbar)
    ImageView check_toolbar_iv;
    @BindView(R.id.tb_treatment_service)
    ToggleButton alarm_treatment_tb;

    private DrugAlertAdapter drugAlertAdapter;
    /**
     * Created once in initData and handed to the adapter; loadData clears and refills this same
     * object rather than replacing it.
     */
    private List<DrugAlertBean> drugAlertList;
    private int holderId;
    private AlarmManager alarmManager;
    private Calendar calender;
    private List<List<DrugAlertBean>> pickAltertList = new ArrayList<>();//是为了获取服务器返回的数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so bound fields are set when the base
        // class's onCreate runs; initDb and then loadData follow.
        setContentView(R.layout.activity_treatment);
        unbinder = ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initDb();
        loadData();
    }

    private void initDb() {
        // Stores a Calendar for the default locale and the system AlarmManager in fields.
        calender = Calendar.getInstance(Locale.getDefault());
        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    @Override
    protected void initData() {
        // holderId, read from preferences, selects whose reminders loadData requests.
        holderId = sp.getInt("holderId");
        drugAlertList = new ArrayList<>();
        drugAlertAdapter = new DrugAlertAdapter(R.layout.item_adapter_drugalarm, drugAlertList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        treatment_rv.setLayoutManager(linearLayoutManager);
        treatment_rv.setAdapter(drugAlertAdapter);
    }

    @Override
    protected void initView() {
        title_toolbar_tv.setText(R.string.service_treatment);
        check_toolbar_iv.setImageResource(R.mipmap.icon_add_toolbar);
        treatment_rv.addItemDecoration(new MyItemDecoration(this, 1));
        // Only the exact value "enable" turns the toggle on; any other stored value leaves it off,
        // matching the two values OnClick writes.
        if ("enable".equals(sp.getString("isOpen"))) {
            alarm_treatment_tb.setChecked(true);
        } else {
            alarm_treatment_tb.setChecked(false);
        }
        // showSuccess only attaches the row-click handler, so it runs once here, before any data
        // has loaded.
        showSuccess();
    }

    private void loadData() {
        // Without a connection nothing is requested, and the list keeps whatever it showed before.
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.toastShort(this, R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            // Each call makes one request for holderId's reminders; the reply's object is a list
            // of groups, and each group is a list of DrugAlertBean.
            Call<ReturnBean<List<List<DrugAlertBean>>>> call = httpApi.getDrugAlert(holderId);
            call.enqueue(new Callback<ReturnBean<List<List<DrugAlertBean>>>>() {

                @Override
                public void onResponse(Call<ReturnBean<List<List<DrugAlertBean>>>> call, Response<ReturnBean<List<List<DrugAlertBean>>>> response) {
                    // The body is null for an error status or an empty response.
                    ReturnBean<List<List<DrugAlertBean>>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(TreatmentActivity.this, R.string.prompt_network_disconnect);
                        return;
                    }
                    // The string code "1" means success; any other code shows the server's message
                    // and leaves the list unchanged.
                    if ("1".equals(returnBean.getCode())) {
                        drugAlertList.clear();
                        pickAltertList = returnBean.getObject();
                        if (drugAlertList.size() != 0) {
                            drugAlertList.clear();
                        }
                        // Flattens the groups in order: a reply of [[A, B], [C]] gives the list A,
                        // B, C.
                        for (int i = 0; i < pickAltertList.size(); i++) {
                            for (int j = 0; j < pickAltertList.get(i).size(); j++) {
                                drugAlertList.add(pickAltertList.get(i).get(j));
                            }
                        }
                        drugAlertAdapter.notifyDataSetChanged();
                        // Every successful load, including reloads triggered by the event, passes
                        // the whole flattened list to MyAlarmService. The Serializable cast holds
                        // because drugAlertList is the ArrayList created in initData.
                        Intent intent = new Intent(TreatmentActivity.this, MyAlarmService.class);
                        intent.putExtra("drugList", (Serializable) drugAlertList);
                        startService(intent);
                    } else {
                        ToastUtils.toastShort(TreatmentActivity.this, returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<List<DrugAlertBean>>>> call, Throwable t) {
                    // A failure is logged with its message and reported with the disconnection
                    // prompt; the list is left as it was.
                    LogUtils.i(t.getMessage());
                    ToastUtils.toastShort(TreatmentActivity.this, R.string.prompt_network_disconnect);
                }
            });
        }
    }

    private void showSuccess() {
        // Tapping a row opens DrugPlanActivity with isChangeDrugPlan set to true and the tapped
        // reminder as the drug extra. Position i is looked up through the adapter, so it indexes
        // the flattened list.
        treatment_rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(TreatmentActivity.this, DrugPlanActivity.class);
                intent.putExtra("isChangeDrugPlan", true);
                DrugAlertBean drug = (DrugAlertBean) baseQuickAdapter.getItem(i);
                intent.putExtra("drug", drug);
                startActivity(intent);
                // Both ways of opening DrugPlanActivity from this screen use the same
                // slide-in-from-right transition.
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
            }
        });
    }

    @OnClick({R.id.tb_treatment_service, R.id.rl_back_toolbar, R.id.rl_check_toolbar})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back_toolbar:
                onBackPressed();
                break;
            // The check area opens DrugPlanActivity with no extras, unlike a row tap, which passes
            // isChangeDrugPlan and the tapped drug.
            case R.id.rl_check_toolbar:
                Intent intent = new Intent(this, DrugPlanActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
            // The ToggleButton has already flipped itself when this runs, so isChecked gives the
            // new state. It is saved as "enable" or "disable" for initView to restore, and a short
            // toast confirms it; this branch neither starts nor stops MyAlarmService.
            case R.id.tb_treatment_service:
                //保存用药提醒的开关状态
                if (alarm_treatment_tb.isChecked()) {
                    sp.setString("isOpen", "enable");
                    ToastUtils.toastShort(TreatmentActivity.this, "已开启用药提醒");
                } else {
                    sp.setString("isOpen", "disable");
                    ToastUtils.toastShort(TreatmentActivity.this, "已关闭用药提醒");
                }
                break;
        }
    }

    /**
     * Runs on the main thread for each posted MessageEvent.upDateTreatment and reloads the list
     * from the server; priority 1 puts it ahead of lower-priority subscribers for the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void UpdateData(MessageEvent.upDateTreatment object) {
        loadData();
    }

    @Override
    protected void onStart() {
        // The subscription made here is removed only in onDestroy, so reload events are still
        // handled while the activity is stopped.
        EventBusUtils.register(this);
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    private class DrugAlertAdapter extends BaseQuickAdapter<DrugAlertBean, BaseViewHolder> {

        public DrugAlertAdapter(int layoutResId, List<DrugAlertBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, DrugAlertBean drugAlertBean) {
            // Each row shows the drug name, the standard name, and the frequency followed by the
            // times string; a frequency of 3 reads as "3" followed by that text.
            String standar = drugAlertBean.getStandardName();
            baseViewHolder.setText(R.id.btn_drugname_treatment_service, drugAlertBean.getDrugName())
                    .setText(R.id.btn_spec_treatment_service, standar)
                    .setText(R.id.tv_frequency_treatment_service,
                            drugAlertBean.getFrequency() + TreatmentActivity.this.getContext().getResources().getString(R.string.times));
        }
    }
}
