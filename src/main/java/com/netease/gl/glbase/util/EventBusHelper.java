package com.netease.gl.glbase.util;

/** The same bus as {@link EventbusUtil}, under the name that part of the code uses. */
public final class EventBusHelper {

    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        EventbusUtil.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventbusUtil.unregister(subscriber);
    }

    public static void post(Object event) {
        EventbusUtil.post(event);
    }

    public static void dispatch(Object event) {
        EventbusUtil.post(event);
    }

    public static void postSticky(Object event) {
        EventbusUtil.postSticky(event);
    }

    public static <T> T removeSticky(Class<T> eventType) {
        return EventbusUtil.removeSticky(eventType);
    }

    public static boolean removeSticky(Object event) {
        return EventbusUtil.removeSticky(event);
    }
}
