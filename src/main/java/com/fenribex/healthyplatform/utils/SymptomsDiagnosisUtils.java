/*
 * Classifies blood pressure into numbered grades and turns server index codes for blood pressure,
 * blood oxygen and heart rate into display strings from resources.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;

import com.fenribex.healthyplatform.R;

/**
 * 指标判断工具：血压分级，以及血氧、心率等指标值的文字说明
 */
public class SymptomsDiagnosisUtils {

    /**
     * 血压分级（mmHg），收缩压与舒张压分属不同级别时取较高的一级：
     * 8 三级高血压 收缩压≥180 或 舒张压≥110；7 二级高血压 160~179 或 100~109；
     * 5 临界高血压 舒张压90~94 且 收缩压<150；6 一级高血压 其余舒张压≥90；
     * 3 临界收缩期高血压 收缩压140~149 且 舒张压<90；4 单纯收缩期高血压 收缩压150~159 且 舒张压<90；
     * 9 低血压 收缩压<90 或 舒张压<60；2 正常高值 130~139 或 85~89；1 正常血压 120~129 或 80~84；
     * 0 理想血压 收缩压<120 且 舒张压<80。0、1 为正常。
     */
    public static int judgeBloodPressureState(int hightValue, int lowValue) {
        // The order of the checks carries the "take the higher grade" rule: hypertension grades
        // are tested before low blood pressure, so 200/50 is grade 8, not 9.
        if (hightValue >= 180 || lowValue >= 110) {
            return 8;
        } else if (hightValue >= 160 || lowValue >= 100) {
            return 7;
        } else if (lowValue >= 90) {
            // A diastolic value of 90 or more lands here: 145/92 is borderline (5), while 150/92
            // is grade 1 hypertension (6).
            return lowValue < 95 && hightValue < 150 ? 5 : 6;
        } else if (hightValue >= 140) {
            // Reached only with diastolic below 90: 145/85 is 3 and 155/85 is 4.
            return hightValue < 150 ? 3 : 4;
        } else if (hightValue < 90 || lowValue < 60) {
            // Low blood pressure is checked only after every hypertension case: 85/70 gives 9.
            return 9;
        } else if (hightValue >= 130 || lowValue >= 85) {
            return 2;
        } else if (hightValue >= 120 || lowValue >= 80) {
            return 1;
        }
        return 0;
    }

    /**
     * 服务器返回的血压分级（judgeBloodPressureState 的编号）转为文字；为空返回""，不是编号则原样返回
     */
    public static String judgeBloodPressureIndexValue(Context context, String bloodPreIndexValue) {
        if (StringUtils.isEmpty(bloodPreIndexValue)) {
            return "";
        }
        int[] states = {R.string.bloodPressure_state_0, R.string.bloodPressure_state_1, R.string.bloodPressure_state_2,
                R.string.bloodPressure_state_3, R.string.bloodPressure_state_4, R.string.bloodPressure_state_5,
                R.string.bloodPressure_state_6, R.string.bloodPressure_state_7, R.string.bloodPressure_state_8,
                R.string.bloodPressure_state_9};
        String value = bloodPreIndexValue.trim();
        // Only a single digit is accepted, so "10" or "a" is returned as given; a single digit 0
        // to 9 always falls inside states.
        if (!value.matches("\\d")) {
            return bloodPreIndexValue;
        }
        return context.getResources().getString(states[Integer.parseInt(value)]);
    }

    /**
     * 血氧、心率的指标值：NM 正常，HIGHT 偏高，LOW 偏低；为空返回""，其他值原样返回
     */
    public static String judgeCommonIndexValue(Context context, String indexValue) {
        if (StringUtils.isEmpty(indexValue)) {
            return "";
        } else if ("NM".equalsIgnoreCase(indexValue.trim())) {
            return context.getResources().getString(R.string.index_state_normal);
        } else if ("HIGHT".equalsIgnoreCase(indexValue.trim())) {
            return context.getResources().getString(R.string.index_state_high);
        } else if ("LOW".equalsIgnoreCase(indexValue.trim())) {
            return context.getResources().getString(R.string.index_state_low);
        }
        return indexValue;
    }
}
