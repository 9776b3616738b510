/*
 * Shows the holder's heart-rate readings for the current month as a bar chart of up to seven
 * readings, plus the newest reading's date, value and remark. onCreateView binds the views and
 * styles the chart in initView, then loadData requests the list from the server. On a success
 * code, showSuccess fills the chart and the text views. A MessageEvent.SubmitData event received
 * while registered on the event bus triggers the same reload, and an upward fling on the root view
 * opens IndexListActivity.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 心率指标fragment
 */
public class HeartRateIndexFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.tv_date_heartRate_index)
    TextView date_heartRate_tv;
    @BindView(R.id.tv_heartRate_heartRate_index)
    TextView heartRate_heartRate_tv;
    @BindView(R.id.tv_heartRate_suggestion)
    TextView suggestion_heartRate_tv;
    @BindView(R.id.bChart_heartRate_index)
    BarChart barChart;
    private List<HeartRateIndexBean> heartRateList;
    private int pageSize, pageNumber, holderId;
    private GestureDetector mGestureDetector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_heartrate_index, null, false);
        // Binding has to come before initView, which styles barChart, and before loadData, whose
        // callback writes to the bound text views.
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadData();
        view.setOnTouchListener(this);
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // loadData sends these values as its request parameters: the first page of 20 records for
        // this holder.
        holderId = sp.getInt("holderId");
        pageSize = 20;
        pageNumber = 1;
    }

    private void loadData() {
        // Without a connection only a toast is shown and no request is made, so the chart keeps
        // whatever it showed before.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            // The query range runs from the start of the current month to now, in the string
            // formats DateUtils returns.
            final String start = DateUtils.getCurrentMonthStart();
            final String end = DateUtils.getCurrentTime();

            // Client
            HttpApi mHttpApi = RetrofitService.createRetrofitService(HttpApi.class);

            // Call
            Call<ReturnBean<List<HeartRateIndexBean>>> call = mHttpApi.getHeartRateList(
                    holderId,
                    start, end,
                    pageNumber, pageSize,
                    "desc");

            // 异步
            call.enqueue(new Callback<ReturnBean<List<HeartRateIndexBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<HeartRateIndexBean>>> call, Response<ReturnBean<List<HeartRateIndexBean>>> response) {
                    // The request is asynchronous, so the fragment's view may be gone when it
                    // completes; the result is dropped rather than written to views that no longer
                    // exist.
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<HeartRateIndexBean>> returnBean = response.body();
                    // A missing body is treated like a network failure and gets the same
                    // disconnect message.
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // Only code "1" counts as success; any other code shows the server's message
                    // and leaves the chart unchanged.
                    if ("1".equals(returnBean.getCode())) {
                        heartRateList = new ArrayList<>();
                        heartRateList = returnBean.getObject();
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<HeartRateIndexBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    @Override
    protected void initView() {
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // Flings with a vertical speed under 100 pixels per second are consumed without
                // any action.
                if (Math.abs(velocityY) < 100) return true;

                // x is positive when the finger moved up. For example, a fling from raw Y 800 to
                // raw Y 550 gives 250, which passes the 200-pixel threshold and opens the index
                // list with index type 4.
                float x = e1.getRawY() - e2.getRawY();
                if (x > 200) {
                    Intent intent = new Intent();
                    intent.putExtra("indexType", 4);
                    intent.setClass(getActivity(), IndexListActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });

        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(40);

        barChart.setMaxVisibleValueCount(40);
        barChart.setPinchZoom(false);

        barChart.setDrawGridBackground(false);
        barChart.setDrawValueAboveBar(false);

        barChart.setHighlightFullBarEnabled(false);

        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setDrawBarShadow(true);

        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.grey_second));
        leftAxis.setTextSize(10);
        leftAxis.setDrawGridLines(false);
        // The left axis is fixed at 0 to 120 so bar heights stay comparable between loads instead
        // of rescaling to the data.
        leftAxis.setAxisMaxValue(120f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setAxisMinValue(0f);

        XAxis xLabels = barChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);
        xLabels.setEnabled(false);
        xLabels.setDrawGridLines(false);

        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setEnabled(false);
        l.setDrawInside(false);
        l.setFormSize(4);
        l.setFormToTextSpace(4);
        l.setXEntrySpace(1);
    }

    private void showSuccess() {
        int size = heartRateList.size();
        // With an empty list nothing changes, including the text views and any chart already
        // shown.
        if (size == 0) return;

        // Index 0 is the newest reading; its remark, date and value fill the text views.
        suggestion_heartRate_tv.setText(heartRateList.get(0).getRemark());

        ArrayList<BarEntry> yVals1 = new ArrayList<BarEntry>();

        float[] value = new float[7];// 根据心率数值，设置不同颜色

        // All seven slots start as zero-height bars so the chart always has seven entries; a zero
        // value later gets the out-of-range color.
        for (int j = 0; j < 7; j++) {
            value[j] = 0;
            yVals1.add(new BarEntry(0, j));
        }

        // With fewer than 7 readings, they fill the slots oldest first (the list is newest first)
        // and the remaining slots stay empty.
        if (heartRateList.size() < 7) {
            for (int i = 0; i < heartRateList.size(); i++) {
                // For example, with three readings n0 (newest), n1 and n2, slots 0, 1 and 2
                // receive n2, n1 and n0, and slots 3 to 6 stay at zero.
                float val = heartRateList.get(heartRateList.size() - 1 - i).getHeartRateValue();
                value[i] = val;
                yVals1.set(i, new BarEntry(val, i));
            }
        } else {

            for (int j = 0; j < 7; j++) { // 心率数值，用作设置bar颜色

                // With 7 or more readings the newest 7 are used: slots 0–6 take indices 6–0.
                int i = 6 - j;
                float val = heartRateList.get(i).getHeartRateValue();
                value[j] = val;
                yVals1.set(j, new BarEntry(val, j));
            }
        }

        // 刷新显示最新数据

        if (barChart.getData() != null && ((BarData) barChart.getData()).getDataSetCount() > 0) {

            BarDataSet set1 =  (BarDataSet)((BarData) barChart.getData()).getDataSetByIndex(0);
            set1.setYVals(yVals1);

            set1.setColors(getChartValueColors(value));

            ((BarData) barChart.getData()).notifyDataChanged();
            barChart.notifyDataSetChanged();

        } else {

            BarDataSet set1;

            set1 = new BarDataSet(yVals1, "2016-12-05");

            int[] colors = getChartValueColors(value);

            set1.setColors(colors);
            set1.setBarShadowColor(getResources().getColor(R.color.background_barChart));

            set1.setBarBorderColor(R.color.white);
            set1.setHighLightAlpha(111);

            set1.setHighlightEnabled(false);

            set1.setBarSpacePercent(60f);
            set1.setStackLabels(new String[]{"正常", "偏高"});

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            // One empty x label is supplied per entry because this BarData constructor pairs x
            // labels with entry indices; the empty strings keep the hidden axis blank.
            ArrayList<String> xLable = new ArrayList<String>();
            for (int i = 0; i < yVals1.size(); i++) {
                xLable.add("");
            }
            BarData data = new BarData(xLable, dataSets);
            data.setValueTextColor(Color.WHITE);

            barChart.setBorderWidth(0.3f);

            data.setDrawValues(false);

            barChart.setData(data);
            // The 1500 ms animation runs only on the first build; later refreshes redraw without
            // it.
            barChart.animateXY(1500, 1500);
        }

        barChart.invalidate();

        date_heartRate_tv.setText(heartRateList.get(0).getDetectedDate());
        heartRate_heartRate_tv.setText(String.valueOf(heartRateList.get(0).getHeartRateValue()));
        heartRate_heartRate_tv.setTextColor(getResources().getColor(R.color.main));

    }

    /**
     * Colors each slot by its reading: 60 to 100 inclusive uses the main color, and anything else,
     * including empty zero slots, uses the yellow chart color. For example, 100 is main while 101
     * or 59 is yellow. The result has one color per slot, matching the seven entries.
     */
    private int[] getChartValueColors(float[] value) {
        int[] colors = new int[value.length];
        for (int i = 0, j = 0; i < colors.length; i++, j++) {
            float val = value[j];
            if (val >= 60f && val <= 100f) {
                colors[i] = getResources().getColor(R.color.main);
            } else {
                colors[i] = getResources().getColor(R.color.yellow_barChart);
            }
        }
        return colors;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from here until onDestroy, and during that time upData receives
        // submit events.
        EventBusUtils.register(this);
    }

    /**
     * 执行提交事件
     *
     * @param event
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upData(MessageEvent.SubmitData event) {
        // The event is delivered on the main thread, so loadData and its view updates run there;
        // the reload requests the same first page and month range as before.
        loadData();
    }

    @Override
    public void onDestroy() {
        // Clears the bound view fields, then stops event delivery so upData can no longer trigger
        // a load.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true claims the touch from the first down event, which the gesture detector
        // needs in order to see the later move and up events of a fling.
        return true;
    }
}
