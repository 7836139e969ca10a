package com.netease.gl.session.base.utils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话页标题栏上的未读总数：有变化时通知登记的监听者
 */
public class UnreadMessageHelper {

    public interface UnreadChangeListener {
        void onUnreadChange(int count);
    }

    private static final List<UnreadChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addUnreadChangeListener(UnreadChangeListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void removeUnreadChangeListener(UnreadChangeListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * 未读总数变成了 count
     */
    public static void notifyUnreadChange(int count) {
        for (UnreadChangeListener listener : LISTENERS) {
            listener.onUnreadChange(count);
        }
    }
}
