/*
 * Counts readings per day and per day or night period, draws one coloured bar per group in a bar
 * chart, and writes a hint with the total count. Readings are grouped in one pass into an
 * insertion-ordered map, then a second pass turns each group into a bar entry, an x label and a
 * colour at the same index.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fenribex.healthyplatform.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Description:血氧、心率横屏页的测量频次图
 * 每天白天、夜间各一根柱，柱高为该时段的测量次数，白天黄色、夜间深色；提示语给出这段时间的总次数。
 */

public class FrequencyChartUtils {

    /** Readings from 06:00 until 18:00 count as daytime, the others as night. */
    private static final String DAY_START = "06:00", NIGHT_START = "18:00";

    /**
     * dates are the readings' times ("yyyy-MM-dd HH:mm:ss"). One bar per day and period, in the
     * order of each group's first reading, labelled MM/dd. hintId names a string with one %s for
     * the total.
     */
    public static void showCountPerDay(Context context, BarChart barChart, TextView prompt, List<String> dates, int hintId) {
        Map<String, Integer> groups = new LinkedHashMap<>();
        for (String date : dates) {
            // Characters 11 to 16 are "HH:mm", so each date must be at least 16 characters long.
            String time = date.substring(11, 16);
            // Zero-padded "HH:mm" strings compare in time order: "08:30" is daytime, while "18:00"
            // and "05:59" are night.
            boolean daytime = time.compareTo(DAY_START) >= 0 && time.compareTo(NIGHT_START) < 0;
            // The key is the date plus "true" or "false", so each day has at most two groups.
            String key = date.substring(0, 10) + daytime;
            // LinkedHashMap keeps groups in the order their first reading appears, which becomes
            // the bar order.
            groups.put(key, groups.containsKey(key) ? groups.get(key) + 1 : 1);
        }
        List<String> xLable = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        for (Map.Entry<String, Integer> group : groups.entrySet()) {
            // The bar's x index is the label list's size before the label is added, so entry,
            // label and colour always share one index.
            yVals1.add(new BarEntry(group.getValue(), xLable.size()));
            xLable.add(DateUtils.toMD(group.getKey().substring(0, 10)));
            // The key's "true" suffix marks daytime groups, which get the yellow colour.
            colors.add(context.getResources().getColor(group.getKey().endsWith("true") ? R.color.yellow_barChart : R.color.black_frequency_landscape));
        }
        // With no readings the chart is cleared rather than given an empty data set.
        if (yVals1.size() != 0) {
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setColors(colors);
            set1.setHighlightEnabled(false);
            set1.setBarSpacePercent(60);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(xLable, dataSets);
            data.setDrawValues(false);
            barChart.setData(data);
            barChart.animateXY(1500, 1500);
            barChart.invalidate();
        } else {
            barChart.clear();
        }
        // The count in the main colour, the rest of the hint in the dark one.
        String count = String.valueOf(dates.size());
        // The total is the number of readings, not the number of bars.
        String hint = context.getString(hintId, count);
        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_frequency_landscape)), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The second span overrides the first only over the first occurrence of the count's digits
        // in the hint.
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main)), hint.indexOf(count), hint.indexOf(count) + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        prompt.setText(style);
    }
}
