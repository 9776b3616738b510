/*
 * Shows a lung-function report as a line chart with three check boxes that choose which series is
 * drawn, plus an analysis text. onCreateView binds the views, starts loading and then configures
 * the chart and placeholders in initView. loadData sends two independent Retrofit requests for the
 * holder and month report read in initData, and each successful response fills a field and redraws
 * its own part of the screen. The boxes stay invisible until chart data arrives; after that,
 * onCheckChange keeps the chosen box checked and redraws the matching series from the stored list.
 */
package com.fenribex.healthyplatform.ui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.LungFunctionAnalysisHealthyReportBean;
import com.fenribex.healthyplatform.bean.LungFunctionReportBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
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

//肺功能报表界面中的详情界面
public class LungFunctionHealthyReportFragment extends BaseFragment {
    /**
     * Both are read in initData; monthReportId is -1 when the arguments lack the key, and then
     * loadData sends no request.
     */
    private int holderId;
    private int monthReportId;


    @BindView(R.id.tv_prompt_lungFunction_details_healthyReport)
    TextView prompt_lungFunction_healthyReport_tv;
    @BindView(R.id.tv_title_detatils_healthyReport)
    TextView title_details_healthyReport_tv;
    @BindView(R.id.lChart_details_healthyReport)
    LineChart lineChart_details_healthyReport;
    @BindView(R.id.tv_title_analysis_details_healthyReport)
    TextView title_analysis_healthyReport_tv;


    @BindView(R.id.cb_PEF_lungFunction_details_healthyReport)
    CheckBox PEF_cb;
    @BindView(R.id.cb_FEV1_lungFunction_details_healthyReport)
    CheckBox FEV1_cb;
    @BindView(R.id.cb_FVC_lungFunction_details_healthyReport)
    CheckBox FVC_cb;


    /**
     * Null until the chart request succeeds; onCheckChange relies on that null to skip drawing.
     */
    List<LungFunctionReportBean> lungFunctionReportList;
    /**
     * Filled by the analysis response; its text replaces the placeholder prompt.
     */
    LungFunctionAnalysisHealthyReportBean lungFunctionAnalysisHealthyReport;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_healthyreport_details_lungfunction, null);
        // unbinder comes from BaseFragment; binding has to happen before loadData and initView
        // because both touch the bound views.
        unbinder = ButterKnife.bind(this, view);
        // loadData only enqueues the requests; Retrofit delivers Android callbacks on the main
        // thread after this method returns, so initView's placeholders are set first and the
        // responses overwrite them.
        loadData();
        initView();
        return view;
    }

    private void loadData() {
        // Without a network only a toast is shown, and within this class loadData is called only
        // from onCreateView, so the screen keeps its placeholders.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            if (-1 != monthReportId) {
                HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
                // Chart request for this holder and month report, passing the constant arguments 1
                // and 31 as they stand.
                final Call<ReturnBean<List<LungFunctionReportBean>>> call = httpApi.getLungFunctionReport(holderId, monthReportId, 1, 31);
                call.enqueue(new Callback<ReturnBean<List<LungFunctionReportBean>>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<List<LungFunctionReportBean>>> call, Response<ReturnBean<List<LungFunctionReportBean>>> response) {
                        // response.body() is null for non-2xx responses, which is reported like a
                        // failed request; a reply after the view is gone is dropped. Only code "1"
                        // counts as success.
                        ReturnBean<List<LungFunctionReportBean>> returnBean = response.body();
                        if (getView() == null) {
                            return;
                        }
                        if (returnBean == null) {
                            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                            return;
                        }
                        if ("1".equals(returnBean.getCode())) {
                            lungFunctionReportList = new ArrayList<>();
                            // The list is replaced by the server object only when it is present,
                            // so showSuccess always gets a list.
                            if (null != returnBean.getObject()) {
                                lungFunctionReportList = returnBean.getObject();
                            }
                            showSuccess(1);
                        } else {
                            ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<List<LungFunctionReportBean>>> call, Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    }
                });
                // Sent right after the chart request without waiting for it, so the two callbacks
                // can arrive in either order; they write different fields and views.
                HttpApi analysis = RetrofitService.createRetrofitService(HttpApi.class);
                final Call<ReturnBean<LungFunctionAnalysisHealthyReportBean>> analysisCall = analysis.getLungFunctionAnalysisReport(holderId, monthReportId);
                analysisCall.enqueue(new Callback<ReturnBean<LungFunctionAnalysisHealthyReportBean>>() {
                    @Override
                    public void onResponse(Call<ReturnBean<LungFunctionAnalysisHealthyReportBean>> call, Response<ReturnBean<LungFunctionAnalysisHealthyReportBean>> response) {
                        ReturnBean<LungFunctionAnalysisHealthyReportBean> returnBean = response.body();
                        // Same guards as the chart callback: a reply that arrives after the view
                        // is gone is dropped, and a missing body is reported as a network failure.
                        if (getView() == null) {
                            return;
                        }
                        if (returnBean == null) {
                            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                            return;
                        }
                        // Only code "1" updates the prompt; any other code shows the server's
                        // message instead.
                        if ("1".equals(returnBean.getCode())) {
                            lungFunctionAnalysisHealthyReport = returnBean.getObject();
                            showAnalysisSuccess();
                        } else {
                            ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ReturnBean<LungFunctionAnalysisHealthyReportBean>> call, Throwable t) {
                        if (getView() == null) {
                            return;
                        }
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    }
                });
            }
        }
    }

    /**
     * Replaces the placeholder prompt set in initView with the server's analysis text.
     */
    private void showAnalysisSuccess() {
        prompt_lungFunction_healthyReport_tv.setText(lungFunctionAnalysisHealthyReport.getReportAnalysis());
    }

    /**
     * Rebuilds all three series from lungFunctionReportList on every call and gives the chart only
     * the one chosen by type: 1 selects set1 from getMaxPEF, 2 selects set2 from getMinPEF and 3
     * selects set3 from getDayPEF. Any other type leaves the chart with no series. It is called
     * with 1 when data first arrives and with the checked box's number afterwards.
     */
    private void showSuccess(int type) {
        //显示checkbox
        PEF_cb.setVisibility(View.VISIBLE);
        FEV1_cb.setVisibility(View.VISIBLE);
        FVC_cb.setVisibility(View.VISIBLE);

        // One x label per report, formatted by DateUtils.toMD from its detection date, in list
        // order.
        List<String> xLable = new ArrayList<String>();
        for (int i = 0; i < lungFunctionReportList.size(); i++) {
            xLable.add(DateUtils.toMD(lungFunctionReportList.get(i).getDetectedDate()));
        }
        float[] pefs = new float[lungFunctionReportList.size()];
        float[] fev1s = new float[lungFunctionReportList.size()];
        float[] fvcs = new float[lungFunctionReportList.size()];


        ArrayList<Entry> pefVals = new ArrayList<Entry>();
        ArrayList<Entry> fev1Vals = new ArrayList<Entry>();
        ArrayList<Entry> heartVals = new ArrayList<Entry>();

        // Index i is both the array slot and the x index of each Entry, so entry i lines up with
        // label i; for a list of three reports the entries get x indices 0, 1 and 2.
        for (int i = 0; i < lungFunctionReportList.size(); i++) {
            pefs[i] = Float.valueOf(lungFunctionReportList.get(i).getMaxPEF());
            fev1s[i] = Float.valueOf(lungFunctionReportList.get(i).getMinPEF());
            fvcs[i] = Float.valueOf(lungFunctionReportList.get(i).getDayPEF());

            float val = pefs[i];
            float val1 = fev1s[i];
            float val2 = fvcs[i];

            // In this chart API, Entry takes the y value first and the x index second.
            pefVals.add(new Entry(val, i));
            fev1Vals.add(new Entry(val1, i));
            heartVals.add(new Entry(val2, i));


        }


        LineDataSet set1;
        LineDataSet set2;
        LineDataSet set3;
        //获取第一个折线
        set1 = new LineDataSet(pefVals, "DataSet 1");
        // All three sets get the same colour and style, which works because only one of them is
        // ever put on the chart.
        set1.setColor(getResources().getColor(R.color.main));
        set1.setCircleColor(getResources().getColor(R.color.main));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        // Value labels are not drawn over the points; only the line and its circles show.
        set1.setDrawValues(false);


        //获取第二个折线
        set2 = new LineDataSet(fev1Vals, "DataSet 2");
        set2.setColor(getResources().getColor(R.color.main));
        set2.setCircleColor(getResources().getColor(R.color.main));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(false);
        set2.setDrawValues(false);


        //获取第三个折线
        set3 = new LineDataSet(heartVals, "DataSet 3");
        set3.setColor(getResources().getColor(R.color.main));
        set3.setCircleColor(getResources().getColor(R.color.main));
        set3.setLineWidth(1f);
        set3.setCircleRadius(3f);
        set3.setDrawCircleHole(false);
        set3.setValueTextSize(9f);
        set3.setDrawFilled(false);
        set3.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        switch (type) {
            case 1:
                dataSets.add(set1);
                break;
            case 2:
                dataSets.add(set2);
                break;
            case 3:
                dataSets.add(set3);
                break;
        }


        // The label list and the chosen set share indices, so each point sits at its own date's
        // position.
        LineData data = new LineData(xLable, dataSets);
        // 设置图标的数据
        lineChart_details_healthyReport.setData(data);
        // Forces a redraw so the replaced data shows at once.
        lineChart_details_healthyReport.invalidate();
    }

    @Override
    protected void initData() {
        // holderId is read through sp under the key "holderId"; monthReportId comes from the
        // fragment arguments and defaults to -1.
        holderId = sp.getInt("holderId");
        monthReportId = getArguments().getInt("lungFunctionMonthReportId", -1);
    }

    @Override
    protected void initView() {
        //显示默认选项PEF
        PEF_cb.setChecked(true);
        // Touch is turned off below, so the chart takes no gestures whatever the drag and scale
        // settings say.
        lineChart_details_healthyReport.setDrawGridBackground(false);
        // 触摸事件
        lineChart_details_healthyReport.setTouchEnabled(false);
        // 禁止拖动事件（禁止拖动）
        lineChart_details_healthyReport.setDragEnabled(false);
        // 缩放事件
        lineChart_details_healthyReport.setScaleEnabled(true);
        // 如果禁用, x和y轴可以单独缩放
        lineChart_details_healthyReport.setPinchZoom(false);
        // 禁用拖动高亮
        lineChart_details_healthyReport.setHighlightPerDragEnabled(false);
        // 设置图标的背景颜色
        lineChart_details_healthyReport.setBackgroundColor(Color.WHITE);

        // 不显示描述
        lineChart_details_healthyReport.setDescription("");

        // 设置X轴
        XAxis xAxis = lineChart_details_healthyReport.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        // The x axis is disabled, so the date labels built in showSuccess are used only for
        // indexing and are not drawn; the other x-axis settings matter only if it is enabled
        // again.
        xAxis.setEnabled(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴显示位置
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setAxisLineColor(getResources().getColor(R.color.grey_line));

        //   图表左边的Y轴设置
        //得到左边的轴线（就是Y轴）
        YAxis leftAxis = lineChart_details_healthyReport.getAxisLeft();
        // The left axis is then pinned to 0 through 999 instead of following the data, so every
        // series is drawn against the same scale.
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        // 最大值
        leftAxis.setAxisMaxValue(999f);
        // 最小值
        leftAxis.setAxisMinValue(0f);
        // 开始偏移量
        leftAxis.setYOffset(200f);
        // 是否绘制0线
        leftAxis.setDrawZeroLine(false);
        // 绘制网格线(那些横穿过去的线)
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        // 限制线画在数据后面
        leftAxis.setDrawLimitLinesBehindData(true);

        // 绘制Y轴轴线
        leftAxis.setDrawAxisLine(true);
        // 设置文字颜色
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        // 设置零线颜色
        leftAxis.setZeroLineColor(getResources().getColor(R.color.grey_line));


        // 隐藏右边的Y轴
        lineChart_details_healthyReport.getAxisRight().setEnabled(false);

        //让左下角图例隐藏
        Legend l = lineChart_details_healthyReport.getLegend();
        // 隐藏图例
        l.setEnabled(false);
        // The legend is already disabled, so its line form matters only if it is enabled again.
        l.setForm(Legend.LegendForm.LINE);

        title_details_healthyReport_tv.setText(getString(R.string.service_healthyReport_lungFunction));
        // setBounds is needed because setCompoundDrawables, unlike its WithIntrinsicBounds
        // variant, draws nothing without bounds; the minimum width and height give the image its
        // natural size.
        Drawable titleDrawable = getResources().getDrawable(R.mipmap.icon_healthyreport_lungfunction);
        titleDrawable.setBounds(0, 0, titleDrawable.getMinimumWidth(), titleDrawable.getMinimumHeight());
        title_details_healthyReport_tv.setCompoundDrawables(titleDrawable, null, null, null);
        title_analysis_healthyReport_tv.setText(getString(R.string.service_healthyReport_analysis));
        // Placeholder text that stays until showAnalysisSuccess replaces it.
        prompt_lungFunction_healthyReport_tv.setText(getString(R.string.service_healthyReport_lungFunction_none));

        // PEF_cb was already checked above, which passed through onCheckChange; the list was still
        // null, so nothing was drawn. The boxes stay hidden until showSuccess reveals them.
        PEF_cb.setVisibility(View.INVISIBLE);
        FEV1_cb.setVisibility(View.INVISIBLE);
        FVC_cb.setVisibility(View.INVISIBLE);
    }


    /**
     * Works like a radio group: every change first unchecks all three boxes, then re-checks only
     * the box that raised the event if it was being checked, and redraws its series once data has
     * loaded. Each setChecked that changes a box re-enters this method through the listener
     * installed by the view binder. For a box being cleared that nested call has isChecked false,
     * so it only clears. Example: with PEF checked, tapping FEV1 ends with only FEV1 checked and
     * showSuccess(2); tapping the checked box instead leaves all three unchecked and the chart
     * unchanged.
     */
    @OnCheckedChanged({R.id.cb_PEF_lungFunction_details_healthyReport, R.id.cb_FEV1_lungFunction_details_healthyReport, R.id.cb_FVC_lungFunction_details_healthyReport})
    public void onCheckChange(CompoundButton cb, boolean isChecked) {

        PEF_cb.setChecked(false);
        FEV1_cb.setChecked(false);
        FVC_cb.setChecked(false);
        switch (cb.getId()) {
            case R.id.cb_PEF_lungFunction_details_healthyReport:
                if (isChecked) {
                    PEF_cb.setChecked(true);
                    // Until the chart request succeeds the list is null, so the box changes state
                    // but nothing is drawn; the call made from initView takes this path.
                    if (null!=lungFunctionReportList){
                        showSuccess(1);
                    }
                }
                break;
            case R.id.cb_FEV1_lungFunction_details_healthyReport:
                if (isChecked) {
                    FEV1_cb.setChecked(true);
                    if (null!=lungFunctionReportList){
                        showSuccess(2);
                    }
                }

                break;
            case R.id.cb_FVC_lungFunction_details_healthyReport:
                if (isChecked) {
                    FVC_cb.setChecked(true);
                    if (null!=lungFunctionReportList){
                        showSuccess(3);
                    }
                }
                break;
        }
    }


}
