/*
 * Shows a holder's blood pressure readings: the newest reading's systolic, diastolic and
 * heart-rate values, date and suggestion, plus a stacked bar chart of up to seven recent readings.
 * onCreateView binds the views, configures the chart in initView and starts loadData. The Retrofit
 * callback stores the returned list, and showSuccess fills the text and builds bar entries and
 * per-segment colours through getChartValueColors. A SubmitData event on the EventBus reloads the
 * data, and an upward fling on the page opens the record list.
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
import com.fenribex.healthyplatform.bean.BloodPressureIndexBean;
import com.fenribex.healthyplatform.bean.ReturnBean;
import com.fenribex.healthyplatform.event.MessageEvent;
import com.fenribex.healthyplatform.http.HttpApi;
import com.fenribex.healthyplatform.http.RetrofitService;
import com.fenribex.healthyplatform.utils.DateUtils;
import com.fenribex.healthyplatform.utils.EventBusUtils;
import com.fenribex.healthyplatform.utils.ToastUtils;
import com.fenribex.healthyplatform.view.MMarkerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BloodPressureIndexFragment extends BaseFragment implements View.OnTouchListener {
    @BindView(R.id.tv_date_bloodPressure_index)
    TextView date_bloodPressure_tv;
    @BindView(R.id.tv_systolicPressure_bloodPressure_index)
    TextView systolicPressure_bloodPressure_tv;
    @BindView(R.id.tv_diastolicPressure_bloodPressure_index)
    TextView diastolicPressure_bloodPressure_tv;
    @BindView(R.id.tv_heartRate_bloodPressure_index)
    TextView heartRate_bloodPressure_tv;
    @BindView(R.id.tv_bloodPressure_suggestion)
    TextView suggestion_bloodPressure_tv;
    private int holderId;
    private int pageNumber;//当前页面
    private int pageSize;//一次获取大小
    /**
     * Replaced on each successful response; element 0 is treated as the newest reading, matching
     * the "desc" order that is requested.
     */
    private List<BloodPressureIndexBean> bloodPressureList;
    @BindView(R.id.bChart_bloodPressure_index)
    BarChart barChart;
    private GestureDetector mGestureDetector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Always resets to the first page of 20 readings, so every call reloads the same window rather
     * than paging on. The call is asynchronous and its result lands in the callback below.
     */
    private void loadData() {
        pageNumber = 1;
        pageSize = 20;
        //获取当前月
        String start = DateUtils.getCurrentMonthStart();
        String end = DateUtils.getCurrentTime();
        HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
        Call<ReturnBean<List<BloodPressureIndexBean>>> call =
                httpApi.getBloodPressureMsg(holderId, start, end, pageNumber, pageSize, "desc");
        call.enqueue(new Callback<ReturnBean<List<BloodPressureIndexBean>>>() {
            @Override
            public void onResponse(Call<ReturnBean<List<BloodPressureIndexBean>>> call, Response<ReturnBean<List<BloodPressureIndexBean>>> response) {
                // The response can arrive after the fragment's view is gone, and drawing to the
                // chart or text views is then skipped.
                if (getView() == null) {
                    return;
                }
                ReturnBean<List<BloodPressureIndexBean>> returnBean = response.body();
                // Retrofit leaves the body null for a non-2xx HTTP status, and that case is
                // reported the same way as a network failure.
                if (returnBean == null) {
                    ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
                    return;
                }
                // Only code "1" counts as success. Any other code shows the server's message and
                // leaves the previous list and chart as they were.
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
                ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
            }
        });
    }

    /**
     * Expects a non-null list; with an empty list nothing on screen changes.
     */
    private void showSuccess() {
        if (bloodPressureList.size() == 0) {

        } else {
            suggestion_bloodPressure_tv.setText(bloodPressureList.get(0).getSuggest());
            // The chart always has seven stacked bars. Each bar starts as {0, 0}, so slots without
            // a reading stay empty.
            ArrayList<BarEntry> yVals1 = new ArrayList<>(7);
            for (int i = 0; i < 7; i++) {
                yVals1.add(new BarEntry(new float[]{0, 0}, i));
            }
            // low and hight hold the list in reverse, so index 0 is the oldest reading and the
            // last index the newest. With three readings, low[0] comes from list element 2 and
            // low[2] from element 0.
            float[] low = new float[bloodPressureList.size()];
            float[] hight = new float[bloodPressureList.size()];
            int j = 0;
            for (int i = bloodPressureList.size() - 1; i >= 0; i--) {
                low[j] = (float) bloodPressureList.get(i).getLowValue();
                hight[j] = (float) bloodPressureList.get(i).getHightValue();
                j++;
            }
            // Bar j takes array index n-7+j, so the newest reading lands on the right. With n =
            // 10, bar 0 gets index 3 (list element 6) and bar 6 gets index 9 (list element 0).
            if (bloodPressureList.size() >= 7) {
                // only the latest seven readings fit into the chart
                int i = bloodPressureList.size() - 1;
                for (j = 6; j >= 0; j--) {
                    float val1 = low[i];
                    float val2 = hight[i];
                    // The lower segment is the diastolic value and the upper segment the gap up to
                    // systolic, so the top of the stack sits at the systolic value; 80 and 120
                    // give {80, 40}.
                    yVals1.set(j, new BarEntry(new float[]{val1, val2 - val1}, j));
                    i--;
                }
            } else {
                if (bloodPressureList.size() % 2 == 0) {

                }
                // With fewer than seven readings, bars fill from the left, oldest first, and the
                // rest stay at zero. With n = 3, bars 0 to 2 hold list elements 2, 1 and 0.
                j = 0;
                for (int i = 0; i < bloodPressureList.size(); i++) {
                    float val1 = low[j];
                    float val2 = hight[j];
                    yVals1.set(j, new BarEntry(new float[]{val1, val2 - val1}, j));
                    j++;
                }
            }
            // Once the chart holds a data set, the new bars and their colours replace the old ones.
            if (barChart.getData() != null && barChart.getData().getDataSetCount() > 0) {
                BarDataSet set1 = (BarDataSet) barChart.getData().getDataSetByIndex(0);
                // Only the values and colours change here; the shadow, spacing and stack labels
                // set on the first build stay as they were.
                set1.setYVals(yVals1);
                set1.setColors(getChartValueColors(low, hight));
                barChart.getData().notifyDataChanged();
                barChart.notifyDataSetChanged();
            } else {
                BarDataSet set1 = new BarDataSet(yVals1, "2016-12-05");
                int[] colours = getChartValueColors(low, hight);
                set1.setColors(colours);
                // The lower segment gets the same background colour as the bar shadow (see
                // getChartValueColors), so only the diastolic-to-systolic span stands out.
                set1.setBarShadowColor(getResources().getColor(R.color.background_barChart));
                set1.setBarBorderColor(R.color.white);
                set1.setHighLightAlpha(111);
                set1.setHighlightEnabled(false);
                set1.setBarSpacePercent(60);
                set1.setStackLabels(new String[]{"正常", "偏高"});
                ArrayList<IBarDataSet> dataSets = new ArrayList<>();

                dataSets.add(set1);
                // BarData is built from one x value per bar index. All are blank because the x
                // axis is disabled in initView.
                ArrayList<String> x_labels = new ArrayList<>();
                for (int i = 0; i < yVals1.size(); i++) {
                    x_labels.add("");
                }
                BarData data = new BarData(x_labels, dataSets);
                data.setValueTextColor(Color.WHITE);
                data.setGroupSpace(100);
                data.setDrawValues(false);
                barChart.setData(data);
                MMarkerView mv = new MMarkerView(getActivity(), R.layout.item_barchart_markerview);
                // The grow animation runs only on the first build; later reloads update the
                // existing data set without it.
                barChart.animateY(1500);
            }

            // The text fields show list element 0 whatever the chart window holds. Systolic comes
            // from getHightValue and diastolic from getLowValue.
            systolicPressure_bloodPressure_tv.setText(String.valueOf(bloodPressureList.get(0).getHightValue()));
            systolicPressure_bloodPressure_tv.setTextColor(getResources().getColor(R.color.main));
            diastolicPressure_bloodPressure_tv.setText(String.valueOf(bloodPressureList.get(0).getLowValue()));
            diastolicPressure_bloodPressure_tv.setTextColor(getResources().getColor(R.color.main));
            heartRate_bloodPressure_tv.setText(String.valueOf(bloodPressureList.get(0).getHeartRateValue()));
            heartRate_bloodPressure_tv.setTextColor(getResources().getColor(R.color.main));
            date_bloodPressure_tv.setText(bloodPressureList.get(0).getDetectedDate());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bloodpressure_index, null, false);
        unbinder = ButterKnife.bind(this, view);
        // initView dereferences barChart, so it must follow ButterKnife.bind. loadData comes last
        // because its callback writes to these views.
        initView();
        view.setOnTouchListener(this);
        // loaded with each new view, so a page whose view the pager rebuilt is filled again
        loadData();
        return view;
    }

    @Override
    protected void initData() {
        super.initData();
        // loadData sends whatever holderId holds, so this must have run before a request is made,
        // or 0 is sent.
        holderId = sp.getInt("holderId");
    }

    @Override
    protected void initView() {
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, int i, Highlight highlight) {

            }

            @Override
            public void onNothingSelected() {

            }
        });
        //标记
        barChart.setDescription("");
        barChart.setMaxVisibleValueCount(40);
        barChart.setPinchZoom(false);
        barChart.setDrawGridBackground(false);
        barChart.setDrawValueAboveBar(false);
        barChart.setHighlightFullBarEnabled(false);
        //是否可以缩放
        barChart.setScaleXEnabled(false);
        barChart.setScaleYEnabled(false);
        //是否绘制影子
        barChart.setDrawBarShadow(true);
        //右侧不显示
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setEnabled(false);
        //左侧
        YAxis leftAxis = barChart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.grey_second));
        leftAxis.setTextSize(10);
        leftAxis.setDrawGridLines(false);
        // The left axis is fixed at 0 to 220, so the scale does not shift between reloads.
        leftAxis.setAxisMaxValue(220);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawTopYLabelEntry(true);
        leftAxis.setAxisMinValue(0);
        //x轴
        XAxis xLabels = barChart.getXAxis();
        xLabels.setPosition(XAxis.XAxisPosition.TOP);
        xLabels.setEnabled(false);//是否显示底部字符
        xLabels.setDrawGridLines(false);
        //图例说明
        Legend l = barChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);//右
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setEnabled(false);
        l.setDrawInside(false);
        l.setFormSize(4);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(1f);
        //刷新
        barChart.invalidate();
        mGestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings with a vertical speed under 100 pixels per second are consumed without
                // any action.
                if (Math.abs(velocityY) < 100) {
                    return true;
                }
                // Raw Y grows downward, so start minus end above 200 means an upward swipe of more
                // than 200 px. For example, a swipe from 900 to 600 gives 300 and opens the list
                // with indexType 1.
                if (e1.getRawY() - e2.getRawY() > 200) {
                    Intent recordlist = new Intent();
                    recordlist.putExtra("indexType", 1);
                    recordlist.setClass(getActivity(), IndexListActivity.class);
                    startActivity(recordlist);
                    getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }


    /**
     * Builds two colours per reading, matching each bar's two stack segments: background for the
     * diastolic segment, then main when systolic is under 140 and yellow otherwise. With n
     * readings the array has 2n slots. For n of 7 or fewer, reading j fills slots 2j and 2j+1, so
     * systolic values 120 then 150 give background, main, background, yellow.
     */
    private int[] getChartValueColors(float[] low, float[] high) {
        int length = (low.length < high.length ? low.length : high.length) * 2 - 1;
        int[] colors = new int[length + 1];
        if (low.length <= 7) {
            int j = 0;
            for (int i = 0; i < length; i++) {
                colors[i] = getResources().getColor(R.color.background_barChart);
                if (high[j] < 140) {
                    colors[++i] = getResources().getColor(R.color.main);
                } else {
                    colors[++i] = getResources().getColor(R.color.yellow_barChart);
                }
                j++;
            }
        } else {
            // Above seven readings, the loop writes backwards with each pair shifted one slot left
            // (background at 2j-1, colour at 2j). The copy below keeps slots 2n-15 to 2n-2, which
            // are the seven newest readings in bar order; with n = 10 that is colors[5..18],
            // readings 3 to 9.
            int j = low.length - 1;
            int i = length - 1;
            for (; i >= 1; ) {
                if (high[j] < 140) {
                    colors[i] = getResources().getColor(R.color.main);
                } else {
                    colors[i] = getResources().getColor(R.color.yellow_barChart);
                }
                colors[--i] = getResources().getColor(R.color.background_barChart);
                i--;
                j--;
            }
            int[] temp = new int[14];
            i = colors.length - 15;
            j = 0;
            for (; j < 14; i++) {
                temp[j] = colors[i];
                j++;
            }
            colors = temp;
        }
        return colors;
    }

    @Override
    public void onDestroy() {
        // Releases the Unbinder from the most recent onCreateView, which nulls the six view
        // fields.
        unbinder.unbind();
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.register(this);
    }

    /**
     * 订阅方法，当接收到事件的时候，会调用该方法
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void upData(MessageEvent.SubmitData event) {
        // Runs on the main thread, so loadData starts from the UI thread, and the refreshed list
        // replaces the old one when its response arrives.
        loadData();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the rest of the touch stream (move and up) coming to this listener,
        // which the GestureDetector needs to recognise a fling.
        return true;
    }
}
