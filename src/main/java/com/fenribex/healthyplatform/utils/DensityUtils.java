/*
 * Converts between dp, sp and pixels with the screen density and scaled density, and computes a
 * screen position for a pop-up window anchored to a view.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

/**
 * Description:尺寸换算工具类
 */

public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10dp at
        // density 1.5 gives 15.5, which truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static float px2sp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 计算弹窗的显示位置（屏幕坐标）：靠屏幕右边，锚点下方放不下时显示在锚点上方
     *
     * @return {x, y}，用于 showAtLocation(anchor, Gravity.TOP | Gravity.START, x, y)
     */
    public static int[] calculatePopWindowPos(Context context, View anchorView, View contentView) {
        int[] windowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The content is measured with an unspecified spec before it is shown, so its measured
        // width and height are its natural size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        int windowWidth = contentView.getMeasuredWidth();
        // The x position puts the window's right edge at the screen's right edge.
        windowPos[0] = metrics.widthPixels - windowWidth;
        // If the room below the anchor is smaller than the window, it opens above: screen height
        // 1920, anchor top 1700 and height 100 leave 120, so a 300px window starts at y=1400.
        if (metrics.heightPixels - anchorLoc[1] - anchorHeight < windowHeight) {
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }
}
