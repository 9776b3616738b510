/*
 * Draws a landscape line chart of one lung-function measure (PEF, FEV1 or FVC) for one week or one
 * month, with data requested from the server for the holder id stored in preferences. onCreateView
 * binds the views, sets default state in initData, styles the chart, builds the frequency and type
 * popups, and requests the current week. The async response rebuilds the value and date lists in
 * transformData, then showSuccess draws the list for the current type and the period label. The
 * previous and next buttons move a period offset, the popups change frequency or type, and each
 * change calls loadData again with the start and end fields. currentFrequency and currentType are
 * static, so every instance of the class shares them.
 */
package com.fenribex.healthyplatform.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenribex.healthyplatform.R;
import com.fenribex.healthyplatform.adapter.LandScapePopwindowAdapter;
import com.fenribex.healthyplatform.base.BaseFragment;
import com.fenribex.healthyplatform.bean.LungFunctionIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.NetworkUtils;
import com.fenribex.healthyplatform.utils.StringUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MyItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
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

public class LungFunctionDetailsLandScapeFragment extends BaseFragment {
    @BindView(R.id.lChart_lungFunction_details)
    LineChart lineChart;
    @BindView(R.id.btn_frequency_lungFunction_details)
    Button frequency_lungFunction_details_btn;
    @BindView(R.id.btn_type_lungFunction_details)
    Button type_lungFunction_details_btn;
    @BindView(R.id.tv_time_lungFunction_deatils_landscape)
    TextView time_lungFunction_landscape_tv;
    @BindView(R.id.tv_prompt_lungFunction_details)
    TextView prompt_lungFunction_details_tv;

    /**
     * These come from the first record of the last non-empty successful response and are shown in
     * the prompt text. An empty response leaves them unchanged, and they stay null until the first
     * non-empty response.
     */
    private String bestPEF, bestFEV1, bestFVC;

    /**
     * Number of periods back from the current one, where 0 is the current period. It is used as a
     * week offset or a month offset depending on currentFrequency.
     */
    private int weekNum;
    private int holderId;
    /**
     * Range strings sent to the server and shown, through DateUtils.toMD, as the period label.
     */
    private String start, end;
    /**
     * Only page 1 is ever requested, with a page size of 30, so one response holds at most what
     * the server returns for that single page.
     */
    private int pageNumber;
    private int pageSize;
    /**
     * Rebuilt by transformData on every successful response. pefList gets one entry per record,
     * while fev1List and fvcList skip records whose value is blank.
     */
    private List<Integer> pefList;
    private List<Float> fev1List;
    private List<Float> fvcList;
    private List<String> dateList;


    private final int SAFE = R.drawable.shape_retangle_cornor_green_indexlist;
    private final int warning = R.drawable.shape_retangle_cornor_yellow_indexlist;
    private final int DANGER = R.drawable.shape_retangle_cornor_red_indexlist;
    private final int GREY = R.drawable.shape_retangle_cornor_none_indexlist;


    private PopupWindow frequency_popubWindow;
    private RecyclerView frequency_rv;
    /**
     * A popup item at position i sets currentFrequency to i + 1, so these values must match the
     * list order: week first, month second.
     */
    private static final int FREQUENCY_WEEK = 1;
    private static final int FREQUENCY_MONTH = 2;
    private PopupWindow chartType_popubWindow;
    private RecyclerView chartType_rv;
    /**
     * Makes sure each popup's RecyclerView gets its item listener only once.
     */
    private boolean frequencyListenerAdded, chartTypeListenerAdded;
    private static int currentFrequency;
    private static int currentType;
    /**
     * Chart-type item i sets currentType to i + 1, so these values must follow the popup order
     * PEF, FEV1, FVC.
     */
    private static final int TYPE_PEF = 1;
    private static final int TYPE_FEV1 = 2;
    private static final int TYPE_FVC = 3;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lungfunction_details, null);
        // The unbinder is kept so onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this, view);
        // initData must run before loadData because it sets holderId, start, end and creates the
        // lists that transformData clears. initView and initPopupWindow need the views bound on
        // the line above.
        initData();
        initView();
        initPopupWindow();
        loadData(start, end);
        return view;
    }

    @Override
    protected void initView() {
        lineChart.setDrawGridBackground(false);
        // Touch is turned off, so the chart only displays data.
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
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        // This 0 to 100 range is only a starting value. Each show method resets the left axis
        // range for its own measure before drawing.
        leftAxis.setAxisMaxValue(100f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
        Legend l = lineChart.getLegend();
        // The legend is hidden because the chart only ever holds one dataset.
        l.setEnabled(false);
        l.setForm(Legend.LegendForm.LINE);
    }


    /**
     * 初始化弹出框
     */
    private void initPopupWindow() {
        //生成频率和图表类型的弹出框
        View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        frequency_rv = (RecyclerView) popupView.findViewById(R.id.rv_popupWindow);
        frequencyListenerAdded = false;
        // Popup size in pixels is converted from 98 by 82 dp, which fits the two frequency items.
        frequency_popubWindow = new PopupWindow(popupView, DensityUtils.dp2px(getActivity(), 98), DensityUtils.dp2px(getActivity(), 82));
        frequency_popubWindow.setFocusable(false);
        // The background drawable together with setOutsideTouchable lets a touch outside the popup
        // close it. setFocusable(false) keeps focus on the screen behind it.
        frequency_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        frequency_popubWindow.setOutsideTouchable(true);
        frequency_rv.setHasFixedSize(true);
        frequency_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        //列表为线性布局
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        frequency_rv.setLayoutManager(mLayoutManager);
        frequency_rv.setItemAnimator(new DefaultItemAnimator());
        // List order sets the mapping: position 0 is week and becomes FREQUENCY_WEEK, position 1
        // is month and becomes FREQUENCY_MONTH.
        List<String> frequency = new ArrayList<>();
        frequency.add(getActivity().getResources().getString(R.string.index_details_week));
        frequency.add(getActivity().getResources().getString(R.string.month));
        //编辑adapter
        LandScapePopwindowAdapter adapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, frequency);
        frequency_rv.setAdapter(adapter);

        View chartTypeView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        chartType_rv = (RecyclerView) chartTypeView.findViewById(R.id.rv_popupWindow);
        chartTypeListenerAdded = false;
        // Same setup as the frequency popup, but 120 by 123 dp to fit three items.
        chartType_popubWindow = new PopupWindow(chartTypeView, DensityUtils.dp2px(getActivity(), 120), DensityUtils.dp2px(getActivity(), 123));
        chartType_popubWindow.setFocusable(false);
        chartType_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        chartType_popubWindow.setOutsideTouchable(true);
        chartType_rv.setHasFixedSize(true);
        chartType_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        //列表为线性布局
        LinearLayoutManager chartTypeLayoutManager = new LinearLayoutManager(getActivity());
        chartType_rv.setLayoutManager(chartTypeLayoutManager);
        chartType_rv.setItemAnimator(new DefaultItemAnimator());
        // Positions 0, 1 and 2 become TYPE_PEF, TYPE_FEV1 and TYPE_FVC when clicked.
        List<String> chartType = new ArrayList<>();
        chartType.add(getActivity().getResources().getString(R.string.PEF));
        chartType.add(getActivity().getResources().getString(R.string.FEV1));
        chartType.add(getActivity().getResources().getString(R.string.FVC));
        //编辑adapter
        LandScapePopwindowAdapter chartTypeadapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, chartType);
        chartType_rv.setAdapter(chartTypeadapter);
    }

    @Override
    protected void initData() {
        super.initData();
        holderId = sp.getInt("holderId");
        // Because type and frequency are static, they are reset here. Without the reset, a new
        // view would start with whatever an earlier instance had chosen while its buttons still
        // showed the default layout text.
        currentType = TYPE_PEF;
        currentFrequency = FREQUENCY_WEEK;
        holderId = sp.getInt("holderId");
        //当前周的开始日期和结束日期
        start = DateUtils.getCurrentWeekStart();
        end = DateUtils.getCurrentTime();
        pageNumber = 1;
        pageSize = 30;
        weekNum = 0;
        pefList = new ArrayList<>();
        fev1List = new ArrayList<>();
        fvcList = new ArrayList<>();
        dateList = new ArrayList<>();

    }

    /**
     * With no network this only shows a toast and the chart keeps its old data. Otherwise it sends
     * one async request asking for records between start and end in ascending order.
     */
    private void loadData(String start, String end) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call = httpApi.getLungFunctionList(holderId, pageNumber, pageSize, start, end, "asc");
            call.enqueue(new Callback<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call, Response<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> response) {
                    ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>> returnBean = response.body();
                    // The response can arrive after onDestroy has unbound the views, which sets
                    // lineChart to null, or after the fragment has left its activity. Drawing at
                    // that point would fail, so the callback returns.
                    if (lineChart == null || getActivity() == null) {
                        return;
                    }
                    // response.body() is null on an HTTP error, which is reported like a network
                    // failure. Only code "1" counts as success.
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    if ("1".equals(returnBean.getCode())) {
                        List<LungFunctionIndexBean.CUR_PEF_Bean> data = returnBean.getObject();
                        // With an empty result the lists are emptied and the best values from
                        // the previous range are kept.
                        if (data.size() != 0) {
                            // The best values are taken from the first record's getPrePef,
                            // getPreFEV1 and getPreFVC and turned into strings.
                            bestPEF = String.valueOf(returnBean.getObject().get(0).getPrePef());
                            bestFEV1 = String.valueOf(returnBean.getObject().get(0).getPreFEV1());
                            bestFVC = String.valueOf(returnBean.getObject().get(0).getPreFVC());
                        }
                        transformData(returnBean.getObject());
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<LungFunctionIndexBean.CUR_PEF_Bean>>> call, Throwable t) {
                    // Skips the toast when the fragment has no activity to show it in.
                    if (getActivity() == null) {
                        return;
                    }
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }

    }

    /**
     * Draws whichever list matches currentType; any other value leaves the chart as it was. The
     * label is the start and end joined by a dash, each passed through DateUtils.toMD.
     */
    private void showSuccess() {
        switch (currentType) {
            case TYPE_PEF:
                showPEFdata();
                break;
            case TYPE_FEV1:
                showFEV1data();
                break;
            case TYPE_FVC:
                showFVCdata();
                break;
            default:
                break;
        }
        time_lungFunction_landscape_tv.setText(DateUtils.toMD(start) + "-" + DateUtils.toMD(end));
    }

    /**
     * Sets the axis to 0 to 8, builds one x label per date, and adds one entry per FVC value.
     * Entry i sits at x index i, so value i lines up with label i, which holds only when the date
     * list was filtered for FVC. It then replaces the chart data and redraws.
     */
    private void showFVCdata() {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines

        leftAxis.setAxisMaxValue(8f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        List<String> xLable = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            xLable.add(DateUtils.toMD(dateList.get(i)));
        }
        float[] value = new float[fvcList.size()];
        ArrayList<Entry> hightValues = new ArrayList<>();
        ArrayList<Entry> lowValues = new ArrayList<>();
        for (int i = 0; i < fvcList.size(); i++) {
            value[i] = fvcList.get(i);
            hightValues.add(new Entry(value[i], i));
        }
        LineDataSet set1 = new LineDataSet(hightValues, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.yellow_barChart));
        set1.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets
        LineData data = new LineData(xLable, dataSets);
        lineChart.setData(data);
        lineChart.invalidate(); // refresh

        // The prompt is blank when no best FVC string is available; otherwise it is the resource
        // text followed by the value.
        if (StringUtils.isEmpty(bestFVC)) {
            prompt_lungFunction_details_tv.setText("");
        } else {
            prompt_lungFunction_details_tv.setText(getResources().getString(R.string.landScape_lungFunction_FVC_best) + bestFVC);
        }
    }

    /**
     * Same steps as showFVCdata with the FEV1 list, a 0 to 8 axis, and the best FEV1 value in the
     * prompt.
     */
    private void showFEV1data() {
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaxValue(8f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        List<String> xLable = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            xLable.add(DateUtils.toMD(dateList.get(i)));
        }
        float[] value = new float[fev1List.size()];
        ArrayList<Entry> hightValues = new ArrayList<>();
        ArrayList<Entry> lowValues = new ArrayList<>();
        for (int i = 0; i < fev1List.size(); i++) {
            value[i] = fev1List.get(i);
            hightValues.add(new Entry(value[i], i));
        }
        LineDataSet set1 = new LineDataSet(hightValues, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.yellow_barChart));
        set1.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(xLable, dataSets);
        lineChart.setData(data);
        lineChart.invalidate(); // refresh

        if (StringUtils.isEmpty(bestFEV1)) {
            prompt_lungFunction_details_tv.setText("");
        } else {
            prompt_lungFunction_details_tv.setText(getResources().getString(R.string.landScape_lungFunction_FEV1_best) + bestFEV1);
        }
    }

    /**
     * Same steps with the PEF list and a 0 to 999 axis. For example, dates d1, d2, d3 with PEF
     * values 300, 320, 310 give entries (300, 0), (320, 1) and (310, 2), labelled toMD(d1),
     * toMD(d2) and toMD(d3).
     */
    private void showPEFdata() {

        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.setAxisMaxValue(999f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
        List<String> xLable = new ArrayList<>();
        for (int i = 0; i < dateList.size(); i++) {
            xLable.add(DateUtils.toMD(dateList.get(i)));
        }
        float[] value = new float[pefList.size()];
        ArrayList<Entry> hightValues = new ArrayList<>();
        ArrayList<Entry> lowValues = new ArrayList<>();
        for (int i = 0; i < pefList.size(); i++) {
            value[i] = pefList.get(i);
            hightValues.add(new Entry(value[i], i));
        }
        LineDataSet set1 = new LineDataSet(hightValues, "DataSet 1");
        set1.setColor(getResources().getColor(R.color.yellow_barChart));
        set1.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1); // add the datasets

        LineData data = new LineData(xLable, dataSets);
        lineChart.setData(data);
        lineChart.invalidate(); // refresh
        if (!StringUtils.isEmpty(bestPEF)) {
            prompt_lungFunction_details_tv.setText(getResources().getString(R.string.landScape_lungFunction_PEF_best) + bestPEF);
        } else {
            prompt_lungFunction_details_tv.setText("");
        }
    }


    /**
     * Rebuilds the three value lists and the date list from one response, in server order. A
     * record without FEV1 or FVC adds no point to that list, and the date list holds the dates of
     * the current type's points.
     */
    private void transformData(List<LungFunctionIndexBean.CUR_PEF_Bean> data) {
        // Clearing first means each response replaces the previous range's points instead of
        // adding to them.
        pefList.clear();
        fev1List.clear();
        fvcList.clear();
        dateList.clear();
        for (LungFunctionIndexBean.CUR_PEF_Bean item : data) {
            // Every record adds a PEF value, so pefList.size() equals data.size().
            pefList.add(Integer.valueOf(item.getPefValue()));
            if (!StringUtils.isEmpty(item.getFev1Value())) {
                fev1List.add(Float.valueOf(item.getFev1Value()));
            }
            if (!StringUtils.isEmpty(item.getFVCValue())) {
                fvcList.add(Float.valueOf(item.getFVCValue()));
            }
            // dateList is filtered by the type current at load time, so a type change reloads.
            switch (currentType) {
                case TYPE_PEF:
                    dateList.add(item.getDetectedDate());
                    break;
                case TYPE_FEV1:
                    if (!StringUtils.isEmpty(item.getFev1Value())) {
                        dateList.add(item.getDetectedDate());
                    }
                    break;
                case TYPE_FVC:
                    if (!StringUtils.isEmpty(item.getFVCValue())) {
                        dateList.add(item.getDetectedDate());
                    }
                    break;
                default:
                    break;
            }
        }

    }


    @OnClick({R.id.ibtn_indexList_lungFunction_details, R.id.btn_frequency_lungFunction_details,
            R.id.btn_type_lungFunction_details, R.id.ibtn_previous_time_lungFunction_details,
            R.id.ibtn_next_time_lungFunction_details, R.id.ibtn_portrait_lungFunction_details})
    public void OnClick(View view) {
        // All six bound buttons arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.ibtn_indexList_lungFunction_details:
                Intent recordlist = new Intent();
                recordlist.putExtra("indexType", 3);
                recordlist.setClass(getActivity(), IndexListActivity.class);
                startActivity(recordlist);
                // Opens the index list with type 3 and leaves this screen.
                getActivity().onBackPressed();
                break;
            case R.id.btn_frequency_lungFunction_details:
                // Argument 1 opens the frequency popup and 2 opens the chart-type popup.
                showPopupWindow(1);
                break;
            case R.id.btn_type_lungFunction_details:
                showPopupWindow(2);
                break;
            case R.id.ibtn_previous_time_lungFunction_details:
                // Increasing the offset moves one period further back. For example, going from 0
                // to 1 in week mode asks DateUtils for the week start and last dates at offset 1.
                // The same counter is used for months.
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
            case R.id.ibtn_next_time_lungFunction_details:
                // Only moves forward when the offset is above 0, so the range never goes past the
                // current period. At 0 the button does nothing and nothing is reloaded.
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
            case R.id.ibtn_portrait_lungFunction_details:
                // Sends type 3 so the portrait screen can show the same index, then closes this
                // screen.
                EventBusUtils.post(new MessageEvent.SubmitData(3));
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Shows the popup under its button, shifted up by 1 pixel. The item listener is added only on
     * the first opening and is reused after that; adding it on every opening would stack
     * listeners, so one tap would reload and dismiss several times.
     */
    private void showPopupWindow(int type) {
        if (type == 1) {
            frequency_popubWindow.showAsDropDown(frequency_lungFunction_details_btn, 0, -1);
            if (frequencyListenerAdded) {
                return;
            }
            frequencyListenerAdded = true;
            //监听弹出数据项或者选择日期项的点击事件
            frequency_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    frequency_lungFunction_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    //点击某一项从1开始，逐个递增
                    currentFrequency = i + 1;
                    // weekNum is kept when switching frequency, so an offset of 2 weeks back
                    // becomes 2 months back, and the reverse.
                    if (currentFrequency == FREQUENCY_WEEK) {
                        start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
                    } else if (currentFrequency == FREQUENCY_MONTH) {
                        start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
                    }
                    // Reloads for the new range before closing the popup.
                    loadData(start, end);
                    frequency_popubWindow.dismiss();
                }
            });
        } else if (type == 2) {
            chartType_popubWindow.showAsDropDown(type_lungFunction_details_btn, 0, -1);
            if (chartTypeListenerAdded) {
                return;
            }
            chartTypeListenerAdded = true;
            // Adds the listener only the first time the popup opens, the same as the frequency list.
            chartType_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    type_lungFunction_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    // A type change reloads rather than just redrawing, because the date list
                    // built in transformData depends on currentType.
                    currentType = i + 1;
                    loadData(start, end);
                    chartType_popubWindow.dismiss();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Unbinding before super clears the view fields and click listeners. A late response then
        // sees a null lineChart and skips drawing.
        unbinder.unbind();
        super.onDestroy();
    }
}
