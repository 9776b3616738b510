/*
 * Lets the user enter one heart-rate reading with a date and time and send it to the server.
 * initData keeps holderId and a detectTime builder seeded with the current time; the date and time
 * pickers overwrite fixed character ranges of that builder while the text views show the picked
 * values. Confirm checks the input, sends it through Retrofit with holderId and detectTime, and on
 * code "1" posts a SubmitData event and leaves the screen; other outcomes only show a toast.
 */
package com.fenribex.healthyplatform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.AddHeartRateReturnBean;
import com.fenribex.healthyplatform.bean.BloodGlucoseBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.utils.WheelViewDialog;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeartRateAddDatasFragment extends BaseFragment {
    private int holderId;//健康个体编号

    @BindView(R.id.tv_date_heartRate_addDatas)
    TextView date_heartRate_tv;
    @BindView(R.id.tv_time_heartRate_indexList)
    TextView time_heartRate_tv;
    @BindView(R.id.et_heartRate_heartRate_addDatas)
    TextView heartRete_heartRate_et;
    /**
     * Kept mutable so the two pickers can each splice their own part into one string; the date
     * picker overwrites characters 0 to 9 and the time picker characters 11 to 15.
     */
    private StringBuilder detectTime;//上传到服务器的检测时间

    private BloodGlucoseBean bloodGlucose;//血糖数据
    onBloodGlucoseAddedListener onBloodGlucoseAddedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heartrate_adddata, null);
        unbinder = ButterKnife.bind(this, view);
        // initView is called only after ButterKnife.bind, because it writes to the bound date and
        // time views.
        initView();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        holderId = sp.getInt("holderId");
        // Seeding with the current time means that submitting without touching either picker sends
        // the present moment.
        detectTime = new StringBuilder(DateUtils.getCurrentTime());

    }

    @Override
    protected void initView() {
        super.initView();
        //初始化日期选择
        date_heartRate_tv.setText(DateUtils.getCurrentDateYMD());
        //初始化时间选择
        time_heartRate_tv.setText(DateUtils.getCurrentDateHM());

    }

    @OnClick({R.id.tv_date_heartRate_addDatas, R.id.tv_time_heartRate_indexList, R.id.btn_confirm_heartRate_addDatas})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_heartRate_addDatas://日期
                final WheelViewDialog wheelViewDialog = new WheelViewDialog(getActivity(), 1);
                // Calendar.MONTH counts from zero, so 1 is added: in March get(MONTH) returns 2
                // and the wheel opens on 3.
                wheelViewDialog.initYMD(Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                wheelViewDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog.dismiss();

                    }

                    // The picked text has each lone digit padded with a zero, so 2017-3-5 becomes
                    // 2017-03-05, exactly ten characters to fill positions 0 to 9 of detectTime,
                    // while the view shows the unpadded text.
                    @Override
                    public void onConfirm(String time) {
                        //给服务器的时间上加上选择的日期
                        detectTime.replace(0, 10, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        date_heartRate_tv.setText(time);
                        wheelViewDialog.dismiss();

                    }
                });
                break;
            case R.id.tv_time_heartRate_indexList://时间
                final WheelViewDialog wheelViewDialog2 = new WheelViewDialog(getActivity(), 2);
                // HOUR_OF_DAY runs 0 to 23, so the wheel opens on the current 24-hour time.
                wheelViewDialog2.initHM(Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                        Calendar.getInstance().get(Calendar.MINUTE));
                wheelViewDialog2.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog2.dismiss();

                    }

                    // Padding turns 9:5 into 09:05, five characters for positions 11 to 15; the
                    // word boundaries in the pattern leave two-digit parts such as 12 untouched.
                    @Override
                    public void onConfirm(String time) {
                        //给服务器的时间上加上选择的时间
                        detectTime.replace(11, 16, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        time_heartRate_tv.setText(time);
                        wheelViewDialog2.dismiss();

                    }
                });
                break;
            case R.id.btn_confirm_heartRate_addDatas://提交
                submitHeartRateMsg();
                break;
        }
    }

    private void
    submitHeartRateMsg() {
        // Trimming makes input of only spaces count as empty and strips spaces around a number
        // before the checks.
        String heartRateStr = heartRete_heartRate_et.getText().toString().trim();
        if (StringUtils.isEmpty(heartRateStr)) {
            ToastUtils.toastShort(getActivity(), R.string.addData_heartRate_heartRate_none);//输入为空时提示
        } else {
            if (StringUtils.isNumber(heartRateStr)) {
                int heartRate = Integer.valueOf(heartRateStr);//得到的心率值
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                // detectTime is turned into a string here, so later picker changes do not affect
                // this request; the third argument is sent as null.
                Call<ReturnBean<AddHeartRateReturnBean>> call = httpApi.submitHeartRateMsg(holderId, detectTime.toString(), null, heartRate);
                // enqueue returns at once and the callbacks arrive later, when the fragment may
                // already be detached, which is why getActivity is checked before going back.
                call.enqueue(new Callback<ReturnBean<AddHeartRateReturnBean>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<AddHeartRateReturnBean>> call, Response<ReturnBean<AddHeartRateReturnBean>> response) {
                        // response.body() is null on a non-2xx reply, so that case is handled
                        // before getCode() is read.
                        ReturnBean<AddHeartRateReturnBean> returnBean = response.body();
                        if (returnBean == null) {
                            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                            return;
                        }
                        // Only the code string "1" counts as success; any other code, including a
                        // null one, reaches the else branch and shows the server's message.
                        if ("1".equals(returnBean.getCode())) {//上传成功
                            ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                            // The event is posted before leaving, so it is sent even when the
                            // activity is already gone.
                            EventBusUtils.post(new MessageEvent.SubmitData(4));//心率：4
                            Activity activity = getActivity();
                            if (activity != null) {
                                activity.onBackPressed();
                            }
                        } else {//上传失败
                            ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<AddHeartRateReturnBean>> call, Throwable t) {
                        // A failed call shows the same disconnect prompt as an empty response
                        // body.
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);

                    }
                });

            } else {
                ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
            }
        }
    }

    /**
     * 生成模拟数据
     */
    private BloodGlucoseBean getBloodGlucose() {
        BloodGlucoseBean bloodGlucose = new BloodGlucoseBean();
        bloodGlucose.setDate("2016-12-7");
        bloodGlucose.setTime("14:09:12");
        bloodGlucose.setPeriod("餐前");
        bloodGlucose.setValue(5.0f);
        return bloodGlucose;

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the host activity does not implement the interface, the cast throws, the message
            // is logged, and the listener field stays null.
            onBloodGlucoseAddedListener = (onBloodGlucoseAddedListener) activity;
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
    }

    /**
     * 回调监听
     */
    public interface onBloodGlucoseAddedListener {
        void onBloodGlucoseAdded(BloodGlucoseBean bloodGlucose);
    }

    @Override
    public void onDestroy() {
        // Clears the three view fields and three listeners through the inherited unbinder; it may
        // run only once, since a second unbind throws IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }
}
