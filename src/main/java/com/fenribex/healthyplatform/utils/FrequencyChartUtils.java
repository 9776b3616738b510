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
import java.util.List;

/**
 * Description:血氧、心率横屏页的测量频次图
 * 每天一根柱，柱高为当天的测量次数；提示语给出这段时间的总次数。
 */

public class FrequencyChartUtils {

    /**
     * dates are the readings' times in time order, so a day's readings follow each other. hintId
     * names a string with one %s for the total.
     */
    public static void showCountPerDay(Context context, BarChart barChart, TextView prompt, List<String> dates, int hintId) {
        List<String> xLable = new ArrayList<>();
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        for (String date : dates) {
            String day = DateUtils.toMD(date);
            int last = xLable.size() - 1;
            if (last >= 0 && xLable.get(last).equals(day)) {
                yVals1.set(last, new BarEntry(yVals1.get(last).getVal() + 1, last));
            } else {
                xLable.add(day);
                yVals1.add(new BarEntry(1, last + 1));
            }
        }
        if (yVals1.size() != 0) {
            BarDataSet set1 = new BarDataSet(yVals1, "");
            set1.setColor(context.getResources().getColor(R.color.main));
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
        String hint = context.getString(hintId, count);
        SpannableStringBuilder style = new SpannableStringBuilder(hint);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_frequency_landscape)), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main)), hint.indexOf(count), hint.indexOf(count) + count.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        prompt.setText(style);
    }
}
