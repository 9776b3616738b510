/*
 * Lets the user enter one blood pressure reading, with systolic and diastolic pressure, heart rate
 * and a measurement time, and sends it to the server. initData reads the holder id from stored
 * preferences and seeds detectTime with the current time. initView shows the current date and
 * time, and the two wheel pickers rewrite the date or time part of detectTime in place while
 * updating the labels. The confirm button validates the three fields in order and enqueues a
 * Retrofit call; on a success code it posts a SubmitData event and leaves the screen through the
 * activity's back handling.
 */
package com.fenribex.healthyplatform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.AddBloodPressureReturnBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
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

/**
 * 血压添加数据界面
 */

public class BloodPressureAddDatasFragment extends BaseFragment {

    @BindView(R.id.tv_time_bloodPressure_addDatas) TextView time_bloodPressure_tv;
    @BindView(R.id.tv_date_bloodPressure_addDatas) TextView date_bloodPressure_tv;
    @BindView(R.id.et_systolicPressure_bloodPressure_addDatas) EditText systolicPressure_et;
    @BindView(R.id.et_diastolicPressure_bloodPressure_addDatas) EditText diastolicPressure_et;
    @BindView(R.id.et_heartRate_bloodPressure_addDatas) EditText heartRate_et;

    /**
     * Read from preferences in initData and sent with every submission; it is 0 until initData has
     * run.
     */
    private int holderId;

    /**
     * Edited in place by the pickers, which expect the date in the first 10 characters and hour
     * and minute at indexes 11 to 15.
     */
    private StringBuilder detectTime; //检测的时间（年月日时分）

    /**
     * Set in onAttach only when the host activity implements the interface; otherwise it stays
     * null.
     */
    onBloodPressureAddedListener onBloodPressureAddedListener;

    public interface onBloodPressureAddedListener {
        public void onBloodPressureAdded(BloodPressureIndexBean bean);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound before initView, so the labels exist when it sets their text.
        View view = inflater.inflate(R.layout.fragment_bloodpressure_adddata,null);
        unbinder = ButterKnife.bind(this,view);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        holderId = sp.getInt("holderId");
        detectTime = new StringBuilder(DateUtils.getCurrentTime());
    }

    @Override
    protected void initView() {
        super.initView();
        // The labels start at the current date and time, which is also the starting value of
        // detectTime.
        date_bloodPressure_tv.setText(DateUtils.getCurrentDateYMD());
        time_bloodPressure_tv.setText(DateUtils.getCurrentDateHM());
    }

    @OnClick({R.id.tv_time_bloodPressure_addDatas,R.id.tv_date_bloodPressure_addDatas,R.id.btn_confirm_bloodPressure_addDatas})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_time_bloodPressure_addDatas:
                // The picker opens on the current hour and minute; confirming replaces only the
                // time part of detectTime, and cancelling leaves it unchanged.
                final WheelViewDialog wheelViewDialog1 = new WheelViewDialog(getActivity(), 2);
                wheelViewDialog1.initHM(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                wheelViewDialog1.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog1.dismiss();
                    }

                    @Override
                    public void onConfirm(String time) {
                        // The picked "H:m" is padded to "HH:mm" and replaces index 11..15, so the
                        // date part and the seconds are kept.
                        detectTime.replace(11, 16, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        // The label keeps the picker's unpadded text, so a pick of 9:5 shows 9:5
                        // while detectTime holds 09:05.
                        time_bloodPressure_tv.setText(time);
                        wheelViewDialog1.dismiss();
                    }
                });
                break;
            case R.id.tv_date_bloodPressure_addDatas:
                final WheelViewDialog wheelViewDialog2 = new WheelViewDialog(getActivity(),1);
                // Calendar.MONTH counts from 0, so 1 is added to open on the month as people
                // number it; MONTH 2 opens the picker on month 3.
                wheelViewDialog2.initYMD(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH)+1,Calendar.getInstance().get(Calendar.DATE));
                wheelViewDialog2.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog2.dismiss();
                    }

                    @Override
                    public void onConfirm(String time) {
                        // The picked "yyyy-M-d" is padded to the 10 characters of "yyyy-MM-dd"
                        // it overwrites, so the time part stays in place.
                        detectTime.replace(0, 10, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        date_bloodPressure_tv.setText(time);
                        wheelViewDialog2.dismiss();
                    }
                });
                break;
            case R.id.btn_confirm_bloodPressure_addDatas:
                submitBloodPressure();
                break;
            default:
                break;
        }
    }

    //提交数据
    private void submitBloodPressure() {
        // Each field is trimmed, then checked for emptiness and for being a number, in the order
        // systolic, diastolic, heart rate. The first failing check shows its own toast and nothing
        // is sent, so only a form with all three values valid reaches the network.
        String systolicPressureStr = systolicPressure_et.getText().toString().trim();
        String diastolicPressureStr = diastolicPressure_et.getText().toString().trim();
        String heartRateStr = heartRate_et.getText().toString().trim();
        int systolicPressure, diastolicPressure;
        int heartRate;
        if (StringUtils.isEmpty(systolicPressureStr)) {
            ToastUtils.toastShort(getActivity(), R.string.addData_bloodPressure_systolicPressure_none);
        } else if (!StringUtils.isNumber(systolicPressureStr)) {
            ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
        } else {
            systolicPressure = Integer.valueOf(systolicPressureStr);
            if (StringUtils.isEmpty(diastolicPressureStr)) {
                ToastUtils.toastShort(getActivity(), R.string.addData_bloodPressure_diastolicPressure_none);
            } else if (!StringUtils.isNumber(diastolicPressureStr)) {
                ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
            } else {
                diastolicPressure = Integer.valueOf(diastolicPressureStr);
                if (StringUtils.isEmpty(heartRateStr)) {
                    ToastUtils.toastShort(getActivity(), R.string.addData_bloodPressure_heartRate_none);
                } else if (!StringUtils.isNumber(heartRateStr)) {
                    ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
                } else {
                    heartRate = Integer.valueOf(heartRateStr);

                    // The request carries the holder id, the full detectTime string, null for the
                    // third parameter, then heart rate, systolic and diastolic values, in the
                    // order submitBloodPressureMsg declares them.
                    HttpApi httapi = RetrofitService.createRetrofitService(HttpApi.class);
                    Call<ReturnBean<AddBloodPressureReturnBean>> call;
                    call = httapi.submitBloodPressureMsg(holderId,detectTime.toString(),null,heartRate,systolicPressure,diastolicPressure);
                    // enqueue runs the request in the background; Retrofit on Android delivers the
                    // callback on the main thread, so the toasts and back navigation below can
                    // touch the UI.
                    call.enqueue(new Callback<ReturnBean<AddBloodPressureReturnBean>>() {
                        @Override
                        public void onResponse(Call<ReturnBean<AddBloodPressureReturnBean>> call, Response<ReturnBean<AddBloodPressureReturnBean>> response) {
                            // body() is null for responses that are not 2xx, so
                            // an HTTP error is reported like a failed request.
                            ReturnBean<AddBloodPressureReturnBean> returnBean = response.body();
                            if (returnBean == null) {
                                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                                return;
                            }
                            // The server reports success with code "1"; any other code, including
                            // a null one, shows the server's message and stays on the form.
                            if ("1".equals(returnBean.getCode())) {
                                // The event is posted before the activity check, so subscribers
                                // learn of the new reading even if the fragment has been detached
                                // meanwhile.
                                EventBusUtils.post(new MessageEvent.SubmitData(1));
                                // getActivity returns null once the fragment is detached, which
                                // can happen while the request is in flight; leaving the screen is
                                // skipped then.
                                Activity activity = getActivity();
                                if (activity != null) {
                                    ToastUtils.toastShort(activity, returnBean.getMessage());
                                    activity.onBackPressed();
                                }
                            } else {
                                ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ReturnBean<AddBloodPressureReturnBean>> call, Throwable t) {
                            // Connection errors and other request failures show the same message
                            // as a missing body.
                            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface is logged rather than failing the attach,
        // and the listener stays null.
        try {
            onBloodPressureAddedListener = (onBloodPressureAddedListener) activity;
        } catch (ClassCastException e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        // Clears the bound views and click listeners before the base class is destroyed; the
        // unbinder throws if it has already been used.
        unbinder.unbind();
        super.onDestroy();
    }
}
