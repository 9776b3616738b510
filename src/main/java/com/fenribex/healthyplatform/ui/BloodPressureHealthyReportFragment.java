/*
 * Shows one monthly blood pressure report in two parts: a line chart of systolic, diastolic and
 * heart rate readings, and a wheel whose items are weighted by the count in each of five
 * categories. initData reads the holder id from preferences and the report id from the arguments.
 * onCreateView binds the views, starts two independent Retrofit requests through loadData, and
 * styles the still-empty chart with initView. Each request's success callback stores its list in a
 * field and draws it: showSuccess draws the readings and showAnalysisSuccess draws the counts. The
 * two requests may finish in either order.
 */
package com.fenribex.healthyplatform.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.BloodPressureAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodPressureReportBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.dlazaro66.wheelindicatorview.WheelIndicatorItem;
import com.dlazaro66.wheelindicatorview.WheelIndicatorView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 血压数据详情界面
 */
public class BloodPressureHealthyReportFragment extends BaseFragment {
    /**
     * Readings from the report request, one chart point per reading in server order; replaced on
     * each successful response and read only by showSuccess.
     */
    private List<BloodPressureReportBean>bloodPressureList;
    /**
     * Sent with both requests to choose whose report is fetched; read from the preferences helper
     * in initData.
     */
    private int holderId;
    /**
     * Is -1 when the arguments carry no report id, which makes loadData skip both requests.
     */
    private int monthReportId;

    /**
     * Per-category counts from the analysis request; showAnalysisSuccess reads positions 0 to 4,
     * so the server must send at least five entries in that order.
     */
    private List<BloodPressureAnalysisHealthyReportBean> bloodPressureAnalysisList;

    @BindView(R.id.tv_title_detatils_healthyReport)TextView title_details_healthyReport_tv;   //血压标题
    @BindView(R.id.tv_safe_legend_details_healthyReport)TextView safe_legend_details_healthyReport_tv;  //参考图中收缩压图例
    @BindView(R.id.tv_warning_legend_details_healthyReport)TextView warning_legend_details_healthyReport_tv;   //参考图中舒张压图例
    @BindView(R.id.tv_serious_legend_details_healthyReport)TextView serious_legend_details_healthyReport_tv;   //参考图中心率图例

    @BindView(R.id.lChart_details_healthyReport)LineChart lineChart_details_healthyReport;

    @BindView(R.id.tv_title_analysis_details_healthyReport)TextView title_analysis_healthyReport_tv;   //统计标题
    @BindView(R.id.tv_safe_legend_analysis_healthyReport)TextView safe_legend_analysis_healthyReport_tv; //统计中安全图例
    @BindView(R.id.tv_warning_legend_analysis_healthyReport)TextView warning_legend_analysis_healthyReport_tv;   //统计中警告图例
    @BindView(R.id.tv_serious_legend_analysis_healthyReport)TextView serious_legend_analysis_healthyReport_tv;   //统计中严重图例
    @BindView(R.id.indicator_analysis_details_healthyReport)WheelIndicatorView indicatorView_analysis_details_healthyReport;  //统计图

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_healthyreport_details, null);
        // Binding has to come first, because initView writes to the bound fields straight away and
        // the callbacks started by loadData write to them later.
        unbinder = ButterKnife.bind(this, view);
        // The requests are only queued here, and their callbacks run after this method returns, so
        // initView's styling is already in place when data arrives.
        loadData();
        initView();     //每次fragment显示时都加载一次空数据的折线图
        return view;
    }

    /**
     * When offline, this only shows a toast; when monthReportId is -1, it does nothing. Otherwise
     * it sends the readings request and the analysis request, each with its own callback that
     * touches only its own list and view.
     */
    private void loadData(){
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else if (-1 != monthReportId) {
            HttpApi apiService = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<BloodPressureReportBean>>>dataCall = apiService.getBloodPressureReport(holderId, monthReportId, 1, 31);
            dataCall.enqueue(new Callback<ReturnBean<List<BloodPressureReportBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<BloodPressureReportBean>>> call, Response<ReturnBean<List<BloodPressureReportBean>>> response) {
                    // The response can arrive after the fragment's view is gone; returning early
                    // keeps the callback from writing to views that are no longer shown.
                    if (getView() == null) {
                        return;
                    }
                    // body() is null for non-2xx responses, so that case is reported before
                    // getCode() is read.
                    ReturnBean<List<BloodPressureReportBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // The server marks success with code "1". Any other code shows the server's
                    // own message and leaves the chart as it was.
                    if ("1".equals(returnBean.getCode())) {
                        bloodPressureList = new ArrayList<>();
                        // Replaces the empty list made just above unless the server returned null,
                        // so the chart shows exactly what the server returned.
                        if (returnBean.getObject() != null) {
                            bloodPressureList = returnBean.getObject();
                        }
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<BloodPressureReportBean>>> call, Throwable t) {
                    if (getView() == null) {
                        return;
                    }
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
            // A second service instance and call, sent without waiting for the first, so the wheel
            // can be filled before or after the chart.
            HttpApi analysisApiService = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>> analysisCall =
                    analysisApiService.getBloodPressureAnalysisReport(holderId, monthReportId);
            analysisCall.enqueue(new Callback<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>> call, Response<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>> response) {
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<BloodPressureAnalysisHealthyReportBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // Follows the same rules as the readings callback: code "1" draws the wheel,
                    // other codes show the server's message, and a missing body shows the
                    // disconnect prompt.
                    if ("1".equals(returnBean.getCode())) {
                        bloodPressureAnalysisList = new ArrayList<>();
                        bloodPressureAnalysisList = returnBean.getObject();
                        showAnalysisSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<BloodPressureAnalysisHealthyReportBean>>> call, Throwable t) {
                    if (getView() == null) {
                        return;
                    }
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }
    }

    /**
     * Builds one wheel item per category, weighted by that category's count, and animates them at
     * full fill. Position 0 feeds lowItem (red_barChart), 1 normalItem (main), and 2 to 4 h1Item
     * to h3Item (the yellow_hypertension colours). The items are created out of order but added in
     * position order 0 to 4. For example, counts 2, 10, 3, 1 and 0 are added as weights 2, 10, 3,
     * 1 and 0, in that order.
     */
    private void showAnalysisSuccess(){
        indicatorView_analysis_details_healthyReport.refreshDrawableState();
        // The 1 passed to each constructor is replaced right after by setWeight with the
        // category's count.
        WheelIndicatorItem normalItem = new WheelIndicatorItem(1, getResources().getColor(R.color.main));
        normalItem.setWeight(bloodPressureAnalysisList.get(1).getCountNum());
        WheelIndicatorItem lowItem = new WheelIndicatorItem(1, getResources().getColor(R.color.red_barChart));
        lowItem.setWeight(bloodPressureAnalysisList.get(0).getCountNum());
        WheelIndicatorItem h1Item = new WheelIndicatorItem(1, getResources().getColor(R.color.yellow_hypertension_one));
        h1Item.setWeight(bloodPressureAnalysisList.get(2).getCountNum());
        WheelIndicatorItem h2Item = new WheelIndicatorItem(1, getResources().getColor(R.color.yellow_hypertension_two));
        h2Item.setWeight(bloodPressureAnalysisList.get(3).getCountNum());
        WheelIndicatorItem h3Item = new WheelIndicatorItem(1, getResources().getColor(R.color.yellow_hypertension_three));
        h3Item.setWeight(bloodPressureAnalysisList.get(4).getCountNum());
        indicatorView_analysis_details_healthyReport.setFilledPercent(100);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(lowItem);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(normalItem);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(h1Item);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(h2Item);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(h3Item);
        // The animation starts only after all five items have been added, so it covers the
        // complete set.
        indicatorView_analysis_details_healthyReport.startItemsAnimation();
    }

    /**
     * Turns the readings into three chart lines that share one x axis. Each reading i gives one
     * label from its detected date and one point at x index i in each of the systolic, diastolic
     * and heart rate sets. With three readings, there are three month-day labels and each set has
     * points at x 0, 1 and 2. An empty list gives empty sets and no labels, which still replace
     * the chart's data.
     */
    private void showSuccess() {
        List<String> xLable = new ArrayList<>();
        // Labels are built in list order, so label i lines up with the points added at index i
        // below.
        for (int i = 0; i < bloodPressureList.size(); i++) {
            xLable.add(DateUtils.toMD(bloodPressureList.get(i).getDetectedDate()));
        }
        float[] high = new float[bloodPressureList.size()];
        float[] low = new float[bloodPressureList.size()];
        float[] heartRate = new float[bloodPressureList.size()];
        ArrayList<Entry> hightValues = new ArrayList<>();
        ArrayList<Entry> lowValues = new ArrayList<>();
        ArrayList<Entry> heartValues = new ArrayList<>();
        for(int i = 0; i < bloodPressureList.size(); i ++){
            high[i] = Float.valueOf(bloodPressureList.get(i).getHightValue());
            low[i] = Float.valueOf(bloodPressureList.get(i).getLowValue());
            heartRate[i] = Float.valueOf(bloodPressureList.get(i).getHeartRateValue());
            float val1 = high[i];
            float val2 = low[i];
            float val3 = heartRate[i];
            // Entry takes the value first and the x index second, so a reading's three values
            // share the same x position.
            hightValues.add(new Entry(val1, i));
            lowValues.add(new Entry(val2, i));
            heartValues.add(new Entry(val3,i));
        }
        // The three sets differ only in colour: main for systolic, yellow_barChart for diastolic
        // and red_barChart for heart rate. initView turns the chart's own legend off, so the
        // labels "DataSet 1" to "DataSet 3" are never shown.
        LineDataSet set1 = new LineDataSet(hightValues, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.main));
        set1.setCircleColor(getResources().getColor(R.color.main));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);//center is drawn or not
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);// value on top of line

        LineDataSet set2 = new LineDataSet(lowValues, "DataSet 2");
        set2.setColor(getResources().getColor(R.color.yellow_barChart));
        set2.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);//center is drawn or not
        set2.setValueTextSize(9f);
        set2.setDrawFilled(false);
        set2.setDrawValues(false);// value on top of line

        LineDataSet set3 = new LineDataSet(heartValues, "DataSet 3");
        set3.setColor(getResources().getColor(R.color.red_barChart));
        set3.setCircleColor(getResources().getColor(R.color.red_barChart));
        set3.setLineWidth(1f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(false);//center is drawn or not
        set3.setValueTextSize(9f);
        set3.setDrawFilled(false);
        set3.setDrawValues(false);// value on top of line

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2);
        dataSets.add(set3);

        // The labels and the sets both come from bloodPressureList, so every x index used has one
        // label.
        LineData data = new LineData(xLable, dataSets);
        lineChart_details_healthyReport.setData(data);
        // Requests a redraw so the new lines replace the empty chart set up in initView.
        lineChart_details_healthyReport.invalidate();
    }

    /**
     * loadData reads both ids, so they must be set before onCreateView runs. getArguments() is
     * read without a null check, so the fragment needs an argument bundle.
     */
    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
        // With no "bloodPressureMonthReportId" argument, the id becomes -1 and loadData sends no
        // request.
        monthReportId = getArguments().getInt("bloodPressureMonthReportId", -1);
    }

    /**
     * Styles the chart and sets every fixed title and legend; no data is set here, so the chart
     * stays empty until showSuccess supplies it.
     */
    @Override
    protected void initView() {
        lineChart_details_healthyReport.setDrawGridBackground(false);
        lineChart_details_healthyReport.setTouchEnabled(false);
        lineChart_details_healthyReport.setDragEnabled(false);
        lineChart_details_healthyReport.setScaleEnabled(true);
        lineChart_details_healthyReport.setPinchZoom(false);
        lineChart_details_healthyReport.setHighlightPerDragEnabled(false);
        lineChart_details_healthyReport.setBackgroundColor(Color.WHITE);
        lineChart_details_healthyReport.setDescription("");

        XAxis xAxis = lineChart_details_healthyReport.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The x axis is hidden entirely, so the month-day labels from showSuccess are not drawn;
        // the line and position settings around this call apply only if the axis is enabled again.
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));

        YAxis leftAxis = lineChart_details_healthyReport.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // A fixed 0 to 200 scale for all three lines; the scale does not follow the data, so
        // readings above 200 fall outside the plotted range.
        leftAxis.setAxisMaxValue(200f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);//设置有零线阻隔
        leftAxis.setDrawGridLines(true);    //设置y轴是否有线填充
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true); //设置y轴是否显示
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        leftAxis.setZeroLineColor(getResources().getColor(R.color.grey_line));

        // Only the left axis shows values. The built-in legend is off, and the text views set
        // below serve as the chart's key.
        lineChart_details_healthyReport.getAxisRight().setEnabled(false);
        Legend l = lineChart_details_healthyReport.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
        title_details_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure));
        Drawable drawable=getResources().getDrawable(R.mipmap.icon_healthyreport_bloodpressure);
        // setCompoundDrawables uses the drawable's bounds, so each drawable is first sized to its
        // minimum width and height before being placed to the left of its text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        title_details_healthyReport_tv.setCompoundDrawables(drawable, null, null, null);

        // The three details legends name the chart's lines (systolic, diastolic and heart rate) in
        // the same order as set1 to set3.
        safe_legend_details_healthyReport_tv.setText(getString(R.string.systolicPressure));
        safe_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);
        warning_legend_details_healthyReport_tv.setText(getString(R.string.diastolicPressure));
        warning_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);
        serious_legend_details_healthyReport_tv.setText(getString(R.string.index_heartRate));
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        title_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_analysis));

        // Each analysis legend pairs a coloured swatch drawable with a category label: the green
        // swatch with normal, red with low and yellow with high.
        safe_legend_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure_normal));
        Drawable legend1Drawable=getResources().getDrawable(R.drawable.shape_retangle_green_details_healthyreport);
        legend1Drawable.setBounds(0, 0, legend1Drawable.getMinimumWidth(), legend1Drawable.getMinimumHeight());
        safe_legend_analysis_healthyReport_tv.setCompoundDrawables(legend1Drawable, null, null, null);
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        warning_legend_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure_low));
        Drawable legend2Drawable=getResources().getDrawable(R.drawable.shape_retangle_red_analysis_healthyreport);
        legend2Drawable.setBounds(0, 0, legend2Drawable.getMinimumWidth(), legend2Drawable.getMinimumHeight());
        warning_legend_analysis_healthyReport_tv.setCompoundDrawables(legend2Drawable, null, null, null);
        warning_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        // There is one yellow legend entry, while the wheel has three items with
        // yellow_hypertension colours.
        Drawable legend3Drawable=getResources().getDrawable(R.drawable.shape_retangle_yellow_details_healthyreport);
        legend3Drawable.setBounds(0, 0, legend3Drawable.getMinimumWidth(), legend3Drawable.getMinimumHeight());
        serious_legend_analysis_healthyReport_tv.setCompoundDrawables(legend3Drawable, null, null, null);
        serious_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        serious_legend_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure_hight));
    }
}
