/*
 * Shows short toasts from a string or a resource id, doing nothing when the context is null.
 */
package com.fenribex.healthyplatform.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Description:Toast 工具类（Context 为空时不显示，例如 Fragment 已经脱离 Activity）
 */

public class ToastUtils {

    public static void toastShort(Context context, String msg) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void toastShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
