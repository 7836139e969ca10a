package com.netease.gl.coreim.chat.common.interfaces;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;

import java.util.Map;

/**
 * 最近联系人（会话列表的一项）
 */
public interface RecentContact {

    String getContactId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    String getRecentMessageId();

    String getContent();

    int getUnreadCount();

    long getTime();

    long getTag();

    void setTag(long tag);

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    MsgAttachment getAttachment();

    MsgTypeEnum getMsgType();

    String getSourceType();
}
