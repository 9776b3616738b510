/*
 * Shows one week or month of blood-oxygen readings in landscape as one of three charts: a tendency
 * line of SpO2, a bar count of readings per day, or SpO2 plotted against pulse. onCreateView binds
 * the views, sets the holder and the current week as the range, configures the charts and both
 * drop-down lists, then calls loadData. Every later range or type change also goes through
 * loadData, whose successful response replaces the stored list and lets showSuccess pick the chart
 * from currentType. weekNum and currentFrequency together decide start and end, and onDestroyView
 * cancels the pending request.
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
import com.fenribex.healthyplatform.bean.BloodOxygenIndexBean;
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
 * Landscape detail screen for blood-oxygen readings. Every chart type draws the readings of the
 * chosen week or month: the tendency line, the count per day and SpO2 against pulse.
 */
public class BloodOxygenDetailsLandScapeFragment extends BaseFragment {
	/**
	 * The chart-type numbers equal the type list's row position + 1, and the frequency numbers
	 * equal the frequency list's row + 1, so the list order and these values must stay in step.
	 */
	private static final int TYPE_TENDENCY = 1;
	private static final int TYPE_FREQUENCY = 2;
	private static final int TYPE_CHANGE = 3;
	private static final int FREQUENCY_WEEK = 1;
	private static final int FREQUENCY_MONTH = 2;

	@BindView(R.id.ll_trendency_legend)
	LinearLayout trendency_ll;
	@BindView(R.id.ll_frequency_legend)
	LinearLayout frequencty_ll;
	@BindView(R.id.tv_time_bloodOxygen_deatils_landscape)
	TextView time_bloodOxygen_landscape_tv;
	@BindView(R.id.tv_prompt_bloodOxygen_details)
	TextView prompt_bloodOxygen_details_tv;
	@BindView(R.id.lChart_bloodOxygen_details)
	LineChart lineChart;
	@BindView(R.id.bChart_bloodOxygen_details)
	BarChart barChart;
	@BindView(R.id.sChart_bloodOxygen_details)
	ScatterChart scatterChart;

	@BindView(R.id.btn_frequency_bloodOxygen_details)
	Button frequency_bloodOxygen_details_btn;

	@BindView(R.id.btn_type_bloodOxygen_details)
	Button type_bloodOxygen_details_btn;

	private RecyclerView frequency_rv;
	private RecyclerView chartType_rv;
	private boolean frequencyListenerAdded, chartTypeListenerAdded;

	private PopupWindow frequency_popubWindow;
	private PopupWindow chartType_popubWindow;

	/**
	 * Counts periods back from the current one: 0 is the current week or month, and the previous
	 * button raises it. It is kept when the frequency changes, so a value of 2 means two weeks
	 * back in week mode and two months back in month mode.
	 */
	private int weekNum;

	/**
	 * These fields are static, so one value is shared by every instance of this fragment. initData
	 * sets them back to tendency and week each time a view is created.
	 */
	private static int currentType;
	private static int currentFrequency;

	/**
	 * Holds the readings of the current range as returned by the last successful request. The
	 * scatter chart's sort reorders this same list in place.
	 */
	private List<BloodOxygenIndexBean> bloodOxygenList;
	private String start;
	private String end;
	private int pageNumber;
	private int pageSize;
	private int holderId;
	/**
	 * Holds the most recent request so onDestroyView can cancel it. Each loadData call overwrites
	 * it.
	 */
	private Call<ReturnBean<List<BloodOxygenIndexBean>>> bloodOxygenCall;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bloodoxygen_details, null);
		unbinder = ButterKnife.bind(this, view);
		// The order matters here. initData sets holderId and the range before loadData sends them,
		// and initView configures the charts before any response can draw into them.
		initData();
		initView();
		initPopupWindow();
		loadData(start, end);
		return view;
	}

	private void loadData(String start, String end) {
		// A new service is built for each request. The response comes back through the callback
		// below, which checks for cancellation and a detached fragment before touching any view.
		HttpApi httpApi = RetrofitService.createRetrofitService(HttpApi.class);
		// One page as large as the period: every reading of the week or month, oldest first.
		Call<ReturnBean<List<BloodOxygenIndexBean>>> call = httpApi.getBloodOxygenMsg(holderId, start, end, pageNumber, pageSize, "asc");
		bloodOxygenCall = call;
		call.enqueue(new Callback<ReturnBean<List<BloodOxygenIndexBean>>>() {
			@Override
			public void onResponse(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Response<ReturnBean<List<BloodOxygenIndexBean>>> response) {
				// A response that arrives after onDestroyView (which cancels the call) or while
				// the fragment is detached would reach views that no longer exist, so it is
				// dropped.
				if (call.isCanceled() || getView() == null || getActivity() == null) {
					return;
				}
				// body() is null for a non-2xx response, so that case is handled before getCode().
				ReturnBean<List<BloodOxygenIndexBean>> returnBean = response.body();
				if (returnBean == null) {
					ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
					return;
				}
				// Code "1" marks success. Any other code shows the server's message as a toast and
				// leaves the previous list and charts on screen.
				if ("1".equals(returnBean.getCode())) {
					bloodOxygenList = new ArrayList<>();
					// The chart methods call size() on this list, so a success response is
					// expected to carry a list, which may be empty.
					bloodOxygenList = returnBean.getObject();
					showSuccess();
				} else {
					ToastUtils.toastShort(getActivity(), returnBean.getMessage());
				}
			}

			@Override
			public void onFailure(Call<ReturnBean<List<BloodOxygenIndexBean>>> call, Throwable t) {
				if (call.isCanceled() || getView() == null || getActivity() == null) {
					return;
				}
				// A transport failure shows the disconnect prompt and leaves the charts from the
				// previous period in place.
				ToastUtils.toastShort(getActivity(), R.string.prompt_network_disconnect);
			}
		});
	}

	private void showSuccess() {
		// Makes only the chart for currentType visible, along with its legend (only the frequency
		// chart has one), and then draws it. A type with no case draws nothing, but the range
		// label below is still updated.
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
		}
		// The label comes from start and end, the requested range, not from the reading dates, so
		// it updates even when the period has no readings.
		time_bloodOxygen_landscape_tv.setText(DateUtils.toMD(start)+"-"+DateUtils.toMD(end));
	}

	/**
	 * Draws one point per reading, in list order, with SpO2 as the value, then sets the hint from
	 * the last reading.
	 */
	private void showLineChart() {
		List<String> xLable=new ArrayList<>();
		for (int i = 0; i < bloodOxygenList.size(); i++) {
			xLable.add(DateUtils.toMD(bloodOxygenList.get(i).getDetectedDate()));
		}
		float[] value = new float[bloodOxygenList.size()];
		ArrayList<Entry> hightValues = new ArrayList<Entry>();
		ArrayList<Entry> lowValues = new ArrayList<Entry>();

		// Each entry pairs the SpO2 (high value) with its list index. That index is also the
		// position of its date label, which keeps points and labels aligned; two readings on one
		// day give two points with the same label.
		for (int i = 0; i < bloodOxygenList.size(); i++) {
			value[i] = bloodOxygenList.get(i).getHightValue();
			hightValues.add(new Entry(value[i], i));
		}

		LineDataSet set1;
		set1 = new LineDataSet(hightValues, "DataSet 1");
		// Both segment and circle colours are set per point from getLineChartColor, so a reading
		// below 93 is drawn in yellow wherever it falls in the line.
		set1.setColors(getLineChartColor(value));
		set1.setCircleColors(getLineChartColor(value));
		set1.setLineWidth(1f);
		set1.setCircleRadius(3f);
		set1.setDrawCircleHole(false);
		set1.setValueTextSize(9f);
		set1.setDrawFilled(false);
		set1.setDrawValues(false);

		LineDataSet set2;
		set2 = new LineDataSet(lowValues, "DataSet 2");
		set2.setColor(getResources().getColor(R.color.yellow_barChart));
		set2.setCircleColor(getResources().getColor(R.color.yellow_barChart));
		set2.setLineWidth(1f);
		set2.setCircleRadius(3f);
		set2.setDrawCircleHole(false);
		set2.setValueTextSize(9f);
		set2.setDrawFilled(false);
		set2.setDrawValues(false);

		ArrayList<ILineDataSet> dataSets = new ArrayList<>();
		dataSets.add(set1);

		LineData data = new LineData(xLable, dataSets);
		lineChart.setData(data);
		lineChart.invalidate();
		// The hint describes the last reading in the list, which is the newest when the list
		// arrives in ascending order. An empty period clears the hint.
		if (bloodOxygenList.size()!=0){
			prompt_bloodOxygen_details_tv.setText(getCurrentBloodOxygenMsg(bloodOxygenList.get(bloodOxygenList.size() - 1)));
		}else {
			prompt_bloodOxygen_details_tv.setText("");
		}
	}

	/**
	 * Maps each value to a colour: below 93 gives yellow_barChart, and 93 or more gives main. For
	 * example, [92, 97] gives yellow then main. Both the line and the scatter chart use this, so
	 * they share the same threshold.
	 */
	private int[] getLineChartColor(float[] value) {
		int[] colors = new int[value.length];
		for (int i = 0; i < value.length; i++) {
			if (value[i] < 93) {
				colors[i] = getActivity().getResources().getColor(R.color.yellow_barChart);
			} else {
				colors[i] = getActivity().getResources().getColor(R.color.main);
			}
		}
		return colors;
	}

	/**
	 * Joins three parts with tabs: the SpO2 label with the high value and a percent sign, the
	 * heart-rate label with the low value and its unit string, and the verdict
	 * SymptomsDiagnosisUtils gives for the index value. For example, high 97 and low 72 give the
	 * SpO2 label followed by ":97%", a tab, then the heart-rate label followed by ":72" and the
	 * unit.
	 */
	private String getCurrentBloodOxygenMsg(BloodOxygenIndexBean bloodOxygenIndexBean) {
		// 显示最新血氧数据的提示信息
		String s = getResources().getString(R.string.index_bloodOxygen) + ":" + bloodOxygenIndexBean.getHightValue() + "%";
		String s1 = getResources().getString(R.string.index_heartRate) + ":" + bloodOxygenIndexBean.getLowValue() + getResources().getString(R.string.addData_bloodPressure_heartRate_range);
		return s + "\t" + s1 + "\t" + SymptomsDiagnosisUtils.judgeCommonIndexValue(getActivity(), bloodOxygenIndexBean.getBloodOxyIndexValue());
	}

	/**
	 * One bar per day with its count of readings, and the period's total in the hint.
	 */
	private void showBarChart() {
		// One date string is added per reading, duplicates kept, since each copy of a date stands
		// for one more reading on that day.
		List<String> dates = new ArrayList<>();
		for (BloodOxygenIndexBean bloodOxygenIndexBean : bloodOxygenList) {
			dates.add(bloodOxygenIndexBean.getDetectedDate());
		}
		FrequencyChartUtils.showCountPerDay(getActivity(), barChart, prompt_bloodOxygen_details_tv, dates, R.string.landScape_bloodOxygen_frequency_hint);
	}

	/**
	 * Plots SpO2 (y) against pulse (x label) for each reading, sorted by pulse, each point
	 * coloured as the tendency line colours SpO2.
	 */
	private void showScatterChart() {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		ArrayList<String> xLabls = new ArrayList<>();
		// The sort works in place on bloodOxygenList, so once this chart is drawn the stored list
		// is in pulse order rather than the order it was received in.
		List<BloodOxygenIndexBean> sortList = sortBloodOxygenList(bloodOxygenList);
		float[] value = new float[sortList.size()];
		// Points are placed by their sorted index and labelled with the pulse. The x axis
		// therefore shows rising pulse values at equal spacing, not spaced by the pulse values
		// themselves.
		for (int i = 0; i < sortList.size(); i++) {
			value[i] = sortList.get(i).getHightValue();
			yVals1.add(new Entry(value[i], i));
			xLabls.add(String.valueOf(sortList.get(i).getLowValue()));
		}
		ScatterDataSet set1 = new ScatterDataSet(yVals1, "");
		set1.setScatterShape(ScatterChart.ScatterShape.CIRCLE);
		set1.setColors(getLineChartColor(value));
		set1.setDrawValues(false);
		set1.setScatterShapeSize(10);
		ArrayList<IScatterDataSet> dataSets = new ArrayList<IScatterDataSet>();
		dataSets.add(set1);
		scatterChart.setData(new ScatterData(xLabls, dataSets));
		scatterChart.invalidate();
		prompt_bloodOxygen_details_tv.setText(R.string.landScape_bloodOxygen_change_hint);
	}


	/**
	 * Selection sort by low value (pulse), ascending, done in place on the passed list. It returns
	 * the same list, and the local list it creates is never used. Each pass swaps the smallest
	 * remaining item into position i. For example, low values [80, 60, 70] become [60, 80, 70] and
	 * then [60, 70, 80].
	 */
	private List<BloodOxygenIndexBean> sortBloodOxygenList(List<BloodOxygenIndexBean> bloodOxygenList) {
		List<BloodOxygenIndexBean> list = new ArrayList<>();
		//用选择排序
		for (int i = 0; i < bloodOxygenList.size(); i++) {
			// temp and tmpBean track the smallest low value found so far and its bean. A tie keeps
			// the earlier bean, because only a strictly smaller value replaces it.
			int position = i;
			int temp = bloodOxygenList.get(i).getLowValue();
			BloodOxygenIndexBean tmpBean = bloodOxygenList.get(i);
			for (int j = i + 1; j < bloodOxygenList.size(); j++) {
				if (bloodOxygenList.get(j).getLowValue() < temp) {
					tmpBean = bloodOxygenList.get(j);
					temp = tmpBean.getLowValue();
					position = j;
				}
			}
			// Swaps the two beans: the bean at i moves to where the minimum was, then the minimum
			// goes to i. When nothing smaller was found, position equals i and both writes put the
			// same bean back.
			bloodOxygenList.set(position, bloodOxygenList.get(i));
			bloodOxygenList.set(i, tmpBean);
		}
		return bloodOxygenList;
	}


	/**
	 * Colours each pair by the result of judgeBloodPressureState: 0 or 1 gives main, 8 gives
	 * red_barChart, and any other result gives yellow_barChart. Both lists are read at the same
	 * index, so lowValue must be at least as long as hightValue.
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
		// holderId is read from sp under the key "holderId" and is sent with every request in
		// loadData.
		holderId = sp.getInt("holderId");
		// These static selections are set again on each view creation, so a new screen starts on
		// the tendency chart for the current week.
		currentType = TYPE_TENDENCY;
		currentFrequency = FREQUENCY_WEEK;
		// The first load covers the start of the current week up to now, in one page that holds
		// the whole period.
		start = DateUtils.getCurrentWeekStart();
		end = DateUtils.getCurrentTime();
		pageNumber = 1;
		pageSize = Integer.MAX_VALUE;
		weekNum = 0;
	}

	/**
	 * Sets up all three charts once per view, before any data arrives. The show methods later only
	 * set data and invalidate, so the axis ranges, gestures and legends set here apply to every
	 * period and type.
	 */
	@Override
	protected void initView() {
		/******************************LineChart*****************************/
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
		//设置是否显示x轴的轴线
		xAxis.setDrawAxisLine(false);
		xAxis.setEnabled(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAvoidFirstLastClipping(true);
		//获取左侧的Y轴线
		YAxis leftAxis = lineChart.getAxisLeft();
		leftAxis.removeAllLimitLines(); //清除所有自定义参考线
		//设置软件中Y轴显示的最大
		leftAxis.setAxisMaxValue(100f);
		//设置y轴的显示最小值
		leftAxis.setAxisMinValue(0f);
		//覆盖从x轴的原始轴线。
		leftAxis.setDrawZeroLine(false);
		leftAxis.setDrawGridLines(true);
		leftAxis.setGridColor(getResources().getColor(R.color.grey_line));
		//如果设置为true，则在y轴的限制先于数据（区域，线，bar，等）绘制。
		leftAxis.setDrawLimitLinesBehindData(true);
		//设置是否显示y轴的轴线
		leftAxis.setDrawAxisLine(true);
		leftAxis.setTextColor(getResources().getColor(R.color.grey_line));
		//隐藏y轴的右侧的轴线
		lineChart.getAxisRight().setEnabled(false);
		Legend l = lineChart.getLegend();
		l.setEnabled(false);
		l.setForm(Legend.LegendForm.LINE);

		/******************************BarChart*****************************/
		barChart.setDescription("");    // Hide the description
		barChart.setPinchZoom(false);
		barChart.setDrawGridBackground(false);
		barChart.setDrawValueAboveBar(false);
		barChart.setHighlightFullBarEnabled(false);
		//禁止x轴缩放
		barChart.setScaleXEnabled(false);
		//禁止y轴缩放
		barChart.setScaleYEnabled(false);
		barChart.setDrawBarShadow(false);
		//隐藏右边Y轴
		barChart.getAxisRight().setEnabled(false);
		//设置X轴 表格是否可拖动
		barChart.setDragEnabled(true);
		//左侧Y轴设置
		YAxis barchartLeftAxis = barChart.getAxisLeft();
		barchartLeftAxis.setTextColor(getResources().getColor(R.color.grey_second));
		barchartLeftAxis.setTextSize(10f);
		//显示轴线
		barchartLeftAxis.setEnabled(true);
		//y轴 是否绘制坐标线 默认为true
		barchartLeftAxis.setDrawGridLines(true);
		//设置 y轴竖线 不显示
		barchartLeftAxis.setDrawAxisLine(false);
		//设置y轴显示最上方的label
		barchartLeftAxis.setDrawTopYLabelEntry(true);
		//默认从0开始
		barchartLeftAxis.setAxisMinValue(0f);

		barchartLeftAxis.setValueFormatter(new NoneValueFormatter());
		//X轴 设置
		XAxis xLabels = barChart.getXAxis();
		//x轴显示位置
		xLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
		//是否绘制x轴的标签
		xLabels.setEnabled(true);
		//设置 X轴的坐标线 不显示
		xLabels.setDrawGridLines(false);
		xLabels.setAxisMinValue(0f);

		Legend barChartLegend = barChart.getLegend();
		//是否绘制图例
		barChartLegend.setEnabled(false);
		barChartLegend.setDrawInside(false);
		//图例形状大小等
		barChartLegend.setFormSize(4f);
		barChartLegend.setFormToTextSpace(4f);
		barChartLegend.setXEntrySpace(1f);

		/******************************ScatterChart*****************************/
		scatterChart.setDescription("");
		scatterChart.setDrawGridBackground(false);
		scatterChart.setTouchEnabled(true);
		scatterChart.setVisibleXRangeMaximum(150);
		scatterChart.setBackgroundColor(getResources().getColor(R.color.white));
		//设置x轴是否可以滑动
		scatterChart.setDragEnabled(true);

		//设置x轴是否可以缩放
		scatterChart.setScaleEnabled(true);
		//当点超过指定个数的时候是否显示对应的x y轴的值。
		scatterChart.setMaxVisibleValueCount(200);
		scatterChart.setPinchZoom(true);

		Legend scatterChartLegend = scatterChart.getLegend();
		//设置 legend 在图表的垂直方向对齐样式
		scatterChartLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		//设置 legend 在图表的水平方向对齐样式
		scatterChartLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
		//设置 Legend 在图表里的方向
		scatterChartLegend.setOrientation(Legend.LegendOrientation.VERTICAL);
		//设置 legend 的绘制位置
		scatterChartLegend.setDrawInside(false);
		//设置 Legend是否显示
		scatterChartLegend.setEnabled(false);
		//设置legend的显示x 位置偏移
		scatterChartLegend.setXOffset(5f);

		//获取左侧的Y轴线
		YAxis yl = scatterChart.getAxisLeft();
		// This is the same 0 to 100 range as the line chart's left axis, so a given SpO2 value
		// sits at the same height in both charts.
		yl.setAxisMinValue(0f);
		yl.setAxisMaxValue(100f);
		//y轴底部和指定数据的偏移。
		yl.setYOffset(20f);
		yl.setGridColor(getResources().getColor(R.color.grey_second));
		yl.setTextColor(getResources().getColor(R.color.grey_second));
		//隐藏右边Y轴
		scatterChart.getAxisRight().setEnabled(false);

		XAxis xl = scatterChart.getXAxis();
		xl.setDrawGridLines(false);
		xl.setDrawGridLines(false);
		//是否绘制x轴的轴线
		xl.setDrawAxisLine(true);
		xl.setEnabled(true);
		//设置x轴底部显示
		xl.setPosition(XAxis.XAxisPosition.BOTTOM);
		xl.setAvoidFirstLastClipping(true);
		xl.setTextColor(getResources().getColor(R.color.grey_second));
	}

	/**
	 * Builds both drop-down lists from the same list layout, each with its own RecyclerView and a
	 * popup whose fixed size is converted from dp to pixels. Item click listeners are not added
	 * here but on the first show, and the two flags reset here track whether that has happened.
	 */
	private void initPopupWindow() {
		View popupView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
		frequency_rv = (RecyclerView) popupView.findViewById(R.id.rv_popupWindow);
		frequencyListenerAdded = false;
		frequency_popubWindow = new PopupWindow(popupView, DensityUtils.dp2px(getActivity(), 98), DensityUtils.dp2px(getActivity(), 82));
		frequency_popubWindow.setFocusable(false);
		// The popups are not focusable and close on an outside touch. A PopupWindow needs a
		// background drawable before outside touches dismiss it on older Android versions, so an
		// empty one is set.
		frequency_popubWindow.setBackgroundDrawable(new BitmapDrawable());
		frequency_popubWindow.setOutsideTouchable(true);
		frequency_rv.setHasFixedSize(true);
		frequency_rv.addItemDecoration(new MyItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
		frequency_rv.setLayoutManager(mLayoutManager);
		frequency_rv.setItemAnimator(new DefaultItemAnimator());
		// Row 0 is week and row 1 is month. The click handler adds 1 to the row to get
		// FREQUENCY_WEEK or FREQUENCY_MONTH.
		List<String> frequency = new ArrayList<>();
		frequency.add(getActivity().getResources().getString(R.string.index_details_week));
		frequency.add(getActivity().getResources().getString(R.string.month));
		LandScapePopwindowAdapter adapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, frequency);
		frequency_rv.setAdapter(adapter);

		View chartTypeView = getActivity().getLayoutInflater().inflate(R.layout.popupwindow_listview, null);
		chartType_rv = (RecyclerView) chartTypeView.findViewById(R.id.rv_popupWindow);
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
		List<String> chartType = new ArrayList<>();
		// The order here decides the type number, since the click handler uses position + 1: row 0
		// is TYPE_TENDENCY, row 1 TYPE_FREQUENCY and row 2 TYPE_CHANGE.
		chartType.add(getActivity().getResources().getString(R.string.landScape_tendency));
		chartType.add(getActivity().getResources().getString(R.string.landScape_frequency));
		chartType.add(getActivity().getResources().getString(R.string.landScape_heartRateChange));
		LandScapePopwindowAdapter chartTypeadapter = new LandScapePopwindowAdapter(R.layout.popwindow_landscape_charttype_dropdown, chartType);
		chartType_rv.setAdapter(chartTypeadapter);
	}

	/**
	 * Handles the six views wired by the ViewBinder. Previous and next move weekNum one period
	 * back or forward and rebuild start and end for the current frequency before loading. Next
	 * does nothing once weekNum is 0, so the range never moves past the current period. For
	 * example, from weekNum 0 in month mode, previous gives weekNum 1 and the range from
	 * getMonthStartDate(1) to getMonthLastDate(1).
	 */
	@OnClick({R.id.btn_frequency_bloodOxygen_details, R.id.btn_type_bloodOxygen_details, R.id.ibtn_previous_time_bloodOxygen_details, R.id.ibtn_next_time_bloodOxygen_details,
			R.id.ibtn_indexList_bloodOxygen_details, R.id.ibtn_portrait_bloodOxygen_details})
	public void OnClick(View view) {
		switch (view.getId()) {
			case R.id.btn_frequency_bloodOxygen_details:
				showPopupWindow(1);
				break;
			case R.id.btn_type_bloodOxygen_details:
				showPopupWindow(2);
				break;
			case R.id.ibtn_previous_time_bloodOxygen_details:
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
			case R.id.ibtn_next_time_bloodOxygen_details:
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
			case R.id.ibtn_indexList_bloodOxygen_details:
				// Opens the reading list with indexType 2 and then leaves this screen through
				// onBackPressed.
				Intent recordlist = new Intent();
				recordlist.putExtra("indexType", 2);
				recordlist.setClass(getActivity(), IndexListActivity.class);
				startActivity(recordlist);
				getActivity().onBackPressed();
				break;
			case R.id.ibtn_portrait_bloodOxygen_details:
				// Posts a SubmitData event carrying 2 on the event bus before leaving through
				// onBackPressed.
				EventBusUtils.post(new MessageEvent.SubmitData(2));
				getActivity().onBackPressed();
				break;
		}
	}

	/**
	 * Type 1 opens the frequency list under its button and type 2 opens the chart-type list; the y
	 * offset of -1 lifts each popup one pixel onto its button. The first call for each list also
	 * attaches its item listener, and on later calls the flag makes the method return right after
	 * showing.
	 */
	private void showPopupWindow(int type) {
		if (type == 1) {
			frequency_popubWindow.showAsDropDown(frequency_bloodOxygen_details_btn, 0, -1);
			if (frequencyListenerAdded) {
				return;
			}
			frequencyListenerAdded = true;
			// The touch listener is added on the first opening only, so a tap loads data once.
			frequency_rv.addOnItemTouchListener(new OnItemClickListener() {
				@Override
				public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
					frequency_bloodOxygen_details_btn.setText((String) baseQuickAdapter.getItem(i));
					// Row 0 gives FREQUENCY_WEEK and row 1 gives FREQUENCY_MONTH. The range is
					// rebuilt with the current weekNum, so switching from week mode at weekNum 2
					// to month mode shows the month two back.
					currentFrequency = i + 1;
					if (currentFrequency == FREQUENCY_WEEK) {
						start = DateUtils.DateToString(DateUtils.getWeekStartDate(weekNum));
						end = DateUtils.DateToString(DateUtils.getWeekLastDate(weekNum));
					} else if (currentFrequency == FREQUENCY_MONTH) {
						start = DateUtils.DateToString(DateUtils.getMonthStartDate(weekNum));
						end = DateUtils.DateToString(DateUtils.getMonthLastDate(weekNum));
					}
					loadData(start, end);
					frequency_popubWindow.dismiss();
				}
			});
		} else if (type == 2) {
			chartType_popubWindow.showAsDropDown(type_bloodOxygen_details_btn, 0, -1);
			if (chartTypeListenerAdded) {
				return;
			}
			chartTypeListenerAdded = true;
			chartType_rv.addOnItemTouchListener(new OnItemClickListener() {
				@Override
				public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
					type_bloodOxygen_details_btn.setText((String) baseQuickAdapter.getItem(i));
					// Reloads the current range in the chosen type.
					currentType = i + 1;
					loadData(start, end);
					chartType_popubWindow.dismiss();
				}
			});
		}
	}


	private int[] getChartValueColors() {
		return null;
	}

	@Override
	public void onDestroyView() {
		// Cancelling marks the call so both callbacks return early, even for a response that was
		// already on its way.
		if (bloodOxygenCall != null) {
			bloodOxygenCall.cancel();
		}
		super.onDestroyView();
		// After the base teardown, sets the support Fragment's private field mChildFragmentManager
		// to null by reflection. If the field is missing or cannot be written, the exception is
		// rethrown as a RuntimeException.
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
		// Unbinding clears the bound fields and click listeners. The unbinder allows only one
		// call, so this must remain the single place where it is invoked.
		unbinder.unbind();
		super.onDestroy();
	}
}
