/*
 * Screen for entering one blood-oxygen reading with a heart rate and sending it to the server. The
 * date and time labels start at the current moment and open wheel dialogs. Each pick is written
 * both to its label and into the shared detectTime buffer. The confirm button validates the two
 * inputs and submits holderId, detectTime, oxygen and heart rate through Retrofit. On a success
 * code the fragment posts an event and goes back; other outcomes show a toast.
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
import com.fenribex.healthyplatform.bean.AddBloodOxygenReturnBean;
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

public class BloodOxygenAddDatasFragment extends BaseFragment {

	@BindView(R.id.tv_date_bloodOxygen_addDatas)
	TextView date_bloodOxygen_tv;

	@BindView(R.id.tv_time_bloodOxygen_addDatas)
	TextView time_bloodOxygen_tv;

	@BindView(R.id.et_bloodOxygen_bloodOxygen_addDatas)
	EditText bloodOxygen_et;

	@BindView(R.id.et_heartRate_bloodOxygen_addDatas)
	EditText heartRate_et;

	/**
	 * Set in onAttach only when the host activity implements the interface; otherwise it stays
	 * null.
	 */
	onBloodGlucoseAddedListener onBloodGlucoseAddedListener;

	/**
	 * Timestamp sent with the reading. The date dialog overwrites characters 0 to 9 and the time
	 * dialog overwrites 11 to 15, so both edits land in one string.
	 */
	private StringBuilder detectTime;// 所有时间

	private BloodGlucoseBean bloodGlucose;// 血糖数据

	/**
	 * Read from the preferences in initData and passed as the first argument of the submit
	 * request.
	 */
	private int		holderId;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bloodoxygen_adddata,null);

		// Bound before initView, which writes to the bound labels.
		unbinder = ButterKnife.bind(this, view);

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
		date_bloodOxygen_tv.setText(DateUtils.getCurrentDateYMD());
		time_bloodOxygen_tv.setText(DateUtils.getCurrentDateHM());
	}

	@OnClick(value = {R.id.tv_date_bloodOxygen_addDatas, R.id.tv_time_bloodOxygen_addDatas,
			R.id.btn_confirm_bloodOxygen_addDatas})
	public void OnClick(View v){
		switch (v.getId()) {
			case R.id.tv_date_bloodOxygen_addDatas:
				final WheelViewDialog dateDialog = new WheelViewDialog(getActivity(), 1);
				// Calendar.MONTH counts from 0, so 1 is added to give the month as shown, e.g. 12
				// for December.
				dateDialog.initYMD(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1,
						Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				dateDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
					@Override
					public void onCancel() {
						dateDialog.dismiss();
					}

					@Override
					public void onConfirm(String time) {
						// The picked "yyyy-M-d" is padded to the yyyy-MM-dd date of exactly 10
						// characters that it overwrites.
						detectTime.replace(0, 10, time.replaceAll("\\b(\\d)\\b", "0$1"));
						// The label keeps the pick as given, while detectTime holds the padded
						// form with a two-digit month and day.
						date_bloodOxygen_tv.setText(time);
						dateDialog.dismiss();
					}
				});
				break;
			case R.id.tv_time_bloodOxygen_addDatas:
				final WheelViewDialog timeDialog = new WheelViewDialog(getActivity(), 2);
				timeDialog.initHM(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
				timeDialog.setOnWheelViewDialogClickListener(new WheelViewDialog.onWheelViewDialogClickListener() {
					@Override
					public void onCancel() {
						timeDialog.dismiss();
					}

					@Override
					public void onConfirm(String time) {
						// The picked time, padded to HH:mm, replaces index 11..15, so index 10
						// stays the separator and the seconds are kept.
						detectTime.replace(11, 16, time.replaceAll("\\b(\\d)\\b", "0$1"));
						// For a pick of 9:5 the regex pads each lone digit, so detectTime gets
						// 09:05 while the label shows 9:5.
						time_bloodOxygen_tv.setText(time);
						timeDialog.dismiss();
					}
				});
				break;
			case R.id.btn_confirm_bloodOxygen_addDatas:
				submitBloodOxygenMsg();
				break;
			default:
				break;
		}
	}

	private void submitBloodOxygenMsg() {
		String bloodOxygenStr = bloodOxygen_et.getText().toString().trim();
		String heartRateStr = heartRate_et.getText().toString().trim();
		if (StringUtils.isEmpty(bloodOxygenStr)) {
			ToastUtils.toastShort(getActivity(), R.string.addData_bloodOxygen_bloodOxygen_none);
			return;
		/** 判断是否为数字 */
		} else if (!StringUtils.isNumber(bloodOxygenStr)) {
			ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
			return;
		}
		int bloodOxygen = Integer.valueOf(bloodOxygenStr);

		// Values above 100 are refused with the range toast: 100 passes, 101 stops here.
		if (bloodOxygen > 100) {
			ToastUtils.toastShort(getActivity(), R.string.addData_bloodOxygen_bloodOxygen_range);
			return;
		}

		/** 判断是否输入为空 */
		if (StringUtils.isEmpty(heartRateStr)) {
			ToastUtils.toastShort(getActivity(), R.string.addData_bloodOxygen_heartRate_none);
			return;
		} else if (!StringUtils.isNumber(heartRateStr)) {
			ToastUtils.toastShort(getActivity(), R.string.input_error_prompt_number);
			return;
		}
		// Reached only after the heart rate passed the empty and numeric checks; no range is
		// applied to it.
		int heartRate = Integer.valueOf(heartRateStr);


		HttpApi httpapi = RetrofitService.createRetrofitService(HttpApi.class);
		Call<ReturnBean<AddBloodOxygenReturnBean>> call = httpapi.submitBloodOxygenMsg(
				holderId, detectTime.toString(), null, bloodOxygen, heartRate);
		// The request runs asynchronously, so the callbacks may fire after the user has left this
		// screen.
		call.enqueue(new Callback<ReturnBean<AddBloodOxygenReturnBean>>() {
			@Override
			public void onResponse(Call<ReturnBean<AddBloodOxygenReturnBean>> call, Response<ReturnBean<AddBloodOxygenReturnBean>> response) {
				// The fragment may be detached by the time the reply arrives; without an activity
				// there is no context for a toast, so the reply is dropped.
				if (getActivity() == null) {
					return;
				}
				// A non-2xx response or an empty body leaves no body, which is shown as a failure.
				ReturnBean<AddBloodOxygenReturnBean> returnBean = response.body();
				if (returnBean == null) {
					ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
					return;
				}
				String code = returnBean.getCode();
				// Code "1" marks success: the message is shown, other screens are told through an
				// event carrying 2, and the back press closes this form.
				if ("1".equals(code)) {
					ToastUtils.toastShort(getActivity(), returnBean.getMessage());
					EventBusUtils.post(new MessageEvent.SubmitData(2));
					getActivity().onBackPressed();
				} else {
					ToastUtils.toastShort(getActivity(), returnBean.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ReturnBean<AddBloodOxygenReturnBean>> call, Throwable t) {
				// Transport errors such as a lost connection land here and show the disconnect
				// message.
				ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
			}
		});
	}

	/**
	 * 测试数据
	 */
	private BloodGlucoseBean getBloodGlucose() {
		// Fills a bean with fixed values, independent of anything entered on this screen.
		BloodGlucoseBean bloodGlucoseBean = new BloodGlucoseBean();
		bloodGlucoseBean.setDate("2016-12-7");
		bloodGlucoseBean.setTime("14:09:12");
		bloodGlucoseBean.setPeriod("餐前");
		bloodGlucoseBean.setValue(5.0f);
		return bloodGlucoseBean;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// If the activity does not implement the listener interface, the cast fails, the error is
		// only logged and the listener field keeps its previous value.
		try {
			onBloodGlucoseAddedListener = (BloodOxygenAddDatasFragment.onBloodGlucoseAddedListener) activity;
		} catch (ClassCastException e) {
			LogUtils.e(e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		// Clears the bindings made in onCreateView; calling unbind a second time throws
		// IllegalStateException.
		unbinder.unbind();
		super.onDestroy();
	}

	public interface onBloodGlucoseAddedListener {
		void onBloodGlucoseAdded(BloodGlucoseBean bloodGlucose);
	}
}
