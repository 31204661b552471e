/*
 * Wraps the default greenrobot EventBus 2.x instance so callers can register, unregister and post
 * without checking registration state first.
 */
package com.dranerel.lib.base.util;

import de.greenrobot.event.EventBus;

/**
 * EventBus（2.x）的注册、注销与发送；重复注册或未注册时的注销都被略过。
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        // EventBus 2.x throws on a second registration of the same subscriber, so repeats are
        // skipped here.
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
