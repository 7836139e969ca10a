package com.netease.gl.session.base.module;

import android.content.Intent;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import java.util.List;

/**
 * 会话页的消息列表面板
 */
public interface IMessageListPanelEx {

    /**
     * 重新加载会话的消息，anchor 为定位的消息（可为 null），unreadCount 为未读数
     */
    void reload(Container container, IMMessage anchor, int unreadCount);

    void refreshMessageList();

    void scrollToBottom();

    void onIncomingMessage(List<IMMessage> messages);

    void onMsgSend(IMMessage message);

    void notifyMessageItemChanged(IMMessage message);

    void deleteItem(IMMessage message, boolean isRelocateTime);

    void forwardMessage(IMMessage message);

    void setChattingBackground(String uriString, int color);

    void resetMessageListItemInset(int top, int bottom);

    boolean onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
