/*
 * Shows one month's heart-rate report for a holder: a line chart of readings labelled by detected
 * date, and a wheel that splits the month's readings into normal, low and high counts.
 * onCreateView binds the views, enqueues two independent Retrofit requests in loadData, then
 * styles the chart and the legend labels in initView. Each request's callback stores its list in a
 * field and, when the code is "1", calls showSuccess for the chart or showAnalysisSuccess for the
 * wheel, which reads its counts through getWeights. holderId and monthReportId are set in initData
 * and must be set before onCreateView, because loadData sends them.
 */
package com.fenribex.healthyplatform.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.HeartRateAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.HeartRateReportBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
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
 * 心率报告
 */

public class HeartRateHealthyReportFragment extends BaseFragment {

    private int holderId;//受检者Id
    /**
     * When this is -1, loadData sends no request and both sections stay empty.
     */
    private int monthReportId;//月报告Id
    /**
     * Set only by a successful report response, and never null after that. showSuccess iterates
     * it, so it must be assigned before showSuccess runs.
     */
    List<HeartRateReportBean> heartRateReportList;
    /**
     * Set only by a successful analysis response. getWeights iterates it three times, so it must
     * be non-null before showAnalysisSuccess runs.
     */
    List<HeartRateAnalysisHealthyReportBean> heartRateAnalysisHealthyReportList;

    /**
     * These views are bound by ButterKnife in onCreateView and nulled by the unbinder, so they can
     * be used only between those two points.
     */
    @BindView(R.id.tv_title_detatils_healthyReport)
    TextView title_details_healthyReport_tv;

    @BindView(R.id.tv_safe_legend_details_healthyReport)
    TextView safe_legend_details_healthyReport_tv;

    @BindView(R.id.tv_warning_legend_details_healthyReport)
    TextView warning_legend_details_healthyReport_tv;

    @BindView(R.id.tv_serious_legend_details_healthyReport)
    TextView serious_legend_details_healthyReport_tv;

    @BindView(R.id.lChart_details_healthyReport)
    LineChart lineChart_details_healthyReport;

    @BindView(R.id.tv_title_analysis_details_healthyReport)
    TextView title_analysis_healthyReport_tv;

    @BindView(R.id.tv_safe_legend_analysis_healthyReport)
    TextView safe_legend_analysis_healthyReport_tv;

    @BindView(R.id.tv_warning_legend_analysis_healthyReport)
    TextView warning_legend_analysis_healthyReport_tv;

    @BindView(R.id.tv_serious_legend_analysis_healthyReport)
    TextView serious_legend_analysis_healthyReport_tv;

    @BindView(R.id.indicator_analysis_details_healthyReport)
    WheelIndicatorView indicatorView_analysis_details_healthyReport;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_healthyreport_details, null);
        // Binding must come before initView, which styles these views. The returned Unbinder is
        // kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this, root);
        // This only enqueues the requests. Retrofit on Android delivers their callbacks on the
        // main thread after this method returns, so initView has already configured the chart and
        // legends when showSuccess or showAnalysisSuccess runs.
        loadData();
        initView();

        return root;
    }

    /*
    数据加载*/
    private void loadData() {
        // With no connection, only a toast is shown and no request is sent, so the chart gets no
        // data and the wheel gets no items.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else if (-1 != monthReportId) {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<HeartRateReportBean>>> call = httpApi.getHeartRateReport(holderId, monthReportId, 1, 31);
            call.enqueue(new Callback<ReturnBean<List<HeartRateReportBean>>>() {
                // Runs on the main thread. The getView check below stops a late response from
                // reaching views whose fields unbind may already have set to null.
                @Override
                public void onResponse(Call<ReturnBean<List<HeartRateReportBean>>> call, Response<ReturnBean<List<HeartRateReportBean>>> response) {
                    // The body is null on a non-2xx response, which is reported like a failed
                    // request.
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<HeartRateReportBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // Code "1" means success. Comparing from the literal also copes with a null
                    // code, which falls through to the else branch and toasts the server message.
                    if ("1".equals(returnBean.getCode())) {
                        heartRateReportList = new ArrayList<>();
                        // This replaces the empty list created just above unless the server sends
                        // no object.
                        if (returnBean.getObject() != null) {
                            heartRateReportList = returnBean.getObject();
                        }
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<HeartRateReportBean>>> call, Throwable t) {
                    // Transport errors and exceptions from the call end here, with the same toast
                    // that an offline device gets.
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
            HttpApi analysis = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>> analysisCall = analysis.getHeartRateAnalysisReport(holderId, monthReportId);
            analysisCall.enqueue(new Callback<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>> call, Response<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>> response) {
                    // Same guard as the report callback: with no view, the bound wheel may already
                    // be null.
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<HeartRateAnalysisHealthyReportBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // As with the report call, a null code compares unequal and leads to the
                    // server message toast.
                    if ("1".equals(returnBean.getCode())) {
                        heartRateAnalysisHealthyReportList = new ArrayList<>();
                        // A month with no analysis keeps the empty list.
                        if (returnBean.getObject() != null) {
                            heartRateAnalysisHealthyReportList = returnBean.getObject();
                        }
                        showAnalysisSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<HeartRateAnalysisHealthyReportBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });


        }
    }

    /**
     * Builds one wheel item per category from getWeights. Each item is created with 1 and then
     * given its category count as its weight. For example, counts 20, 0 and 4 give normal, low and
     * high weights of 20, 0 and 4.
     */
    private void showAnalysisSuccess() {
        indicatorView_analysis_details_healthyReport.refreshDrawableState();
        // This holds three counts in the order NM, LOW, HIGHT; a missing category counts as 0.
        List<Integer> weights = getWeights();
        WheelIndicatorItem normal, h, l;
        normal = new WheelIndicatorItem(1, getResources().getColor(R.color.main));
        normal.setWeight(weights.get(0));
        // Index 1 is the LOW count and gets red_barChart; index 2, HIGHT, gets yellow_barChart.
        // These pair with the red LOW and yellow HIGHT legend icons set in initView.
        l = new WheelIndicatorItem(1, getResources().getColor(R.color.red_barChart));
        l.setWeight(weights.get(1));
        h = new WheelIndicatorItem(1, getResources().getColor(R.color.yellow_barChart));
        h.setWeight(weights.get(2));
        // The filled percent is set to 100 before the items are added and animated.
        indicatorView_analysis_details_healthyReport.setFilledPercent(100);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(l);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(normal);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(h);
        indicatorView_analysis_details_healthyReport.startItemsAnimation();
    }

    /**
     * Returns the count for each category in the fixed order NM, LOW, HIGHT. Each category takes
     * the first matching entry only, and an absent category is given zero.
     */
    private List<Integer> getWeights() {
        // Each loop adds at most one value, so the size check after it shows whether that category
        // was found and keeps each count at its fixed index. For example, entries HIGHT=4 and
        // NM=20 give [20], then [20, 0] because LOW is absent, then [20, 0, 4].
        List<Integer> weights = new ArrayList<>();
        for (HeartRateAnalysisHealthyReportBean heartRateAnalysisHealthyReportBean : heartRateAnalysisHealthyReportList) {
            if ("NM".equals(heartRateAnalysisHealthyReportBean.getHeartRateIndexValue())) {
                weights.add(Integer.valueOf(heartRateAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        if (weights.size() == 0) {
            weights.add(0);
        }
        for (HeartRateAnalysisHealthyReportBean heartRateAnalysisHealthyReportBean : heartRateAnalysisHealthyReportList) {
            if ("LOW".equals(heartRateAnalysisHealthyReportBean.getHeartRateIndexValue())) {
                weights.add(Integer.valueOf(heartRateAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        if (weights.size() == 1) {
            weights.add(0);
        }
        for (HeartRateAnalysisHealthyReportBean heartRateAnalysisHealthyReportBean : heartRateAnalysisHealthyReportList) {
            if ("HIGHT".equals(heartRateAnalysisHealthyReportBean.getHeartRateIndexValue())) {
                weights.add(Integer.valueOf(heartRateAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        if (weights.size() == 2) {
            weights.add(0);
        }
        return weights;
    }

    /**
     * 数据加载成功*/
    private void showSuccess() {

        // One label per report, in list order, so label i matches entry index i below. An empty
        // list gives no labels and empty data sets.
        List<String> xLable = new ArrayList<>();
        for (int i=0; i<heartRateReportList.size(); i++){
            xLable.add(DateUtils.toMD(heartRateReportList.get(i).getDetectedDate()));
        }
        float hightValue[] = new float[heartRateReportList.size()];
        float lowValue[] = new float[heartRateReportList.size()];
        float heartValue[] = new float[heartRateReportList.size()];
        ArrayList<Entry> hEntries = new ArrayList<>();
        ArrayList<Entry> lEntries = new ArrayList<>();
        ArrayList<Entry> hearEntries = new ArrayList<>();
        // Each reading becomes an Entry at x index i. For example, readings 72 and 80 give entries
        // (72, 0) and (80, 1), with the two date labels beneath them.
        for (int i=0; i<heartRateReportList.size(); i++){
            hightValue[i] = Float.valueOf(heartRateReportList.get(i).getHeartRateValue());
            lowValue[i] = Float.valueOf(heartRateReportList.get(i).getHeartRateValue());
            heartValue[i] = Float.valueOf(heartRateReportList.get(i).getHeartRateValue());

            hEntries.add(new Entry(hightValue[i], i));
            lEntries.add(new Entry(lowValue[i], i));
            hearEntries.add(new Entry(heartValue[i], i));
        }

        LineDataSet hdSet;
        hdSet = new LineDataSet(hEntries, "DataSet 1");
        hdSet.setColor(getResources().getColor(R.color.main));
        hdSet.setCircleColor(getResources().getColor(R.color.main));
        hdSet.setLineWidth(1f);
        hdSet.setCircleRadius(3f);
        hdSet.setDrawCircleHole(false);
        hdSet.setValueTextSize(9f);
        hdSet.setDrawFilled(false);
        hdSet.setDrawValues(false);

        LineDataSet ldSet;
        ldSet = new LineDataSet(lEntries, "DataSet 2");
        ldSet.setColor(getResources().getColor(R.color.yellow_barChart));
        ldSet.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        ldSet.setLineWidth(1f);
        ldSet.setCircleRadius(3f);
        ldSet.setDrawCircleHole(false);
        ldSet.setValueTextSize(9f);
        ldSet.setDrawFilled(false);
        ldSet.setDrawValues(false);

        LineDataSet hearSet;
        hearSet = new LineDataSet(hearEntries, "DataSet 3");
        hearSet.setColor(getResources().getColor(R.color.red_barChart));
        hearSet.setCircleColor(getResources().getColor(R.color.red_barChart));
        hearSet.setLineWidth(1f);
        hearSet.setCircleRadius(3f);
        hearSet.setDrawCircleHole(false);
        hearSet.setValueTextSize(9f);
        hearSet.setDrawFilled(false);
        hearSet.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList <>(); //数据集合
        // The chart shows one line, hdSet in the main colour, paired with the xLable labels by
        // index.
        dataSets.add(hdSet);
        LineData data = new LineData(xLable,dataSets);

        // setData replaces any earlier data, and invalidate redraws the chart with it.
        lineChart_details_healthyReport.setData(data);
        lineChart_details_healthyReport.invalidate();
    }


    @Override
    protected void initData() {
        // Both ids are read here, and loadData sends them from onCreateView, so this must run
        // before that.
        holderId = sp.getInt("holderId");
        // The -1 default marks a missing argument and makes loadData skip both requests.
        monthReportId = getArguments().getInt("heartRateMonthReportId", -1);
    }
    @Override
    protected void initView() {
        lineChart_details_healthyReport.setDrawGridBackground(false);
        // With touch turned off, the chart does not respond to gestures and serves only for
        // display.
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
        // The x axis is disabled, so the date labels from showSuccess are not drawn. The other
        // x-axis settings take effect only if it is enabled again.
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));

        YAxis leftYAxis = lineChart_details_healthyReport.getAxisLeft();
        leftYAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // The left axis is fixed from 0 to 120, so readings above 120 fall outside the visible
        // range instead of stretching it.
        leftYAxis.setAxisMaxValue(120f);
        leftYAxis.setAxisMinValue(0f);
        leftYAxis.setDrawZeroLine(false);

        // limit lines are drawn behind data (and not on top)
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setDrawAxisLine(true);
        leftYAxis.setTextColor(getResources().getColor(R.color.grey_line));
        leftYAxis.setZeroLineColor(getResources().getColor(R.color.grey_line));

        YAxis rightYAxis = lineChart_details_healthyReport.getAxisRight();
        rightYAxis.setEnabled(false);

        // The chart's own legend is hidden. The TextViews set below act as the legend instead.
        Legend l = lineChart_details_healthyReport.getLegend();
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);

        title_details_healthyReport_tv.setText(getString(R.string.service_healthyReport_heartRate));
        Drawable titleLeftIcon = getResources().getDrawable(R.mipmap.icon_healthyreport_bloodpressure);
        // A Drawable passed to setCompoundDrawables needs bounds, or it is not drawn. Here its
        // bounds are its minimum size, and the same pattern repeats for each icon below.
        titleLeftIcon.setBounds(0, 0, titleLeftIcon.getMinimumWidth(), titleLeftIcon.getMinimumHeight());
        title_details_healthyReport_tv.setCompoundDrawables(titleLeftIcon, null, null, null);
        safe_legend_details_healthyReport_tv.setText(getString(R.string.index_heartRate));
        safe_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);
        // Width wraps content, height is DensityUtils.px2dp of 80 cast to int, and weight 0.5
        // shares the row with the sibling views.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)DensityUtils.px2dp(getActivity(),80),0.5f);
        safe_legend_details_healthyReport_tv.setLayoutParams(params);

        warning_legend_details_healthyReport_tv.setText(getString(R.string.diastolicPressure));
        warning_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);
        // Only the first detail legend stays visible, matching the single line in the chart; the
        // warning and serious detail labels are hidden.
        warning_legend_details_healthyReport_tv.setVisibility(View.GONE);

        serious_legend_details_healthyReport_tv.setText(getString(R.string.index_heartRate));
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        serious_legend_details_healthyReport_tv.setVisibility(View.GONE);

        // The analysis legend labels normal, LOW and HIGHT, with green, red and yellow icons.
        // These match the three categories that showAnalysisSuccess draws on the wheel.
        title_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_analysis));
        safe_legend_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure_normal));
        Drawable normalIcon = getResources().getDrawable(R.drawable.shape_retangle_green_details_healthyreport);
        normalIcon.setBounds(0, 0, normalIcon.getMinimumWidth(), normalIcon.getMinimumHeight());
        safe_legend_analysis_healthyReport_tv.setCompoundDrawables(normalIcon, null, null, null);
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);

        warning_legend_analysis_healthyReport_tv.setText(getString(R.string.LOW));
        Drawable warningIcon = getResources().getDrawable(R.drawable.shape_retangle_red_analysis_healthyreport);
        warningIcon.setBounds(0, 0, warningIcon.getMinimumWidth(), warningIcon.getMinimumHeight());
        warning_legend_analysis_healthyReport_tv.setCompoundDrawables(warningIcon, null, null, null);
        warning_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);

        Drawable seriousIcon = getResources().getDrawable(R.drawable.shape_retangle_yellow_details_healthyreport);
        seriousIcon.setBounds(0, 0, seriousIcon.getMinimumWidth(), seriousIcon.getMinimumHeight());
        serious_legend_analysis_healthyReport_tv.setCompoundDrawables(seriousIcon, null, null, null);
        serious_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        serious_legend_analysis_healthyReport_tv.setText(getString(R.string.HIGHT));
    }
}
