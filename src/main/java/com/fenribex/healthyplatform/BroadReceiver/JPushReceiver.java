/*
 * Re-registers this device's push alias and tags when the custom update broadcast arrives, using
 * the mobile number saved under username in preferences.
 */
package com.fenribex.healthyplatform.BroadReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.fenribex.healthyplatform.utils.LogUtils;
import com.fenribex.healthyplatform.utils.PreferencesUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Description:更新极光推送的别名：收到 updateMyJPushService 广播时，用当前登录的手机号重新设置别名和标签
 */

public class JPushReceiver extends BroadcastReceiver {
    private static final String UPDATE_JPUSH = "android.intent.action.updateMyJPushService";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action, including a null action, return here without changing
        // push state.
        if (!UPDATE_JPUSH.equals(intent.getAction())) {
            return;
        }
        Set<String> tags = new HashSet<String>();
        tags.add("MEMBER");
        // The alias is whatever text is stored under username, and the tag set holds only MEMBER.
        // The null callback means success or failure is not reported back here.
        String mobile = PreferencesUtils.getPreferences(context).getString("username");
        JPushInterface.setAliasAndTags(context, mobile, tags, null);
        LogUtils.d("JPush", "JPush别名已更新：" + mobile);
    }
}
