/*
 * Shows one holder's blood-oxygen readings as a seven-bar chart, with text fields for the first
 * record of the response. onCreateView binds the views, attaches a fling detector and configures
 * the chart in initView, then starts loadData. A successful response replaces bloodOxygenList, and
 * showSuccess redraws from it. holderId, pageNumber and pageSize, set in initData, feed every
 * request, and a SubmitData event reloads on the main thread. An upward fling opens
 * IndexListActivity with indexType 2. onDestroy cancels the pending request, clears the bound
 * views and unregisters from the event bus.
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
import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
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
 * 项目名：HealthyPlatform
 * 包名：   com.fenribex.healthyplatform.ui
 * 描述：血氧指标
 */

public class BloodOxygenIndexFragment extends BaseFragment implements View.OnTouchListener {

    @BindView(R.id.bChart_bloodOxygen_index)
    BarChart barChart;
    @BindView(R.id.tv_date_bloodOxygen_index)
    TextView date_bloodOxygen_tv;
    @BindView(R.id.tv_bloodOxygen_bloodOxygen_index)
    TextView bloodOxygen_bloodOxygen_tv;
    @BindView(R.id.tv_heartRate_bloodOxygen_index)
    TextView heartRate_bloodOxygen_tv;
    @BindView(R.id.tv_bloodOxygen_suggestion)
    TextView suggestion_bloodOxygen_tv;

    /**
     * Holder whose readings are requested; read in initData.
     */
    private int holderId;
    private int pageNumber;
    /**
     * initData sets page 1 and 20 records per page, and nothing here changes them, so every reload
     * asks for the same page.
     */
    private int pageSize;
    /**
     * Records from the last successful response, newest first as requested with "desc"; replaced
     * whole on each success.
     */
    private List<BloodOxygenIndexBean> bloodOxygenList;

    private GestureDetector mGestureDetector;

    /**
     * The request most recently started, kept so a newer load or onDestroy can cancel it.
     */
    private Call<ReturnBean<List<BloodOxygenIndexBean>>> bloodOxygenCall;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloodoxygen_index, null, false);
        // unbinder is inherited from BaseFragment and released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // Touches on the root view go to onTouch, which feeds the gesture detector built in
        // initView.
        view.setOnTouchListener(this);
        initView();
        // The request runs asynchronously, so the chart stays empty until the response arrives.
        loadData();
        return view;
    }

    private void loadData() {
        // The requested range runs from the start of the current month up to now.
        String startDate = DateUtils.getCurrentMonthStart();
        String endDate = DateUtils.getCurrentTime();
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        final Call<ReturnBean<List<BloodOxygenIndexBean>>> stringCall = httpApi
                .getBloodOxygenMsg(
                        holderId,
                        startDate,
                        endDate,
                        pageNumber,
                        pageSize,
                        "desc"

                );
        // Cancelling the previous call before replacing it keeps an older, slower response from
        // overwriting a newer one; the cancelled call ends in onFailure, which returns early.
        if (bloodOxygenCall != null) {
            bloodOxygenCall.cancel();
        }
        bloodOxygenCall = stringCall;
        stringCall.enqueue(new Callback<ReturnBean<List<BloodOxygenIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Response<ReturnBean<List<BloodOxygenIndexBean>>> response) {
                // An HTTP error or empty body has no ReturnBean and is reported like a failed
                // request.
                ReturnBean<List<BloodOxygenIndexBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // Code "1" marks success; any other code shows the server's message and leaves the
                // previous list and chart as they were.
                if ("1".equals(returnBean.getCode())) {
                    bloodOxygenList = returnBean.getObject();
                    showSuccess();
                } else {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Throwable t) {
                // A call cancelled by a newer load or by onDestroy is not a network failure and
                // shows no toast.
                if (call.isCanceled()) {
                    return;
                }
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            }
        });
    }

    private void showSuccess() {
        // An empty list leaves the chart and all texts unchanged.
        if (bloodOxygenList.size() != 0) {
            suggestion_bloodOxygen_tv.setText(bloodOxygenList.get(0).getRemark());

            // Seven bars, each a one-value entry at x index 0 to 6, start at zero so a short list
            // still draws seven bars.
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            float[] value = new float[7];

            for (int i = 0; i < value.length; i++) {
                value[i] = 0;
                yVals1.add(new BarEntry(new float[]{value[i]}, i));
            }

            if (bloodOxygenList.size() >= 7) {
                // The newest seven records (the list is newest first) go oldest left, newest right.
                for (int i = 0, j = 6; i < 7; i++, j--) {
                    // With ten records, bar 0 gets element 6 and bar 6 gets element 0; elements 7
                    // to 9 are not charted.
                    value[i] = bloodOxygenList.get(j).getHightValue();
                    yVals1.set(i, new BarEntry(new float[]{value[i]}, i));
                }
            } else {
                // With fewer than seven records, they fill the bars oldest first and the bars after
                // the newest stay at the zero placeholders.
                for (int i = 0; i < bloodOxygenList.size(); i++) {
                    // With three records, bar 0 gets element 2, bar 1 element 1 and bar 2 element
                    // 0, and bars 3 to 6 stay zero.
                    value[i] = bloodOxygenList.get(bloodOxygenList.size() - 1 - i).getHightValue();
                    yVals1.set(i, new BarEntry(new float[]{value[i]}, i));
                }
            }

            // This branch runs only on a reload after an earlier successful load, such as after a
            // SubmitData event.
            if (barChart.getData() != null &&
                    barChart.getData().getDataSetCount() > 0) {
                // Reuses the existing data set so only values and colors change, with no new
                // animation; the data is told to recompute its bounds and the chart its layout.
                BarDataSet set1 = ((BarDataSet) barChart.getData()
                        .getDataSetByIndex(0));
                set1.setYVals(yVals1);
                set1.setColors(getChartValueColors(value));
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet set1;

                set1 = new BarDataSet(yVals1, "2016-12-05");

                // One color per bar, in the same order as the values.
                int[] colors = getChartValueColors(value);
                set1.setColors(colors);
                set1.setBarShadowColor(getResources().getColor(R.color.background_barChart));
                set1.setBarBorderColor(R.color.white);
                set1.setHighLightAlpha(111);
                set1.setHighlightEnabled(false);
                set1.setBarSpacePercent(60f);
                set1.setStackLabels(new String[]{"正常", "偏高"});

                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);

                // One empty label per bar, since BarData takes an x label for each index and the
                // bars carry no captions.
                ArrayList<String> xLalel = new ArrayList<>();
                for (int i = 0; i < yVals1.size(); i++) {
                    xLalel.add("");
                }
                BarData data = new BarData(xLalel, dataSets);
                data.setValueTextColor(Color.WHITE);
                barChart.setBorderWidth(0.3f);
                data.setDrawValues(false);
                // Setting data happens only on the first successful load; later loads take the
                // branch above.
                barChart.setData(data);
                //数据绘制结束，执行动画
                barChart.animateXY(1500, 1500);
            }
            // Redraws after either branch.
            barChart.invalidate();

            // The texts come from element 0, the first record in the "desc" order the request asks
            // for.
            bloodOxygen_bloodOxygen_tv.setText(String.valueOf(bloodOxygenList.get(0).getHightValue()));
            bloodOxygen_bloodOxygen_tv.setTextColor(getResources().getColor(R.color.main));
            // The heart-rate field shows the record's low value, next to the high value shown as
            // blood oxygen.
            heartRate_bloodOxygen_tv.setText(String.valueOf(bloodOxygenList.get(0).getLowValue()));
            heartRate_bloodOxygen_tv.setTextColor(getResources().getColor(R.color.main));
            date_bloodOxygen_tv.setText(bloodOxygenList.get(0).getDetectedDate());

        }
    }

    @Override
    protected void initData() {
        super.initData();
        // holderId is read from sp under the key "holderId".
        holderId = sp.getInt("holderId");
        pageNumber = 1;
        // Together with pageNumber, this fixes every request to the first 20 records of the range.
        pageSize = 20;
    }

    @Override
    protected void initView() {
        // Built here, before any touch can reach onTouch, so onTouch always has a detector to
        // feed.
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            // 重写onFling方法
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                boolean result = false;
                // 参数解释：
                // e1：第1个ACTION_DOWN MotionEvent
                // e2：最后一个ACTION_MOVE MotionEvent
                // velocityX：X轴上的移动速度，像素/秒
                // velocityY：Y轴上的移动速度，像素/秒
                // 触发条件 ：
                // 向上的Y轴位移大于FLING_MIN_DISTANCE，且Y轴移动速度不小于FLING_MIN_VELOCITY个像素/秒
                final int FLING_MIN_DISTANCE = 200, FLING_MIN_VELOCITY = 100;
                // A fling slower than 100 px/s vertically is consumed without navigating.
                if (Math.abs(velocityY) < FLING_MIN_VELOCITY) {
                    return true;
                }
                // Positive when the finger moved up; for example, down at y 900 and release at 650
                // gives 250, over 200, so the record list opens.
                if (e1.getRawY() - e2.getRawY() > FLING_MIN_DISTANCE) {
                    Intent recordlist = new Intent();
                    recordlist.setClass((getActivity()), IndexListActivity.class);
                    recordlist.putExtra("indexType", 2);
                    startActivity(recordlist);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);

                    result = true;
                } else {
                    // Downward or shorter flings fall back to the default handling.
                    result = super.onFling(e1, e2, velocityX, velocityY);
                }
                return result;
            }
        });

        barChart.setDescription("");// 数据描述

        barChart.setMaxVisibleValueCount(40);
        barChart.setMaxVisibleValueCount(40);

        // 是否可以缩放 x和y轴, 默认是true
        barChart.setPinchZoom(false);
        // 是否显示表格颜色
        barChart.setDrawGridBackground(false);

        barChart.setDrawValueAboveBar(false);
        barChart.setHighlightFullBarEnabled(false);
        // Scaling off in both directions keeps all seven bars fixed in view.
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        // 是否显示线形阴影
        barChart.setDrawBarShadow(true);

        // 不显示右边的y轴
        barChart.getAxisRight().setEnabled(false);
        // 设置左边y轴的数据
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.grey_second));
        leftAxis.setTextSize(10);
        leftAxis.setDrawGridLines(false);
        // The y axis is fixed from 0 to 120, so bar heights compare across loads and values above
        // 100 still fit.
        leftAxis.setAxisMaxValue(120f);
        leftAxis.setDrawAxisLine(false);
        //同时显示最上y轴上数据
        leftAxis.setDrawTopYLabelEntry(true);
        //设置y轴最小取值,不设置此项默认为零
        leftAxis.setAxisMinValue(0f);

        //  设置x轴的数据
        XAxis xLabels = barChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);
        // The x axis is hidden, and so is the legend below, so the bars appear without labels.
        xLabels.setEnabled(false);
        xLabels.setDrawGridLines(false);
        Legend legend = barChart.getLegend();
        // 设置比例图标示，就是那个一组y的value的
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);

        legend.setEnabled(false);

        legend.setDrawInside(false);
        legend.setFormSize(4);
        legend.setFormToTextSpace(4f);
        legend.setXEntrySpace(1f);
    }

    /**
     * Colors each bar by value: above 100 yellow, above 93 up to 100 the main color, 93 and below
     * red. For example, 95 is main, 93 is red, and the zero placeholders are red.
     */
    private int[] getChartValueColors(float[] value) {
        int[] colors = new int[value.length];
        for (int i = 0, j = 0; i < colors.length; i++, j++) {
            if (value[j] > 100) {
                //偏高
                colors[i] = getResources().getColor(R.color.yellow_barChart);
            } else if (value[j] > 93) {
                //正常
                colors[i] = getResources().getColor(R.color.main);
            } else {
                //偏低
                colors[i] = getResources().getColor(R.color.red_barChart);
            }
        }
        return colors;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the first ACTION_DOWN, which Android requires for this view to
        // receive the rest of the gesture the detector needs to see a fling.
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here lets updateData receive SubmitData events.
        EventBusUtils.register(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling first sends a pending call to onFailure, which returns early instead of
        // showing a toast.
        if (bloodOxygenCall != null) {
            bloodOxygenCall.cancel();
        }
        // After this, the bound view fields are null.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    //   接收订阅的事件
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void updateData(MessageEvent.SubmitData event) {
        // Any SubmitData event reloads the current month on the main thread; priority 1 delivers
        // it ahead of subscribers with default priority.
        loadData();
    }
}
