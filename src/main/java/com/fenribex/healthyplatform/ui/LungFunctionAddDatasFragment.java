/*
 * Lets a user record one lung-function reading, a PEF value with optional FEV1 and FVC values plus
 * a date and time, and submit it to the server. The date and time labels open wheel dialogs whose
 * confirmed values are zero-padded and spliced into a shared detectTime builder, which starts as
 * the current time. Confirming validates PEF, posts the reading with the stored holder id through
 * a Retrofit call, and on success broadcasts a submit event and returns to the previous screen.
 * The view binding made in onCreateView is released in onDestroy.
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

public class LungFunctionAddDatasFragment extends BaseFragment {
    @BindView(R.id.tv_date_lungFunction_addDatas)
    TextView date_lungFunction_tv;
    @BindView(R.id.tv_time_lungFunction_addDatas)
    TextView time_lungFunction_tv;
    @BindView(R.id.et_pefValue_lungFunction_addDatas)
    EditText pefValue_et;
    @BindView(R.id.et_fev1Value_lungFunction_addDatas)
    EditText fev1Value_et;
    @BindView(R.id.et_fvcValue_lungFunction_addDatas)
    EditText fvcValue_et;
    onBloodGlucoseAddedListener onBloodGlucoseAddedListener;
    private WheelViewDialog wheelViewDialog;
    /**
     * Read from shared preferences in initData and sent with every submission.
     */
    private int holderId;
    /**
     * Holds the timestamp that is sent, and the dialog callbacks overwrite its date and time
     * slices in place.
     */
    private StringBuilder detectTime;
    private BloodGlucoseBean bloodGlucose;

    public LungFunctionAddDatasFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lungfunction_adddata, null);
        // Stored in the inherited unbinder field so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        holderId = sp.getInt("holderId");
        // Starts as the current time, so a submission without any dialog edits uses the moment the
        // data was loaded.
        detectTime = new StringBuilder(DateUtils.getCurrentTime());
    }

    @Override
    protected void initView() {
        // The labels show the current date and time, which match detectTime's starting value until
        // a dialog changes them.
        date_lungFunction_tv.setText(DateUtils.getCurrentDateYMD());
        time_lungFunction_tv.setText(DateUtils.getCurrentDateHM());
    }

    @OnClick({R.id.tv_date_lungFunction_addDatas, R.id.tv_time_lungFunction_addDatas, R.id.btn_confirm_lungFunction_addDatas})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date_lungFunction_addDatas:
                // A new dialog is built on each tap, and the field always points to the latest one
                // so that its callbacks can dismiss it.
                wheelViewDialog = new WheelViewDialog(getActivity(), 1);
                // One is added because Calendar.MONTH counts from zero, so March is 2 in Calendar
                // but 3 here.
                wheelViewDialog.initYMD(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                wheelViewDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog.dismiss();
                    }

                    // For example, a picked "2016-3-7" becomes "2016-03-07" and overwrites
                    // characters 0 to 9. The label shows the unpadded text.
                    @Override
                    public void onConfirm(String time) {
                        // replace the date part at the start of detectTime ("yyyy-M-d" padded to yyyy-MM-dd)
                        detectTime.replace(0, 10, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        date_lungFunction_tv.setText(time);
                        wheelViewDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_time_lungFunction_addDatas:
                wheelViewDialog = new WheelViewDialog(getActivity(), 2);
                // HOUR_OF_DAY gives 0 to 23, so the wheel starts on the current 24-hour time.
                wheelViewDialog.initHM(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
                wheelViewDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
                    @Override
                    public void onCancel() {
                        wheelViewDialog.dismiss();
                    }

                    // For example, "9:5" becomes "09:05" and overwrites characters 11 to 15, which
                    // assumes detectTime has the date, one separator, then HH:mm.
                    @Override
                    public void onConfirm(String time) {
                        // replace the HH:mm part that follows the date in detectTime
                        detectTime.replace(11, 16, time.replaceAll("\\b(\\d)\\b", "0$1"));
                        time_lungFunction_tv.setText(time);
                        wheelViewDialog.dismiss();
                    }
                });
                break;
            case R.id.btn_confirm_lungFunction_addDatas:
                submitLungFunctionMsg();
                break;
        }
    }

    private void submitLungFunctionMsg() {
        // Only PEF is checked below, so FEV1 and FVC are sent exactly as typed after trimming,
        // even when empty.
        String pefValue = pefValue_et.getText().toString().trim();
        String fev1Value = fev1Value_et.getText().toString().trim();
        String fvcValue = fvcValue_et.getText().toString().trim();
        // The checks run in order: empty, then not numeric, then out of range. Each failure shows
        // its own toast and nothing is sent.
        if (StringUtils.isEmpty(pefValue)) {
            ToastUtils.toastShort(getActivity(), R.string.addData_lungFunction_PEF_none);
        } else if (!StringUtils.isNumber(pefValue)) {
            ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
        } else {
            int pef = Integer.valueOf(pefValue);
            // The range is inclusive: 10 and 999 pass, while 9 and 1000 show the illegal-PEF
            // prompt.
            if (pef >= 10 && pef <= 999) {
                HttpApi httpapi = RetrofitService.createRetrofitService(HttpApi.class);
                // The timestamp is sent as built by the dialog edits, with zero-padded date and
                // time parts.
                Call<ReturnBean<String>> call = httpapi.submitLungFunctionMsg(holderId, detectTime.toString(), pefValue, fev1Value, fvcValue);
                call.enqueue(new Callback<ReturnBean<String>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<String>> call, Response<ReturnBean<String>> response) {
                        ReturnBean<String> returnBean = response.body();
                        // Success requires a body whose code is the string "1". A missing body or
                        // any other code gets the same network-disconnect toast as a transport
                        // failure.
                        if (returnBean != null && "1".equals(returnBean.getCode())) {
                            // Other screens subscribed on the event bus learn that data was
                            // submitted. The argument 3 is passed through as given.
                            EventBusUtils.post(new MessageEvent.SubmitData(3));
                            ToastUtils.toastShort(getContext(), returnBean.getMessage());
                            // Leaves the entry screen once the server's message has been shown.
                            getActivity().onBackPressed();
                        } else {
                            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<String>> call, Throwable t) {
                        // Transport errors, such as no connection, end here and the inputs are
                        // left as entered.
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    }
                });
            } else {
                ToastUtils.toastShort(getActivity(), R.string.addData_lungFunction_PEF_illegal);
            }
        }
    }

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
            // The hosting activity is kept as the listener only if it implements the interface.
            onBloodGlucoseAddedListener = (LungFunctionAddDatasFragment.onBloodGlucoseAddedListener) activity;
        } catch (ClassCastException e) {
            // On a failed cast the error is only logged, and the listener field stays null.
            LogUtils.e(e.getMessage());
        }
    }

    public interface onBloodGlucoseAddedListener {
        void onBloodGlucoseAdded(BloodGlucoseBean bloodGlucose);
    }

    @Override
    public void onDestroy() {
        // Releases the bindings made in onCreateView. This must run once only, because a second
        // unbind throws.
        unbinder.unbind();
        super.onDestroy();
    }
}
