/*
 * Shows a monthly blood oxygen report for the holder and month read in initData. It inflates a
 * layout, binds its views, and requests two lists from the server. One list is drawn as a line
 * chart and the other as a three-part wheel of counts. onCreateView binds the views, starts both
 * requests, and then styles the chart and legend labels in initView. The two requests run
 * independently: each callback stores its own list in a field and draws its own view, so either
 * may finish first.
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
import com.fenribex.healthyplatform.bean.BloodOxygenAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.BloodOxygenReportBean;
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

@SuppressWarnings("ALL")
public class BloodOxygenHealthyReportFragment extends BaseFragment {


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

    /**
     * Read from shared preferences in initData and sent with both requests.
     */
    private int holderId;
    /**
     * The month being shown. It is -1 when the fragment was created without the argument, which
     * makes loadData skip both requests.
     */
    private int monthReportId;
    /**
     * Replaced on each successful report response and read by showSuccess, which makes one chart
     * point per entry.
     */
    private List<BloodOxygenReportBean> bloodOxygenReportList;

    /**
     * Replaced on each successful analysis response and scanned by getWeights.
     */
    private List<BloodOxygenAnalysisHealthyReportBean> bloodOxygenAnalysisHealthyReportList;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root view gets no layout params from the container.
        View view = inflater.inflate(R.layout.fragment_healthyreport_details, null);
        // Binding must come before loadData and initView, because both use the bound fields. The
        // unbinder is kept for releasing the views later.
        unbinder = ButterKnife.bind(this, view);

        // This only enqueues the requests and results arrive later, so initView's chart and label
        // setup runs before any data is drawn.
        loadData();

        initView();

        return view;
    }

    private void loadData() {

        // With no connection a toast is shown and nothing is requested, so the chart and wheel
        // stay empty.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            return;
        }

        // -1 is the default initData uses when no month id was passed, so there is nothing to
        // request.
        if (-1 == monthReportId) {
            return;
        }

        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<BloodOxygenReportBean>>> call = httpApi.getBloodOxygenReport(holderId, monthReportId,
                1,
                31);
        call.enqueue(new Callback<ReturnBean<List<BloodOxygenReportBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodOxygenReportBean>>> call, Response<ReturnBean<List<BloodOxygenReportBean>>> response) {
                // The response can arrive after the view is destroyed and the bound fields are
                // cleared. Drawing at that point would touch views that are gone, so the callback
                // returns early.
                if (getView() == null) {
                    return;
                }
                // Retrofit gives a null body for an unsuccessful HTTP status, and that case is
                // reported the same way as a lost connection.
                ReturnBean<List<BloodOxygenReportBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // Only code "1" counts as success; any other code shows the server's message
                // instead.
                if ("1".equals(returnBean.getCode())) {
                    bloodOxygenReportList = new ArrayList<>();
                    // This overwrites the empty list created on the line above unless the server
                    // sends no object.
                    if (returnBean.getObject() != null) {
                        bloodOxygenReportList = returnBean.getObject();
                    }

                    // Draws the line chart from the list just stored.
                    showSuccess();
                } else {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<BloodOxygenReportBean>>> call, Throwable t) {

                // On a network or conversion failure only a toast is shown; the chart keeps
                // whatever it already showed.
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);

            }
        });

        HttpApi analysis = RetrofitService.createRetrofitService(HttpApi.class);
        // The second request is independent of the first. Its callback applies the same view,
        // null-body and code checks.
        Call<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>> analysisCall = analysis.getBloodOxygenAnalysisReport(holderId, monthReportId);
        analysisCall.enqueue(new Callback<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>> call,
                                   Response<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>> response) {
                if (getView() == null) {
                    return;
                }
                ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>> returnBean = response.body();
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                if ("1".equals(returnBean.getCode())) {
                    bloodOxygenAnalysisHealthyReportList = new ArrayList<>();
                    // A month with no analysis keeps the empty list.
                    if (returnBean.getObject() != null) {
                        bloodOxygenAnalysisHealthyReportList = returnBean.getObject();
                    }

                    // Draws the wheel. If the list is empty, all three weights are 0.
                    showAnalysisSuccess();
                } else {
                    ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ReturnBean<List<BloodOxygenAnalysisHealthyReportBean>>> call, Throwable t) {
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            }
        });


    }

    /**
     * Builds three wheel segments from the analysis counts, each weighted by its count. NM uses
     * the main color, LOW red and HIGHT yellow. For example, rows LOW=3 and NM=20 give weights
     * [20, 3, 0], so the wheel is shared between normal and low and HIGHT gets weight 0.
     */
    private void showAnalysisSuccess() {

        indicatorView_analysis_details_healthyReport.refreshDrawableState();

        // Always three counts; an index value missing from the response counts as 0.
        List<Integer> weights = getWeights();

        // weights index 0 is NM, 1 is LOW and 2 is HIGHT, matching getWeights' fixed order.
        WheelIndicatorItem item1 = new WheelIndicatorItem(1, getResources().getColor(R.color.main));
        item1.setWeight(weights.get(0));
        WheelIndicatorItem item4 = new WheelIndicatorItem(1, getResources().getColor(R.color.red_barChart));
        item4.setWeight(weights.get(1));
        WheelIndicatorItem item5 = new WheelIndicatorItem(1, getResources().getColor(R.color.yellow_barChart));
        item5.setWeight(weights.get(2));


        // 100 fills the whole ring, so the segments split all of it by weight.
        indicatorView_analysis_details_healthyReport.setFilledPercent(100);
        // The items are added as LOW, NM, HIGHT, which differs from the order of the weights list.
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(item4);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(item1);
        indicatorView_analysis_details_healthyReport.addWheelIndicatorItem(item5);
        indicatorView_analysis_details_healthyReport.startItemsAnimation();
    }

    /**
     * Returns the counts in the fixed order NM, LOW, HIGHT, which showAnalysisSuccess reads as
     * indexes 0, 1 and 2; a value with no row counts as 0. Only the first matching row per value
     * is used. The match is exact and case-sensitive, including the spelling "HIGHT".
     * Integer.valueOf throws on a non-numeric count.
     */
    private List<Integer> getWeights() {
        List<Integer> weights = new ArrayList<>();


        for (BloodOxygenAnalysisHealthyReportBean bloodOxygenAnalysisHealthyReportBean :
                bloodOxygenAnalysisHealthyReportList) {

            if ("NM".equals(bloodOxygenAnalysisHealthyReportBean.getBloodOxyIndexValue())) {
                weights.add(Integer.valueOf(bloodOxygenAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        // If no NM row was found, a 0 fills index 0 so that LOW still lands at index 1. The size
        // checks at 1 and 2 do the same for the next two slots.
        if (weights.size() == 0) {
            weights.add(0);
        }

        for (BloodOxygenAnalysisHealthyReportBean bloodOxygenAnalysisHealthyReportBean :
                bloodOxygenAnalysisHealthyReportList) {

            if ("LOW".equals(bloodOxygenAnalysisHealthyReportBean.getBloodOxyIndexValue())) {
                weights.add(Integer.valueOf(bloodOxygenAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        if (weights.size() == 1) {
            weights.add(0);
        }

        for (BloodOxygenAnalysisHealthyReportBean bloodOxygenAnalysisHealthyReportBean :
                bloodOxygenAnalysisHealthyReportList) {

            if ("HIGHT".equals(bloodOxygenAnalysisHealthyReportBean.getBloodOxyIndexValue())) {
                weights.add(Integer.valueOf(bloodOxygenAnalysisHealthyReportBean.getCountNum()));
                break;
            }
        }
        if (weights.size() == 2) {
            weights.add(0);
        }

        return weights;
    }

    /**
     * Plots one point per report entry in list order, at x positions 0 to n-1, each labeled with
     * the entry's detected date in the form DateUtils.toMD returns. An empty list gives empty
     * data. With two entries, the points sit at x 0 and 1 under the two date labels.
     */
    private void showSuccess() {
        List<String> xLable = new ArrayList<>();
        for (int i = 0; i < bloodOxygenReportList.size(); i++) {
            xLable.add(DateUtils.toMD(bloodOxygenReportList.get(i).getDetectedDate()));
        }


        float[] high = new float[bloodOxygenReportList.size()];
        float[] low = new float[bloodOxygenReportList.size()];
        float[] heartRate = new float[bloodOxygenReportList.size()];

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();

        for (int i = 0; i < bloodOxygenReportList.size(); i++) {
            // Float.valueOf throws NumberFormatException on a non-numeric value and
            // NullPointerException on null, which would stop drawing inside the callback.
            high[i] = Float.valueOf(bloodOxygenReportList.get(i).getHightValue());
            low[i] = Float.valueOf(bloodOxygenReportList.get(i).getLowValue());
            heartRate[i] = Float.valueOf(bloodOxygenReportList.get(i).getLowValue());


            float hVal = high[i];
            float lVal = low[i];
            float heartVal = heartRate[i];

            // In this chart API, Entry takes the y value first and the x index second, and the
            // index matches the label at the same position in xLable.
            yVals1.add(new Entry(hVal, i));
            yVals2.add(new Entry(lVal, i));
            yVals3.add(new Entry(heartVal, i));
        }


        // Styled as a thin line with small solid circles, with no value text and no fill.
        LineDataSet heightSet = new LineDataSet(yVals1, "DataSet 1");
        heightSet.setColor(getResources().getColor(R.color.main));
        heightSet.setCircleColor(getResources().getColor(R.color.main));
        heightSet.setLineWidth(1f);
        heightSet.setCircleRadius(3f);
        heightSet.setDrawCircleHole(false);
        heightSet.setValueTextSize(9f);
        heightSet.setDrawFilled(false);
        heightSet.setDrawValues(false);

        LineDataSet lowSet = new LineDataSet(yVals2, "DataSet 2");
        lowSet.setColor(getResources().getColor(R.color.yellow_barChart));
        lowSet.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        lowSet.setLineWidth(1f);
        lowSet.setCircleRadius(3f);
        lowSet.setDrawCircleHole(false);
        lowSet.setValueTextSize(9f);
        lowSet.setDrawFilled(false);
        lowSet.setDrawValues(false);

        LineDataSet heartSet = new LineDataSet(yVals3, "DataSet 3");
        heartSet.setColor(getResources().getColor(R.color.red_barChart));
        heartSet.setCircleColor(getResources().getColor(R.color.red_barChart));
        heartSet.setLineWidth(1f);
        heartSet.setCircleRadius(3f);
        heartSet.setDrawCircleHole(false);
        heartSet.setValueTextSize(9f);
        heartSet.setDrawFilled(false);
        heartSet.setDrawValues(false);


        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(heightSet);

        // LineData pairs each label in xLable with the entry at the same index, so labels and
        // points must keep the same length and order.
        LineData data = new LineData(xLable, dataSets);


        lineChart_details_healthyReport.setData(data);

        // Forces a redraw with the new data.
        lineChart_details_healthyReport.invalidate();

    }

    @Override
    protected void initData() {
        holderId = sp.getInt("holderId");
        // Defaults to -1 when the argument is absent, which loadData treats as no month to show.
        monthReportId = getArguments().getInt("bloodOxygenMonthReportId", -1);
    }

    @Override
    protected void initView() {

        //chart
        lineChart_details_healthyReport.setDrawGridBackground(false);
        // Touch, dragging and highlight-on-drag are turned off, so the chart only displays data.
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
        // Disabling the x axis hides its labels and line. The settings after this only matter if
        // the axis is enabled again.
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));


        YAxis leftAxis = lineChart_details_healthyReport.getAxisLeft();
        leftAxis.removeAllLimitLines();
        // The left axis is fixed to the range 0 to 120 rather than scaled to the data.
        leftAxis.setAxisMaxValue(120f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        leftAxis.setZeroLineColor(getResources().getColor(R.color.grey_line));

        // Only the left axis shows values.
        lineChart_details_healthyReport.getAxisRight().setEnabled(false);


        Legend l = lineChart_details_healthyReport.getLegend();
        // The chart's own legend is hidden; the TextViews set below serve as its legend.
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);


        //健康报告详情标题
        title_details_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodOxygen));
        Drawable drawable_bloodPressure = getResources().getDrawable(R.mipmap.icon_healthyreport_bloodoxygen);
        // setCompoundDrawables draws the drawable with the bounds it already has, so the bounds
        // are set to its minimum size first.
        drawable_bloodPressure.setBounds(0, 0, drawable_bloodPressure.getMinimumWidth(), drawable_bloodPressure.getMinimumHeight());
        title_details_healthyReport_tv.setCompoundDrawables(drawable_bloodPressure, null, null, null); //设置tv_title_detatils_healthyReport左边的图
        safe_legend_details_healthyReport_tv.setText(getString(R.string.index_bloodOxygen));
        safe_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);//设置图片和text之间的间距
        // The height is DensityUtils.px2dp of 80, and the weight is 0.5. These params take effect
        // only inside a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) DensityUtils.px2dp(getActivity(), 80f), 0.5f);
        safe_legend_details_healthyReport_tv.setLayoutParams(params);

        warning_legend_details_healthyReport_tv.setText(getString(R.string.diastolicPressure));
        warning_legend_details_healthyReport_tv.setCompoundDrawablePadding(11);
        // The second and third detail legends are hidden, so only the first label is shown above
        // the chart.
        warning_legend_details_healthyReport_tv.setVisibility(View.GONE);

        serious_legend_details_healthyReport_tv.setText(getString(R.string.index_heartRate));
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);
        serious_legend_details_healthyReport_tv.setVisibility(View.GONE);


        //健康报告分析标题
        title_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_analysis));

        //正常指标
        safe_legend_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_bloodPressure_normal));
        // Each analysis label gets a colored shape on its left, sized the same way as the title
        // icon.
        Drawable drawable_score_normal = getResources().getDrawable(R.drawable.shape_retangle_green_details_healthyreport);
        drawable_score_normal.setBounds(0, 0, drawable_score_normal.getMinimumWidth(), drawable_score_normal.getMinimumHeight());
        safe_legend_analysis_healthyReport_tv.setCompoundDrawables(drawable_score_normal, null, null, null);
        safe_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);

        //偏低指标
        warning_legend_analysis_healthyReport_tv.setText(getString(R.string.LOW));
        Drawable drawable_score_low = getResources().getDrawable(R.drawable.shape_retangle_red_analysis_healthyreport);
        drawable_score_low.setBounds(0, 0, drawable_score_low.getMinimumWidth(), drawable_score_low.getMinimumHeight());
        warning_legend_analysis_healthyReport_tv.setCompoundDrawables(drawable_score_low, null, null, null);
        warning_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);

        //异常指标
        Drawable drawable_score_height = getResources().getDrawable(R.drawable.shape_retangle_yellow_details_healthyreport);
        drawable_score_height.setBounds(0, 0, drawable_score_height.getMinimumWidth(), drawable_score_height.getMinimumHeight());
        serious_legend_analysis_healthyReport_tv.setCompoundDrawables(drawable_score_height, null, null, null);
        serious_legend_analysis_healthyReport_tv.setCompoundDrawablePadding(11);

        serious_legend_analysis_healthyReport_tv.setText(getString(R.string.HIGHT));


    }

}
