/*
 * Holds one process-wide mute flag for live previews, which starts muted, and calls every
 * registered listener whenever the flag is set or toggled. Callers read the flag through isMuted
 * and change it through setMuted or toggleMute. Listeners are called on a snapshot of the list, so
 * a callback may add or remove listeners.
 */
package com.netease.gl.compfeed.cclive.widget;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 直播预览静音状态管理器 - 单例模式
 */
public class LivePreviewMuteManager {

    public interface OnMuteStateChangeListener {
        void onMuteStateChanged(boolean isMuted);
    }

    private static final LivePreviewMuteManager INSTANCE = new LivePreviewMuteManager();
    /**
     * Starts true, so previews stay muted until setMuted(false) or toggleMute is called.
     */
    private final AtomicBoolean isMuted = new AtomicBoolean(true);
    private final List<OnMuteStateChangeListener> listeners = new ArrayList<>();

    private LivePreviewMuteManager() {
        // Private constructor to prevent instantiation
    }

    public static LivePreviewMuteManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnMuteStateChangeListener listener) {
        // The contains check keeps each listener registered only once, so it gets one callback per
        // change.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean isMuted() {
        return isMuted.get();
    }

    public void removeListener(OnMuteStateChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Notifies listeners even when the new value equals the current one.
     */
    public void setMuted(boolean muted) {
        isMuted.set(muted);
        notifyListeners(muted);
    }

    public boolean toggleMute() {
        boolean newState = !isMuted.get();
        isMuted.set(newState);
        notifyListeners(newState);
        return newState;
    }

    private void notifyListeners(boolean isMuted) {
        // Iterating a copy lets a listener unregister itself during the callback without breaking
        // the loop.
        List<OnMuteStateChangeListener> listenersCopy = new ArrayList<>(listeners);
        for (OnMuteStateChangeListener listener : listenersCopy) {
            if (listener != null) {
                listener.onMuteStateChanged(isMuted);
            }
        }
    }
}
