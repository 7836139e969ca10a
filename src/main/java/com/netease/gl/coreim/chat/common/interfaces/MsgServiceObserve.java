package com.netease.gl.coreim.chat.common.interfaces;

import com.netease.gl.coreim.chat.common.model.AttachmentProgress;
import com.netease.gl.coreim.chat.common.model.BroadcastMessage;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.MessageFieldUpdate;
import com.netease.gl.coreim.chat.common.model.RevokeMsgNotification;

import java.util.List;

/**
 * 消息服务的观察者注册：register 为 true 时注册，false 时注销
 */
public interface MsgServiceObserve {

    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);

    void observeMsgStatus(Observer<IMMessage> observer, boolean register);

    void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register);

    void observeRecentContact(Observer<List<RecentContact>> observer, boolean register);

    void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register);

    void observeCustomNotification(Observer<CustomNotification> observer, boolean register);

    void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register);

    void observeBroadcastMessage(Observer<BroadcastMessage> observer, boolean register);

    void observeMessageFieldUpdate(Observer<MessageFieldUpdate> observer, boolean register);
}
