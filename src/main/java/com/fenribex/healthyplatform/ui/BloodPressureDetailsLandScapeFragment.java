/*
 * Shows the stored holder's blood pressure readings for one week or month in three chart modes: a
 * line trend of systolic and diastolic values, a bar chart of daily measurement counts, and a
 * scatter of systolic against diastolic values. onCreateView binds the views, resets state in
 * initData, styles the charts, builds two drop-down pickers and sends the first request. Picker
 * choices and the previous/next buttons change the static mode and period fields and the start/end
 * range, then call loadData. loadData fetches asynchronously, and showSuccess redraws only the
 * chart for the current mode. The bindings are released in onDestroy through the unbinder kept at
 * creation.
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
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.fenribex.healthyplatform.bean.BloodPressureDetectedFrequencyBean;
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.DensityUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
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
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 血压详情横屏fragment
 */


public class BloodPressureDetailsLandScapeFragment extends BaseFragment {

    /**
     * Mode codes equal the chart-type picker position plus one: position 0 is tendency, 1 is
     * frequency, 2 is change.
     */
    private static final int TYPE_TENDENCY = 1;
    private static final int TYPE_FREQUENCY = 2;
    private static final int TYPE_CHANGE = 3;
    /**
     * Static, so the value is shared by every instance of this fragment; initData resets it to
     * tendency each time a view is created.
     */
    private static int currentType;
    /**
     * Period codes equal the period picker position plus one: position 0 is week, 1 is month.
     */
    private static final int FREQUENCY_WEEK = 1;
    private static final int FREQUENCY_MONTH = 2;
    /**
     * Static like currentType, and reset to week in initData.
     */
    private static int currentFrequency;

    @BindView(R.id.ll_trendency_legend)
    LinearLayout trendency_ll;
    @BindView(R.id.ll_frequency_legend)
    LinearLayout frequencty_ll;
    @BindView(R.id.bChart_bloodPressure_details)
    BarChart barChart;
    @BindView(R.id.lChart_bloodPressure_details)
    LineChart lineChart;
    @BindView(R.id.sChart_bloodPressure_details)
    ScatterChart scatterChart;

    @BindView(R.id.tv_prompt_bloodPressure_details)
    TextView prompt_bloodPressure_details_tv;
    @BindView(R.id.tv_time_bloodPressure_deatils_landscape)
    TextView time_bloodPressure_landscape_tv;

    @BindView(R.id.btn_frequency_bloodPressure_details)
    Button frequency_bloodPressure_details_btn;
    @BindView(R.id.btn_type_bloodPressure_details)
    Button type_bloodPressure_details_btn;

    private PopupWindow frequency_popubWindow;
    private PopupWindow chartType_popubWindow;

    private RecyclerView frequency_rv;
    private RecyclerView chartType_rv;
    /**
     * Reset to false whenever initPopupWindow builds new pickers, so the new RecyclerViews get
     * their item listener on first open.
     */
    private boolean frequencyListenerAdded, chartTypeListenerAdded;

    /**
     * Query range sent to the server and shown in the caption; every period change replaces both
     * values together.
     */
    private String start;
    private String end;
    private int pageNumber;
    private int pageSize;
    /**
     * How many periods back from the current one the range lies; 0 is the current period, and the
     * same offset serves for weeks and months.
     */
    private int weekNum;

    private List<BloodPressureIndexBean> bloodPressureList;
    private List<BloodPressureDetectedFrequencyBean> bloodPressureFrequencyList;
    /**
     * Sum of countNum over the frequency list, recomputed from zero on each successful frequency
     * response.
     */
    private int bloodPressureFrequencySum;

    /**
     * Identifies whose readings are requested; read from preferences in initData.
     */
    private int holderId;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloodpressure_details, null);
        // Binding must come first because initView and initPopupWindow read the bound views. The
        // unbinder kept here is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        // initData must run before loadData, which sends the holder, range and page values that
        // initData sets.
        initData();
        initView();
        initPopupWindow();
        loadData(start, end);
        return view;
    }

    /**
     * Picks the endpoint by mode. Tendency and change modes use the paged reading list, sorted
     * ascending, in one page that holds the whole period. Frequency mode uses the per-day count
     * list. Only a result code of "1" replaces the stored list. Any other code only shows the
     * server message, so the old data stays.
     */
    private void loadData(String start, String end) {
        if (TYPE_FREQUENCY != currentType) {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<BloodPressureIndexBean>>> call = httpApi.getBloodPressureMsg(holderId, start, end, pageNumber, pageSize, "asc");
            call.enqueue(new Callback<ReturnBean<List<BloodPressureIndexBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<BloodPressureIndexBean>>> call, Response<ReturnBean<List<BloodPressureIndexBean>>> response) {
                    // A body that fails to parse is null and is reported like a failed request.
                    if (getView() == null) {
                        // The response can arrive after the view is destroyed; the bound views are
                        // then gone, so the result is dropped.
                        return;
                    }
                    ReturnBean<List<BloodPressureIndexBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    // Example: for a week with three readings, bloodPressureList becomes those
                    // three beans, and showSuccess plots them at x indexes 0 to 2. An empty list
                    // still redraws, giving an empty chart.
                    if ("1".equals(returnBean.getCode())) {
                        bloodPressureList = new ArrayList<>();
                        bloodPressureList = returnBean.getObject();
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<BloodPressureIndexBean>>> call, Throwable t) {
                    // A transport failure shows the same disconnect message as an unreadable body;
                    // stored data and charts are left as they were.
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        } else {
            HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
            Call<ReturnBean<List<BloodPressureDetectedFrequencyBean>>> call = httpApi.getBloodPressureDetectedFrequency(holderId, start, end);
            call.enqueue(new Callback<ReturnBean<List<BloodPressureDetectedFrequencyBean>>>() {
                @Override
                public void onResponse(Call<ReturnBean<List<BloodPressureDetectedFrequencyBean>>> call, Response<ReturnBean<List<BloodPressureDetectedFrequencyBean>>> response) {
                    // Same guard as the reading request: a response that arrives after the view is
                    // gone is ignored.
                    if (getView() == null) {
                        return;
                    }
                    ReturnBean<List<BloodPressureDetectedFrequencyBean>> returnBean = response.body();
                    if (returnBean == null) {
                        ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                        return;
                    }
                    if ("1".equals(returnBean.getCode())) {
                        // The sum restarts at zero before adding. For daily counts 2, 0 and 3 it
                        // becomes 5, the number shown in the bar-chart hint.
                        bloodPressureFrequencySum = 0;
                        bloodPressureFrequencyList = new ArrayList<>();
                        bloodPressureFrequencyList = returnBean.getObject();
                        for (BloodPressureDetectedFrequencyBean data : bloodPressureFrequencyList) {
                            bloodPressureFrequencySum += data.getCountNum();
                        }
                        showSuccess();
                    } else {
                        ToastUtils.toastShort(getActivity(), returnBean.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ReturnBean<List<BloodPressureDetectedFrequencyBean>>> call, Throwable t) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                }
            });
        }

    }

    /**
     * Called only after a successful response. It shows the chart and legend row for the current
     * mode and hides the rest; change mode shows no legend row. The caption is rebuilt from start
     * and end, which the callers of loadData set before the request.
     */
    private void showSuccess() {
        switch (currentType) {
            case TYPE_TENDENCY:
                lineChart.setVisibility(View.VISIBLE);
                barChart.setVisibility(View.GONE);
                scatterChart.setVisibility(View.GONE);
                trendency_ll.setVisibility(View.VISIBLE);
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
        time_bloodPressure_landscape_tv.setText(DateUtils.toMD(start) + "-" + DateUtils.toMD(end));
        initListener();
    }

    private void initListener() {
    }

    /**
     * Plots systolic (high) and diastolic (low) values as two lines sharing x labels. Reading i
     * sits at x index i and is labelled with its detection date through DateUtils.toMD.
     */
    private void showLineChart() {
        List<String> xLable = new ArrayList<>();
        for (int i = 0; i < bloodPressureList.size(); i++) {
            xLable.add(DateUtils.toMD(bloodPressureList.get(i).getDetectedDate()));
        }

        float[] high = new float[bloodPressureList.size()];
        float[] low = new float[bloodPressureList.size()];
        ArrayList<Entry> hightValues = new ArrayList<Entry>();
        ArrayList<Entry> lowValues = new ArrayList<Entry>();
        for (int i = 0; i < bloodPressureList.size(); i++) {
            high[i] = bloodPressureList.get(i).getHightValue();
            low[i] = bloodPressureList.get(i).getLowValue();
            float val1 = high[i];
            float val2 = low[i];
            hightValues.add(new Entry(val1, i));
            lowValues.add(new Entry(val2, i));
        }

        LineDataSet set1;
        // create a dataset and give it a type
        set1 = new LineDataSet(hightValues, "DataSet 1");
        // The systolic line uses the main color and the diastolic line the yellow chart color;
        // value labels are off for both.
        set1.setColor(getResources().getColor(R.color.main));
        set1.setCircleColor(getResources().getColor(R.color.main));
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(false);
        set1.setDrawValues(false);

        LineDataSet set2;

        // create a dataset and give it a type
        set2 = new LineDataSet(lowValues, "DataSet 2");
        set2.setColor(getResources().getColor(R.color.yellow_barChart));
        set2.setCircleColor(getResources().getColor(R.color.yellow_barChart));
        set2.setLineWidth(1f);
        set2.setCircleRadius(3f);
        set2.setDrawCircleHole(false);
        set2.setValueTextSize(9f);
        set2.setDrawFilled(false);
        set2.setDrawValues(false);

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets
        dataSets.add(set2); // add the datasets

        // create a data object with the datasets
        LineData data = new LineData(xLable, dataSets);
        // LineData pairs the date labels with both sets, so the label list and each set must hold
        // one item per reading, which the loops above ensure.
        lineChart.setData(data);

        lineChart.invalidate();

        // The prompt describes the last reading in the list as returned, which the request asks to
        // be in ascending order. An empty list clears the prompt.
        if (bloodPressureList.size() != 0) {
            prompt_bloodPressure_details_tv.setText(getCurrentBloodPressureMsg(bloodPressureList.get(bloodPressureList.size() - 1)));
        } else {
            prompt_bloodPressure_details_tv.setText("");
        }
    }

    /**
     * Builds the systolic and diastolic parts as label, colon, value and unit, joins them with
     * tabs and appends the verdict that SymptomsDiagnosisUtils gives for the reading's index
     * value. Example: high 130 and low 85 give the systolic label with 130, a tab, the diastolic
     * label with 85, a tab, then the verdict.
     */
    private String getCurrentBloodPressureMsg(BloodPressureIndexBean bloodPressureIndexBean) {
        String s = getResources().getString(R.string.systolicPressure) + ":" + bloodPressureIndexBean.getHightValue() + getResources().getString(R.string.bloodPressure_unit);
        String s1 = getResources().getString(R.string.diastolicPressure) + ":" + bloodPressureIndexBean.getLowValue() + getResources().getString(R.string.bloodPressure_unit);
        return s + "\t" + s1 + "\t" + SymptomsDiagnosisUtils.judgeBloodPressureIndexValue(getActivity(), bloodPressureIndexBean.getBloodPreIndexValue());
    }

    /**
     * Draws one bar per day from the frequency list. An empty list clears the chart, and the
     * total-count hint is still written.
     */
    private void showBarChart() {
        // Clearing on an empty list keeps bars from an earlier range from staying on screen.
        if (bloodPressureFrequencyList.size() != 0) {
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            int[] value = new int[bloodPressureFrequencyList.size()];

            // The first loop fills every slot with a zero bar, and the second replaces slot i with
            // day i's count, so bar i always matches list item i. Example: counts 4 and 1 give
            // bars of height 4 and 1 at x indexes 0 and 1.
            for (int i = 0; i < value.length; i++) {
                value[i] = 0;
                yVals1.add(i, new BarEntry(new float[]{value[i]}, i));
            }

            for (int i = 0; i < value.length; i++) {
                int val1 = bloodPressureFrequencyList.get(i).getCountNum();
                value[i] = val1;
                yVals1.set(i, new BarEntry(new float[]{val1}, i));
            }

            BarDataSet set1;
            // create a dataset and give it a type
            set1 = new BarDataSet(yVals1, "2016-12-05");
            // One color per bar, chosen by whether that day's entry is flagged as daytime.
            int[] colors = getChartValueColors();
            set1.setColors(colors);
            set1.setBarShadowColor(getResources().getColor(R.color.background_barChart));
            set1.setBarBorderColor(R.color.white);
            set1.setHighLightAlpha(111);
            set1.setHighlightEnabled(false);
            set1.setBarSpacePercent(60);
            set1.setStackLabels(new String[]{"\u6b63\u5e38", "\u504f\u9ad8"});
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            List<String> xLalel = new ArrayList<>();
            // Labels come from the same list as the bars, one per day, so label i names the date
            // of bar i.
            for (int i = 0; i < yVals1.size(); i++) {
                xLalel.add(DateUtils.toMD(bloodPressureFrequencyList.get(i).getDetectedDate()));
            }
            BarData data = new BarData(xLalel, dataSets);
            data.setValueTextColor(getResources().getColor(R.color.black_frequency_landscape));
            barChart.setBorderWidth(0.3f);

            data.setDrawValues(false);

            barChart.setData(data);

            // Both axes animate over 1500 ms each time new frequency data arrives.
            barChart.animateXY(1500, 1500);

            barChart.invalidate();
        } else {
            barChart.clear();
        }
        // The count is formatted between two marker characters. The last index of each marker
        // splits the hint into the text before the count, the count itself and the text after it.
        // Each part gets the same size, and only the count gets the main color. Example: a sum of
        // 12 puts the digits 12 in the main color. The hint is written even for an empty list,
        // showing a count of 0.
        String hint = String.format("\u60a8\u603b\u5171\u8fdb\u884c\u4e86%s\u6b21\u8840\u538b\u6d4b\u91cf", bloodPressureFrequencySum);
        int startlocation = hint.lastIndexOf("\u4e86");
        int endlocation = hint.lastIndexOf("\u6b21");
        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(new AbsoluteSizeSpan((int) DensityUtils.px2sp(getActivity(), 32)), 0, startlocation, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.black_frequency_landscape)), 0, startlocation, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan((int) DensityUtils.px2sp(getActivity(), 32)), startlocation + 1, endlocation, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.main)), startlocation + 1, endlocation, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan((int) DensityUtils.px2sp(getActivity(), 32)), endlocation, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getActivity().getResources().getColor(R.color.black_frequency_landscape)), endlocation, style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        prompt_bloodPressure_details_tv.setText(style);
    }

    /**
     * Plots each reading as one point: y is the systolic value, and the point's x label is its
     * diastolic value. Readings are sorted by diastolic value first, so labels rise from left to
     * right. Example: readings low 90/high 150 and low 70/high 120 become index 0 labelled 70 at y
     * 120 and index 1 labelled 90 at y 150.
     */
    private void showScatterChart() {
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        ArrayList<String> xLabls = new ArrayList<>();
        ArrayList<Integer> hightValue = new ArrayList<Integer>();
        ArrayList<Integer> lowValue = new ArrayList<Integer>();
        ArrayList<Integer> scaterValuecolor = new ArrayList<Integer>();

        // The sort reorders bloodPressureList itself, so after this chart is drawn the stored list
        // is no longer in the order the server returned.
        List<BloodPressureIndexBean> sortList = sortBloodPressureList(bloodPressureList);
        for (int i = 0; i < sortList.size(); i++) {
            yVals1.add(i, new Entry(sortList.get(i).getHightValue(), i));
            xLabls.add(i, String.valueOf(sortList.get(i).getLowValue()));
            hightValue.add(sortList.get(i).getHightValue());
            lowValue.add(sortList.get(i).getLowValue());
        }

        ScatterDataSet set1 = new ScatterDataSet(yVals1, "\u4f4e\u538b");
        set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
        // Colors line up with entries because both are built from sortList in the same loop order.
        set1.setColors(getScatterValueColor(hightValue, lowValue));
        set1.setDrawValues(false);
        set1.setScatterShapeSize(10);

        ArrayList<IScatterDataSet> dataSets = new ArrayList<IScatterDataSet>();
        dataSets.add(set1);

        ScatterData data = new ScatterData(xLabls, dataSets);
        scatterChart.setData(data);
        scatterChart.invalidate();
        prompt_bloodPressure_details_tv.setText(getActivity().getResources().getString(R.string.landScape_bloodPressure_change_hint));
    }

    // Selection sort by diastolic (low) value, ascending, in place
    private List<BloodPressureIndexBean> sortBloodPressureList(List<BloodPressureIndexBean> bloodPressureList) {
        List<BloodPressureIndexBean> dattaResult = new ArrayList<>();
        for (int i = 0; i < bloodPressureList.size(); i++) {
            int position = i;
            int temp = bloodPressureList.get(i).getLowValue();
            BloodPressureIndexBean tmpBean = bloodPressureList.get(i);
            // Finds the smallest diastolic value from i onward; the strict comparison keeps the
            // first of several equal values, and the swap then moves it to slot i. Example: low
            // values 90, 70, 80 become 70, 90, 80 after i = 0, and 70, 80, 90 after i = 1.
            for (int j = i + 1; j < bloodPressureList.size(); j++) {
                if (bloodPressureList.get(j).getLowValue() < temp) {
                    tmpBean = bloodPressureList.get(j);
                    position = j;
                    temp = bloodPressureList.get(j).getLowValue();
                }
            }
            // When no smaller value is found, position equals i and both writes put the same bean
            // back.
            bloodPressureList.set(position, bloodPressureList.get(i));
            bloodPressureList.set(i, tmpBean);
        }
        return bloodPressureList;
    }

    /**
     * The two lists are read in parallel by index. A judgeBloodPressureState result of 0 or 1
     * gives the main color, 8 gives red, and any other result gives yellow.
     */
    private List<Integer> getScatterValueColor(ArrayList<Integer> hightValue, ArrayList<Integer> lowValue) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < hightValue.size(); i++) {
            int result = SymptomsDiagnosisUtils.judgeBloodPressureState(hightValue.get(i).intValue(), lowValue.get(i).intValue());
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
        // holderId comes from the preferences wrapper sp and is sent with every request.
        holderId = sp.getInt("holderId");
        currentType = TYPE_TENDENCY;
        currentFrequency = FREQUENCY_WEEK;
        // The first range ends at the current time. After pressing previous and then next, the
        // offset is 0 again, but the range becomes getWeekStartDate(0) to getWeekLastDate(0).
        start = DateUtils.getCurrentWeekStart();
        end = DateUtils.getCurrentTime();
        pageNumber = 1;
        // Page 1 with Integer.MAX_VALUE rows lets one request hold the whole range.
        pageSize = Integer.MAX_VALUE;
        weekNum = 0;
    }

    /**
     * Styles all three charts once; data is attached later by the show methods.
     */
    @Override
    protected void initView() {
        lineChart.setDrawGridBackground(false);
        // Touch is off for the line chart, so the user cannot drag or highlight it.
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
        // The left axis has a fixed range of 0 to 200, so both lines are drawn against the same
        // scale whatever the data.
        leftAxis.setAxisMaxValue(200f);
        leftAxis.setAxisMinValue(0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
        leftAxis.setDrawLimitLinesBehindData(true);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setTextColor(getResources().getColor(R.color.grey_line));


        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        Legend lineChartLegend = lineChart.getLegend();
        lineChartLegend.setEnabled(false);
        lineChartLegend.setForm(Legend.LegendForm.LINE);
        /**
         * 测量频次图表
         */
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
        // Bars start from zero, the top label entry is drawn, and the left-axis labels pass
        // through NoneValueFormatter.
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
        barChartLegend.setFormSize(4f);
        barChartLegend.setFormToTextSpace(4f);
        barChartLegend.setXEntrySpace(1f);

        /**
         * 体征指数趋势变化图表相关
         */
        scatterChart.setDescription("");
        scatterChart.setDrawGridBackground(false);
        scatterChart.setTouchEnabled(true);
        scatterChart.setVisibleXRangeMaximum(150);
        scatterChart.setBackgroundColor(getResources().getColor(R.color.white));
        scatterChart.setDragEnabled(true);
        scatterChart.setScaleEnabled(true);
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
        // Fixed range of 50 to 220. The three dashed limit lines at 140, 160 and 180 fall inside
        // it, with labels at the top left of each line.
        yl.setAxisMinValue(50f);
        yl.setAxisMaxValue(220f);
        yl.setYOffset(10f);
        yl.setGridColor(getResources().getColor(R.color.grey_second));
        yl.setTextColor(getResources().getColor(R.color.grey_second));

        LimitLine one = new LimitLine(140f, "\u4e00\u578b\u9ad8\u8840\u538b");
        one.setLineColor(getResources().getColor(R.color.yellow_hypertension_one));
        one.enableDashedLine(1f, 3f, 0f);
        one.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        one.setTextColor(getResources().getColor(R.color.grey_second));

        LimitLine two = new LimitLine(160f, "\u4e8c\u578b\u9ad8\u8840\u538b");
        two.setLineColor(getResources().getColor(R.color.yellow_hypertension_two));
        two.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        two.enableDashedLine(1f, 3f, 0f);
        two.setTextColor(getResources().getColor(R.color.grey_second));
        LimitLine three = new LimitLine(180f, "\u4e09\u578b\u9ad8\u8840\u538b");
        three.setLineColor(getResources().getColor(R.color.yellow_hypertension_three));
        three.enableDashedLine(1f, 3f, 0f);
        three.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        three.setTextColor(getResources().getColor(R.color.grey_second));

        yl.addLimitLine(one);
        yl.addLimitLine(two);
        yl.addLimitLine(three);

        YAxis yAxis = scatterChart.getAxisRight();
        yAxis.setEnabled(false);


        XAxis xl = scatterChart.getXAxis();
        xl.setDrawGridLines(false);
        xl.setDrawGridLines(false);
        xl.setDrawAxisLine(true);
        xl.setEnabled(true);
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setAvoidFirstLastClipping(true);
        xl.setTextColor(getResources().getColor(R.color.grey_second));

        // The x axis gets dashed lines at the same three values, without labels or a label
        // position.
        LimitLine onex = new LimitLine(140f, "\u4e00\u578b\u9ad8\u8840\u538b");
        onex.setLineColor(getResources().getColor(R.color.yellow_hypertension_one));
        onex.enableDashedLine(1f, 3f, 0f);

        LimitLine twox = new LimitLine(160f, "\u4e8c\u578b\u9ad8\u8840\u538b");
        twox.setLineColor(getResources().getColor(R.color.yellow_hypertension_two));
        twox.enableDashedLine(1f, 3f, 0f);

        LimitLine threex = new LimitLine(180f, "\u4e09\u578b\u9ad8\u8840\u538b");
        threex.setLineColor(getResources().getColor(R.color.yellow_hypertension_three));
        threex.enableDashedLine(1f, 3f, 0f);

        xl.addLimitLine(onex);
        xl.addLimitLine(twox);
        xl.addLimitLine(threex);
    }

    /**
     * Builds the period picker and the chart-type picker, each a popup holding a RecyclerView with
     * its own adapter. Item listeners are not added here; showPopupWindow adds them on first open,
     * which is why the flags are reset with each new RecyclerView.
     */
    private void initPopupWindow() {
        /**
         * 时间频次
         */
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        frequency_rv = (RecyclerView) contentView.findViewById(R.id.rv_popupWindow);
        frequencyListenerAdded = false;
        int width = frequency_bloodPressure_details_btn.getMeasuredWidth();
        // Fixed popup size of 98 by 82 dp, converted to pixels with DensityUtils.dp2px.
        frequency_popubWindow = new PopupWindow(contentView, DensityUtils.dp2px(getActivity(), 98), DensityUtils.dp2px(getActivity(), 82));
        frequency_popubWindow.setFocusable(false);
        // A background drawable together with outside touch lets a touch outside the popup dismiss
        // it. Focusable is off, so the popup does not take focus from the fragment's views.
        frequency_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        frequency_popubWindow.setOutsideTouchable(true);
        //设置RecylcerView
        frequency_rv.setHasFixedSize(true);
        frequency_rv.addItemDecoration(new MyItemDecoration(
                getActivity(), 1));
        LinearLayoutManager mLayoutManager =
                new LinearLayoutManager(getActivity());
        frequency_rv.setLayoutManager(mLayoutManager);
        frequency_rv.setItemAnimator(new DefaultItemAnimator());
        // Order matters: item position plus one becomes currentFrequency, so week must be first
        // and month second.
        List<String> frequency = new ArrayList<>();
        frequency.add(getActivity().getResources().getString(R.string.index_details_week));
        frequency.add(getActivity().getResources().getString(R.string.month));
        LandScapePopwindowAdapter adapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, frequency);
        frequency_rv.setAdapter(adapter);

        /**
         * 图表类型
         */
        View view = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
        chartType_rv = (RecyclerView) view.findViewById(R.id.rv_popupWindow);
        chartTypeListenerAdded = false;
        // The chart-type popup is 120 by 123 dp, taller than the period popup because it lists
        // three choices.
        chartType_popubWindow = new PopupWindow(view, DensityUtils.dp2px(getActivity(), 120), DensityUtils.dp2px(getActivity(), 123));
        chartType_popubWindow.setFocusable(false);
        chartType_popubWindow.setBackgroundDrawable(new BitmapDrawable());
        chartType_popubWindow.setOutsideTouchable(true);
        //设置RecylcerView
        chartType_rv.setHasFixedSize(true);
        chartType_rv.addItemDecoration(new MyItemDecoration(
                getActivity(), 1));
        LinearLayoutManager chartTypeLayoutManager =
                new LinearLayoutManager(getActivity());
        chartType_rv.setLayoutManager(chartTypeLayoutManager);
        chartType_rv.setItemAnimator(new DefaultItemAnimator());
        // Order matches the mode codes: tendency, frequency and change for positions 0, 1 and 2.
        List<String> chartType = new ArrayList<>();
        chartType.add(getActivity().getResources().getString(R.string.landScape_tendency));
        chartType.add(getActivity().getResources().getString(R.string.landScape_frequency));
        chartType.add(getActivity().getResources().getString(R.string.landScape_change));
        LandScapePopwindowAdapter chartTypeadapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, chartType);
        chartType_rv.setAdapter(chartTypeadapter);
    }

    /**
     * Single click handler for all six bound views, reached through the debouncing listeners that
     * the view binder attaches; it switches on the clicked view's id.
     */
    @OnClick({R.id.btn_frequency_bloodPressure_details,
            R.id.btn_type_bloodPressure_details,
            R.id.ibtn_previous_time_bloodPressure_details,
            R.id.ibtn_next_time_bloodPressure_details,
            R.id.ibtn_indexList_bloodPressure_details,
            R.id.ibtn_portrait_bloodPressure_details})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_frequency_bloodPressure_details:
                showPopupWindow(1);
                break;
            case R.id.btn_type_bloodPressure_details:
                showPopupWindow(2);
                break;
            case R.id.ibtn_previous_time_bloodPressure_details:
                // Previous moves one period further back. Example: from weekNum 0, a press sets
                // weekNum to 1, and the range becomes getWeekStartDate(1) to getWeekLastDate(1),
                // or the month pair when the period is month. There is no limit on how far back it
                // goes.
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
            case R.id.ibtn_next_time_bloodPressure_details:
                // Next stops at weekNum 0, the current period, so once that is reached no request
                // is sent.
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
            case R.id.ibtn_portrait_bloodPressure_details:
                // Posts a SubmitData event carrying 1 before leaving, then goes back through the
                // activity.
                EventBusUtils.post(new MessageEvent.SubmitData(1));
                getActivity().onBackPressed();
                break;
            case R.id.ibtn_indexList_bloodPressure_details:
                // Opens the reading list with indexType 1, then also goes back from this screen.
                Intent recordlist = new Intent();
                recordlist.putExtra("indexType", 1);
                recordlist.setClass(getActivity(), IndexListActivity.class);
                startActivity(recordlist);
                getActivity().onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * 1 opens the period picker and 2 opens the chart-type picker. The first call for each picker
     * adds its touch listener; later calls only show the popup.
     */
    private void showPopupWindow(int type) {
        if (type == 1) {
            frequency_popubWindow.showAsDropDown(frequency_bloodPressure_details_btn, 0, -1);
            if (frequencyListenerAdded) {
                return;
            }
            frequencyListenerAdded = true;
            frequency_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    // The button shows the chosen label. The range is rebuilt for the same weekNum
                    // in the new period unit, so an offset of 2 in weeks becomes an offset of 2 in
                    // months.
                    frequency_bloodPressure_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    currentFrequency = i + 1;
                    if (currentFrequency == FREQUENCY_WEEK) {
                        start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
                    } else if (currentFrequency == FREQUENCY_MONTH) {
                        start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
                        end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
                    }
                    loadData(start, end);
                    // Dismissed once the request is queued; the chart changes only when the
                    // response arrives.
                    frequency_popubWindow.dismiss();
                }
            });
        } else if (type == 2) {
            chartType_popubWindow.showAsDropDown(type_bloodPressure_details_btn, 0, -1);
            if (chartTypeListenerAdded) {
                return;
            }
            chartTypeListenerAdded = true;
            chartType_rv.addOnItemTouchListener(new OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    type_bloodPressure_details_btn.setText((String) baseQuickAdapter.getItem(i));
                    // Example: position 2 sets currentType to 3, the change mode, so loadData
                    // requests readings and showSuccess draws the scatter chart.
                    currentType = i + 1;
                    // Every mode reloads the current range, so the chart matches the caption.
                    loadData(start, end);
                    chartType_popubWindow.dismiss();
                }
            });
        }
    }

    /**
     * 设置chart中各个柱状体颜色
     */
    private int[] getChartValueColors() {
        // Color i is dark when day i is not flagged as daytime and yellow when it is; i and j
        // always advance together. Example: flags true, false give yellow, then dark.
        int length = bloodPressureFrequencyList.size();
        int[] colors = new int[length * 2];
        for (int i = 0, j = 0; i < length; i++, j++) {
            if (!(bloodPressureFrequencyList.get(j).isIsDaytime())) {
                colors[i] = getResources().getColor(R.color.black_frequency_landscape);
            } else {
                colors[i] = getResources().getColor(R.color.yellow_barChart);
            }
        }
        return colors;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After the view is destroyed, the support Fragment's private mChildFragmentManager field
        // is set to null through reflection. If the field does not exist or cannot be written, the
        // checked exception is rethrown as a RuntimeException, so teardown fails.
        try {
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
        // Unbinding here rather than in onDestroyView keeps the view fields set until the fragment
        // itself is destroyed. The unbinder throws if it has already been used.
        unbinder.unbind();
        super.onDestroy();
    }
}
