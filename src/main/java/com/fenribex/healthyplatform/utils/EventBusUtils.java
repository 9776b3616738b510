/*
 * Wraps the default EventBus so that register and unregister only act when the subscriber's
 * current state calls for it, and posts go to that same bus.
 */
package com.fenribex.healthyplatform.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:EventBus 工具类，重复注册或重复注销都不会出错
 */

public class EventBusUtils {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
