/*
 * Forwards each incoming chat status to the observers registered through setObserverEnabled, and
 * dispatchEvent delivers them on the main thread. getInstance lazily creates one shared instance
 * with the application context. The constructor is public, so an instance built directly keeps its
 * own, separate observer list.
 */
package com.netease.gl.business.service;

import android.content.Context;

import app.chat.api2.ChatEventListener;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.ChatStatus;
import com.netease.gl.glbase.app.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Fans ChatStatus out to the observers in statusList, on the main thread.
 */
public class ChatStatusService extends BaseService implements ChatEventListener {
    private final Context mContext;
    /**
     * It is volatile so the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ChatStatusService sInstance;
    private List<Observer<ChatStatus>> statusList;

    public ChatStatusService(Context context) {
        mContext = context;
        statusList = new ArrayList<>();
    }

    public static ChatStatusService getInstance() {
        if (sInstance == null) {
            synchronized (ChatStatusService.class) {
                if (sInstance == null) {
                    sInstance = new ChatStatusService(AppContextHolder.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public void onMessageEvent(ChatStatus result) {
        dispatchEvent(statusList, result);
    }

    @Override
    public void setObserverEnabled(Observer observer, boolean register) {
        updateObserver(statusList, observer, register);
    }
}
