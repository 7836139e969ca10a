package com.netease.gl.session.base.module;

import android.view.View;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.input.ChatInputWidget;

import io.reactivex.disposables.Disposable;

/**
 * 会话页的各模块（输入框、消息列表、更多面板的动作）回调会话页的接口
 */
public interface ModuleProxy {

    /**
     * 发送消息
     */
    boolean sendMessage(IMMessage message);

    /**
     * 屏蔽词消息：发送前的处理
     */
    IMMessage preSendBlockMsg(IMMessage message);

    /**
     * 屏蔽词消息：发送
     */
    void onSendBlockMsg(IMMessage message);

    ChatInputWidget getInputPanel();

    void addDisposable(Disposable disposable);

    boolean isResume();

    void onInputPanelExpand();

    void onInputPanelPackUp();

    void shouldCollapseInputPanel();

    boolean isLongClickEnabled();

    void onMessageListTouch();

    void onMessageFirstLoadFinish();

    void onRevokeMessage(IMMessage message);

    void onCommentMessage(IMMessage message);

    void onReplyMessage(IMMessage message);

    void onItemFooterClick(IMMessage message);

    void onAvatarLongClick(IMMessage message);

    void onAitUserClick(IMMessage message, Object content);

    void onViewHolderEvent(View view, View target, IMMessage message, int action);

    void onVoteClick();

    void onGameProfileClick();

    void onGameFenlaRenClick();

    void onSignClick();

    void onAnnouncementClick();
}
