package com.netease.gl.session.base.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话设置页清空聊天记录后，通知打开着的消息列表清掉显示的消息
 */
public class MessageListPanelHelper {

    /**
     * 消息列表关心的本地消息变动
     */
    public interface LocalMessageObserver {

        /**
         * 会话 account 的聊天记录被清空
         */
        void onClearMessages(String account);
    }

    private static final MessageListPanelHelper INSTANCE = new MessageListPanelHelper();

    private final List<LocalMessageObserver> observers = new ArrayList<>();

    public static MessageListPanelHelper getInstance() {
        return INSTANCE;
    }

    public void registerObserver(LocalMessageObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public void notifyClearMessages(String account) {
        for (LocalMessageObserver observer : new ArrayList<>(observers)) {
            observer.onClearMessages(account);
        }
    }
}
