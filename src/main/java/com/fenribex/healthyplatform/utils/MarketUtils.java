package com.fenribex.healthyplatform.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenribex.healthyplatform.R;

/**
 * Description:跳转到应用市场的应用详情页（评分、更新）
 */

public class MarketUtils {

    /**
     * 打开应用市场中 appPkg 的详情页
     * @param appPkg 应用包名
     * @param marketPkg 应用市场的包名，为空时由系统选择已安装的应用市场
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        if (TextUtils.isEmpty(appPkg)) {
            return;
        }
        // The app's package name is sent as the id query parameter.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        if (!TextUtils.isEmpty(marketPkg)) {
            intent.setPackage(marketPkg);
        }
        // The new-task flag is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no market app is installed, or when the requested market package is
            // missing.
            ToastUtils.toastShort(context, R.string.me_market_none);
        }
    }
}
