/*
 * Formats the count axis labels of a chart so that whole values show as integers and fractional
 * tick values show as blank.
 */
package com.fenribex.healthyplatform.utils;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * 测量次数坐标轴的格式:只显示整数,小数刻度不显示
 */
public class NoneValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        // A value such as 2.5 differs from its integer cast and is blanked; 3.0 shows as "3".
        if (value != (int) value) {
            return "";
        }
        return String.valueOf((int) value);
    }
}
