/*
 * Shows one week or month of a holder's heart-rate records in landscape, drawn as a tendency line,
 * a bar chart built from the record dates, or a time-of-day scatter. onCreateView binds the views,
 * sets the default week range and chart type, styles all three charts and builds two popups, then
 * fetches data. Each later change of period, frequency or type goes back through loadData, whose
 * success callback stores the list and calls showSuccess to draw the chart for currentType. start,
 * end, weekNum, currentFrequency and currentType are the state those paths read and write.
 * currentType and currentFrequency are static, so every instance of the fragment shares them.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.LandScapePopwindowAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.HeartRateIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.FrequencyChartUtils;
import com.fenribex.healthyplatform.utils.NoneValueFormatter;
import com.fenribex.healthyplatform.utils.SymptomsDiagnosisUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Landscape fragment that shows every heart-rate record of a week or month window, drawn
 * as one of three chart types chosen from a popup.
 */
public class HeartRateDetailsLandScapeFragment extends BaseFragment {
    /**
     * Holds a TYPE_ value from 1 to 3. The chart-type popup sets it to position plus one, and
     * showSuccess switches on it.
     */
    private static int currentType;//当前的图形类型
    private int holderId;
    private String start;
    private String end;
    private int pageNumber;
    private int pageSize;
    private int weekNum;
    /**
     * Holds FREQUENCY_WEEK or FREQUENCY_MONTH and decides whether weekNum steps by weeks or by
     * months.
     */
    private static int currentFrequency;//当前的时间频率
    private PopupWindow frequency_popubWindow;
    private RecyclerView frequency_rv;
    private PopupWindow chartType_popubWindow;
    private RecyclerView chartType_rv;
    /**
     * Each flag records whether its RecyclerView already has an item listener, so opening the
     * popup again does not add a second one.
     */
    private boolean frequencyListenerAdded, chartTypeListenerAdded;
    private static final int FREQUENCY_WEEK = 1;
    private static final int FREQUENCY_MONTH = 2;
    private static final int TYPE_TENDENCY = 1;
    private static final int TYPE_FREQUENCY = 2;
    private static final int TYPE_CHANGE = 3;
    private List<HeartRateIndexBean> heartRateList;
    @BindView(R.id.ll_trendency_legend)
    LinearLayout trendency_ll;//线形图图例
    @BindView(R.id.ll_frequency_legend)
    LinearLayout frequencty_ll;//柱形图图例
    @BindView(R.id.tv_time_heartRate_deatils_landscape)
    TextView time_heartRate_landscape_tv;
    @BindView(R.id.tv_prompt_heartRate_details)
    TextView prompt_heartRate_details_tv;//提示语
    @BindView(R.id.lChart_heartRate_details)
    LineChart lineChart;
    @BindView(R.id.bChart_heartRate_details)
    BarChart barChart;
    @BindView(R.id.sChart_heartRate_details)
    ScatterChart scatterChart;
    @BindView(R.id.btn_frequency_heartRate_details)
    Button frequency_heartRate_details_btn;
    @BindView(R.id.btn_type_heartRate_details)
    Button type_heartRate_details_btn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views must be bound before initView and the loads, which all use the bound fields,
        // and initData must run before loadData because it sets start and end.
        View view = inflater.inflate(R.layout.fragment_heartrate_details, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        initPopupWindow();
        loadData(start, end);
        return view;
    }

    private void loadData(String start, String end) {
        // The request runs asynchronously, so the fields it updates are set later on the callback,
        // not when this method returns.
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        // One page as large as the range: every record of the week or month, oldest first.
        Call<ReturnBean<List<HeartRateIndexBean>>> call = httpApi.getHeartRateList(holderId, start, end, pageNumber, pageSize, "asc");
        call.enqueue(new Callback<ReturnBean<List<HeartRateIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<HeartRateIndexBean>>> call, Response<ReturnBean<List<HeartRateIndexBean>>> response) {
                // The response can arrive after the view is gone, and showSuccess touches the
                // chart views, so the callback stops when there is no view.
                if (getView() == null) {
                    return;
                }
                ReturnBean<List<HeartRateIndexBean>> returnBean = response.body();
                // An empty body is reported with the same network message as a failed call.
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // Only code "1" counts as success. Any other code shows the server's message and
                // leaves the previous list and charts as they are.
                if ("1".equals(returnBean.getCode())) {
                    heartRateList = new ArrayList<HeartRateIndexBean>();
                    heartRateList = returnBean.getObject();
                    // The new list replaces the old one before drawing, so whichever chart is
                    // shown always reflects the latest range.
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

    private void showSuccess() {
        // Exactly one chart is made visible, and only the bar chart shows its legend row. A
        // currentType outside 1 to 3 changes no chart and only updates the date text.
        switch (currentType) {
            case TYPE_TENDENCY:
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                scatterChart.setVisibility(View.GONE);
                trendency_ll.setVisibility(View.GONE);
                frequencty_ll.setVisibility(View.GONE);
                showLineChart();
                break;
            case TYPE_FREQUENCY:
                lineChart.setVisibility(View.GONE);
                barChart.setVisibility(View.VISIBLE);
                scatterChart.setVisibility(View.GONE);
                trendency_ll.setVisibility(View.GONE);
                frequencty_ll.setVisibility(View.VISIBLE);
                showBarChart();
                break;
            case TYPE_CHANGE:
                lineChart.setVisibility(View.GONE);
                barChart.setVisibility(View.GONE);
                scatterChart.setVisibility(View.VISIBLE);
                trendency_ll.setVisibility(View.GONE);
                frequencty_ll.setVisibility(View.GONE);
                showScatterChart();
                break;
            default:
                break;
        }
        // The range label uses the start and end fields, so it follows whatever period the last
        // navigation or popup choice set.
        time_heartRate_landscape_tv.setText(DateUtils.toMD(start)+"-"+ DateUtils.toMD(end));
    }

    private void showLineChart() {
        // There is one x label per record, not per day, so two readings on the same day give two
        // points with the same date label.
        List<String> xLable = new ArrayList<>();
        for(int i = 0; i< heartRateList.size(); i++){
            xLable.add(DateUtils.toMD(heartRateList.get(i).getDetectedDate()));
        }
        float[] value = new float[heartRateList.size()];
        ArrayList<Entry> hightValues = new ArrayList<>();
        ArrayList<Entry> lowValues = new ArrayList<>();
        for(int i = 0; i< heartRateList.size(); i++){
            value[i] = heartRateList.get(i).getHeartRateValue();
            // Each record becomes an entry whose value is the rate and whose x position is its
            // list index, matching the label at the same index.
            hightValues.add(new Entry(value[i],i));
        }


        //set1
        LineDataSet set1 = new LineDataSet(hightValues, "DataSet 1");
        // The line and circle colours come from the same per-value array, so a point outside 60 to
        // 100 and its segment are drawn yellow.
        set1.setColors(getLineChartColor(value));
        set1.setCircleColors(getLineChartColor(value));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        //set2
        LineDataSet set2 = new LineDataSet(lowValues, "DataSet 2");
        set2.setColor(getResources().getColor(R.color.yellow_barChart));
        set2.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(false);
        set2.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // Only set1 is added to the data passed to the chart.
        dataSets.add(set1);
        LineData data = new LineData(xLable, dataSets);
        lineChart.setData(data);
        lineChart.invalidate();

        //提示语
        if(heartRateList.size()!=0){
            // The records arrive in ascending order, so the last one is the latest reading and
            // supplies the hint. An empty period clears the hint instead of indexing into an empty
            // list.
            prompt_heartRate_details_tv.setText(getCurrentHeartRateMsg(heartRateList.get(heartRateList.size()-1)));
        }else{
            prompt_heartRate_details_tv.setText("");
        }
    }

    /**
     * Picks a color for each value. Values outside 60 to 100 get the yellow color and all others
     * get the main color.
     */
    private int[] getLineChartColor(float[] value) {
        int[] colors = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            // The bounds are inclusive: 60 and 100 take the main colour, while 59.5 and 101 take
            // yellow.
            if (value[i] < 60 || value[i] > 100) {
                colors[i] = getActivity().getResources().getColor(R.color.yellow_barChart);
            } else {
                colors[i] = getActivity().getResources().getColor(R.color.main);
            }
        }
        return colors;
    }

    private String getCurrentHeartRateMsg(HeartRateIndexBean heartRateIndexBean) {
        // The value is shown with its unit, and the index value is passed to the common
        // judgment helper to get the status text.
        String s = getResources().getString(R.string.index_heartRate) + ":" + heartRateIndexBean.getHeartRateValue() + getResources().getString(R.string.addData_bloodPressure_heartRate_range);
        // Two tab characters separate the reading and unit from the status text.
        s = s + "\t\t" + SymptomsDiagnosisUtils.judgeCommonIndexValue(getActivity(),
                heartRateIndexBean.getHeartRateIndexValue());
        return s;
    }

    /**
     * One bar per day with its count of readings, and the period's total in the hint.
     */
    private void showBarChart() {
        // The full detected-date strings are passed unchanged, in the ascending order the query
        // returned, along with the hint string resource for FrequencyChartUtils to use.
        List<String> dates = new ArrayList<>();
        for (HeartRateIndexBean heartRateIndexBean : heartRateList) {
            dates.add(heartRateIndexBean.getDetectedDate());
        }
        FrequencyChartUtils.showCountPerDay(getActivity(), barChart, prompt_heartRate_details_tv, dates, R.string.landScape_heartRate_frequency_hint);
    }

    /**
     * Plots each record's rate (y) against its time of day (x label HH:mm), sorted by time of day,
     * each point coloured as the tendency line colours rates.
     */
    private void showScatterChart() {
        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<String> xLabls = new ArrayList<>();
        // The sort reorders heartRateList itself, so after a scatter draw the field stays in
        // time-of-day order until the next successful load replaces it.
        List<HeartRateIndexBean> sortList = sortHeartRateList(heartRateList);
        float[] value = new float[sortList.size()];
        for (int i = 0; i < sortList.size(); i++) {
            value[i] = sortList.get(i).getHeartRateValue();
            // The x position is the rank after sorting, not the clock time, so the points are
            // spaced evenly whatever the gaps between readings. For example, readings at 07:15 and
            // 08:30 sit at 0 and 1.
            yVals1.add(new Entry(value[i], i));
            xLabls.add(timeOfDay(sortList.get(i)));
        }
        ScatterDataSet set1 = new ScatterDataSet(yVals1, "");
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        set1.setColors(getLineChartColor(value));
        set1.setDrawValues(false);
        set1.setScatterShapeSize(10);
        ArrayList<IScatterDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        scatterChart.setData(new ScatterData(xLabls, dataSets));
        scatterChart.invalidate();
        prompt_heartRate_details_tv.setText(R.string.landScape_heartRate_change_hint);
    }

    /**
     * "HH:mm" of the record's "yyyy-MM-dd HH:mm:ss" time.
     */
    private static String timeOfDay(HeartRateIndexBean heartRateIndexBean) {
        // Takes characters 11 to 15 of the string. A date string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        return heartRateIndexBean.getDetectedDate().substring(11, 16);
    }

    /**
     * Selection sort, in place, by ascending time of day. The same list is returned and no new
     * list is made, so the caller's list is reordered.
     */
    private List<HeartRateIndexBean> sortHeartRateList(List<HeartRateIndexBean> heartRateList) {
        for (int i = 0; i < heartRateList.size(); i++) {
            int position = i;
            String temp = timeOfDay(heartRateList.get(i));
            HeartRateIndexBean tmpBean = heartRateList.get(i);
            for (int j = i + 1; j < heartRateList.size(); j++) {
                // A plain string comparison orders zero-padded HH:mm correctly, for example
                // "09:05" before "10:00". The strict less-than keeps the first of two equal times.
                if (timeOfDay(heartRateList.get(j)).compareTo(temp) < 0) {
                    temp = timeOfDay(heartRateList.get(j));
                    tmpBean = heartRateList.get(j);
                    position = j;
                }
            }
            // Swaps the earliest time of day found into position i; when position equals i, the
            // two sets leave the list unchanged.
            heartRateList.set(position, heartRateList.get(i));
            // Trace for [10:00, 08:00, 09:00]: at i 0 the record at 08:00 moves to the front,
            // giving [08:00, 10:00, 09:00], and at i 1 the record at 09:00 moves to the middle,
            // giving [08:00, 09:00, 10:00].
            heartRateList.set(i, tmpBean);
        }
        return heartRateList;
    }

    /**
     * Maps each pair of values at the same index through judgeBloodPressureState: a result of 0 or
     * 1 gives the main colour, 8 gives red and any other result gives yellow. If lowValue is
     * shorter than hightValue, reading it throws IndexOutOfBoundsException.
     */
    private List<Integer> getScatterValueColor(ArrayList<Integer> hightValue, ArrayList<Integer> lowValue) {
        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < hightValue.size(); i++) {
            int result = SymptomsDiagnosisUtils.judgeBloodPressureState(hightValue.get(i), lowValue.get(i));
            if (0 == result || 1 == result) {
                colors.add(getResources().getColor(R.color.main));
            } else if (8 == result) {
                colors.add(getResources().getColor(R.color.red_barChart));
            } else {
                colors.add(getResources().getColor(R.color.yellow_barChart));
            }
        }
        return colors;
    }

    @Override
    protected void initData() {
        super.initData();
        // sp comes from BaseFragment, and the holder whose records are fetched is read from its
        // "holderId" entry.
        holderId = sp.getInt("holderId");
        // Both static fields are reset on each view creation, so a new view always opens on the
        // weekly tendency line, whatever an earlier instance chose.
        currentType = TYPE_TENDENCY;
        currentFrequency = FREQUENCY_WEEK;
        start = DateUtils.getCurrentWeekStart();
        // The first range runs from the start of the current week to now. Stepping back and then
        // forward again replaces it with the bounds from getWeekStartDate(0) and
        // getWeekLastDate(0).
        end = DateUtils.getCurrentTime();
        // One page that holds the whole range.
        pageNumber = 1;
        pageSize = Integer.MAX_VALUE;
        // weekNum counts how many periods back from the current one are shown, for both weeks and
        // months, and 0 is the current one.
        weekNum = 0;
    }

    @Override
    protected void initView() {
        //线状图
        lineChart.setDrawGridBackground(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(false);
        lineChart.setHighlightPerDragEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);
        lineChart.setDescription("");
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setEnabled(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // Fixed 0 to 200 range, so rates above 100 are not clipped.
        leftAxis.setAxisMaxValue(200f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        lineChart.getAxisRight().setEnabled(false);
        Legend l = lineChart.getLegend();
        // The legend is turned off, so the legend form set next has no visible effect.
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);

        //柱状图
        barChart.setDescription("");
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setHighlightFullBarEnabled(false);
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        barChart.setDrawBarShadow(false);
        barChart.getAxisRight().setEnabled(false);
        barChart.setDragEnabled(true);
        YAxis barchartLeftAxis = barChart.getAxisLeft();
        barchartLeftAxis.setTextColor(getResources().getColor(R.color.grey_second));
        barchartLeftAxis.setTextSize(10);
        barchartLeftAxis.setEnabled(true);
        barchartLeftAxis.setDrawGridLines(true);
        barchartLeftAxis.setDrawAxisLine(false);
        barchartLeftAxis.setDrawTopYLabelEntry(true);
        // The bar axis starts at 0 and has no fixed maximum, so its top follows the largest bar in
        // the period.
        barchartLeftAxis.setAxisMinValue(0f);
        barchartLeftAxis.setValueFormatter(new NoneValueFormatter());
        XAxis xLabels = barChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xLabels.setEnabled(true);
        xLabels.setDrawGridLines(false);
        xLabels.setAxisMinValue(0f);
        Legend barChartLegend = barChart.getLegend();
        barChartLegend.setEnabled(false);
        barChartLegend.setDrawInside(false);
        barChartLegend.setFormSize(4);
        barChartLegend.setFormToTextSpace(4);
        barChartLegend.setXEntrySpace(1);

        //散点图
        scatterChart.setDescription("");
        scatterChart.setDrawGridBackground(false);
        scatterChart.setTouchEnabled(true);
        scatterChart.setVisibleXRangeMaximum(150f);
        scatterChart.setBackgroundColor(getResources().getColor(R.color.white));
        scatterChart.setDragEnabled(true);
        scatterChart.setScaleEnabled(true);
        // Charts in this library draw value labels only while the visible entry count is below
        // this maximum, and set1 turns value drawing off in any case.
        scatterChart.setMaxVisibleValueCount(200);
        scatterChart.setPinchZoom(true);
        Legend scatterChartLegend = scatterChart.getLegend();
        scatterChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        scatterChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        scatterChartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
        scatterChartLegend.setDrawInside(false);
        scatterChartLegend.setEnabled(false);
        scatterChartLegend.setXOffset(5f);

        YAxis yl = scatterChart.getAxisLeft();
        yl.setAxisMinValue(0f);
        // 0 to 200, as the tendency line, so rates above 100 are not clipped.
        yl.setAxisMaxValue(200f);
        yl.setYOffset(20);
        yl.setGridColor(getResources().getColor(R.color.grey_second));
        yl.setTextColor(getResources().getColor(R.color.grey_second));
        scatterChart.getAxisRight().setEnabled(false);
        XAxis xl = scatterChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setEnabled(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAvoidFirstLastClipping(true);
        xl.setTextColor(getResources().getColor(R.color.grey_second));
    }

    //初始化popupWindow
    private void initPopupWindow() {
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        frequency_rv = (RecyclerView) popupView.findViewById(R.id.rv_popupWindow);
        frequencyListenerAdded = false;
        // Sizes are given in dp and converted to pixels, so the popups keep the same size on
        // screens of different density.
        frequency_popubWindow = new PopupWindow(popupView, DensityUtils.dp2px(getActivity(), 98), DensityUtils.dp2px(getActivity(), 82));
        frequency_popubWindow.setFocusable(false);
        // The background drawable is set together with outside-touchable so that a tap outside the
        // popup dismisses it.
        frequency_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        frequency_popubWindow.setOutsideTouchable(true);
        frequency_rv.setHasFixedSize(true);
        frequency_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        frequency_rv.setLayoutManager(mLayoutManager);
        frequency_rv.setItemAnimator(new DefaultItemAnimator());
        List<String> frequency = new ArrayList<>();
        // The frequency list order matches the constants: position 0 is week, which maps to
        // FREQUENCY_WEEK 1, and position 1 is month, which maps to FREQUENCY_MONTH 2.
        frequency.add(getActivity().getResources().getString(R.string.index_details_week));
        frequency.add(getActivity().getResources().getString(R.string.month));
        LandScapePopwindowAdapter adapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, frequency);
        frequency_rv.setAdapter(adapter);

        //弹出窗口2
        View chartTypeView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        chartType_rv = (RecyclerView) chartTypeView.findViewById(R.id.rv_popupWindow);
        // New RecyclerViews have no listeners yet, so both flags are reset alongside them.
        chartTypeListenerAdded = false;
        chartType_popubWindow = new PopupWindow(chartTypeView, DensityUtils.dp2px(getActivity(), 120), DensityUtils.dp2px(getActivity(), 123));
        chartType_popubWindow.setFocusable(false);
        chartType_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        chartType_popubWindow.setOutsideTouchable(true);
        chartType_rv.setHasFixedSize(true);
        chartType_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager chartTypeLayoutManager = new LinearLayoutManager(getActivity());
        chartType_rv.setLayoutManager(chartTypeLayoutManager);
        chartType_rv.setItemAnimator(new DefaultItemAnimator());
        // Position i becomes currentType i + 1. In this order the first item maps to
        // TYPE_TENDENCY, the second to TYPE_FREQUENCY and the third to TYPE_CHANGE.
        List<String> chartType = new ArrayList<>();
        chartType.add(getActivity().getResources().getString(R.string.landScape_tendency));
        chartType.add(getActivity().getResources().getString(R.string.landScape_frequency));
        chartType.add(getActivity().getResources().getString(R.string.landScape_heartRateChange));
        LandScapePopwindowAdapter chartTypeadapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, chartType);
        chartType_rv.setAdapter(chartTypeadapter);
    }

    @OnClick({R.id.ibtn_previous_time_heartRate_details, R.id.ibtn_next_time_heartRate_details,
            R.id.btn_frequency_heartRate_details, R.id.btn_type_heartRate_details,
            R.id.ibtn_indexList_heartRate_details, R.id.ibtn_portrait_heartRate_details})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_indexList_heartRate_details:
                Intent recordlist = new Intent();
                // indexType 4 tells IndexListActivity which index to list, and onBackPressed then
                // closes this screen so the list replaces it.
                recordlist.putExtra("indexType", 4);
                recordlist.setClass(getActivity(), IndexListActivity.class);
                startActivity(recordlist);
                getActivity().onBackPressed();
                break;
            case R.id.btn_frequency_heartRate_details:
                showPopupWindow(1);
                break;
            case R.id.btn_type_heartRate_details:
                showPopupWindow(2);
                break;
            case R.id.ibtn_previous_time_heartRate_details:
                // Previous moves one period further back, and the range becomes the full bounds of
                // that week or month, not ending at the current time.
                weekNum++;
                if (currentFrequency == FREQUENCY_WEEK) {
                    start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
                    end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
                } else if (currentFrequency == FREQUENCY_MONTH) {
                    start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
                    end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
                }
                loadData(start, end);
                break;
            case R.id.ibtn_next_time_heartRate_details:
                // Next only moves forward while weekNum is above 0, so it stops at the current
                // period, and a tap at 0 does nothing.
                if (weekNum > 0) {
                    weekNum--;
                    if (currentFrequency == FREQUENCY_WEEK) {
                        start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
                    } else if (currentFrequency == FREQUENCY_MONTH) {
                        start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
                    }
                    loadData(start, end);
                }
                break;
            case R.id.ibtn_portrait_heartRate_details:
                // The event carrying 4 is posted before onBackPressed, so its receiver gets it as
                // this screen closes.
                EventBusUtils.post(new MessageEvent.SubmitData(4));
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    //显示弹出窗口
    private void showPopupWindow(int type) {
        // type 1 opens the frequency popup and type 2 opens the chart-type popup.
        if (type == 1) {
            // The popup opens 1 pixel up from the bottom of its button, and it is shown on every
            // tap even when its listener is already attached.
            frequency_popubWindow.showAsDropDown(frequency_heartRate_details_btn, 0, -1);
            if (frequencyListenerAdded) {
                return;
            }
            frequencyListenerAdded = true;
            // The listener is added on the first opening only, so a tap runs loadData once.
            frequency_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    frequency_heartRate_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    // weekNum is kept when the frequency changes, so being three weeks back and
                    // then choosing month shows the month three back.
                    currentFrequency = i + 1;
                    if (currentFrequency == FREQUENCY_WEEK) {
                        start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
                    } else if (currentFrequency == FREQUENCY_MONTH) {
                        start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
                    }
                    // The popup is dismissed only after the reload has been started, and the new
                    // data is drawn later in the loadData callback.
                    loadData(start, end);
                    frequency_popubWindow.dismiss();
                }
            });
        } else if (type == 2) {
            chartType_popubWindow.showAsDropDown(type_heartRate_details_btn, 0, -1);
            if (chartTypeListenerAdded) {
                return;
            }
            chartTypeListenerAdded = true;
            chartType_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    type_heartRate_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    // Reloads the current range in the chosen type.
                    currentType = i + 1;
                    // The current start and end are reused, so changing the chart type redraws the
                    // same period.
                    loadData(start, end);
                    chartType_popubWindow.dismiss();
                }
            });
        }
    }


    private int[] getChartValueColors() {
        int[] colors = null;
        return colors;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Clears the support Fragment's private child manager field after the view is
            // destroyed. If that field does not exist in the support library in use,
            // NoSuchFieldException is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding here, after the view is gone, nulls the bound fields. Any later callback is
        // already stopped by the getView check in loadData, and a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
        super.onDestroy();
    }
}
