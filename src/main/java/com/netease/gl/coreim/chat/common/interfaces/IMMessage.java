/*
 * Declares the contract for a chat message: its id, type, text, extension fields, push content and
 * payload, attachment and attachment status, direction, status, sender and session,
 * acknowledgement and read flags, anti-spam and member push options, reply data, bubble styling
 * and chat-room info. Because the interface extends Serializable, every implementation is
 * Serializable by type. The attachment (MsgAttachment) and reply (MessageReply) objects it exposes
 * are Serializable types too.
 */
package com.netease.gl.coreim.chat.common.interfaces;

import androidx.annotation.Nullable;

import com.netease.gl.coreim.chat.common.constant.AttachStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.CustomMessageConfig;
import com.netease.gl.coreim.chat.common.model.Env;
import com.netease.gl.coreim.chat.common.model.MessageReply;
import com.netease.gl.coreim.chat.common.model.NIMAntiSpamOption;
import com.netease.gl.coreim.chat.team.model.MemberPushOption;
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgEntity;

import java.io.Serializable;
import java.util.Map;

/**
 * 消息结构体
 */
public interface IMMessage extends Serializable {

    /**
     * 获取消息ID
     */
    String getUuid();

    /**
     * 获取消息类型
     */
    MsgTypeEnum getMsgType();

    /**
     * 获取文本内容
     */
    String getContent();

    /**
     * 设置文本内容
     */
    void setContent(String content);

    /**
     * 获取扩展字段
     */
    String getExt();

    /**
     * 设置扩展字段
     */
    void setExt(String ext);

    /**
     * 获取消息推送内容
     */
    String getPushContent();

    /**
     * 设置消息推送内容
     */
    void setPushContent(String pushContent);

    /**
     * 获得远程推送数据
     */
    Map<String, Object> getPushPayload();

    /**
     * 设置远程推送数据
     */
    void setPushPayload(Map<String, Object> push_payload);

    /**
     * 小标题
     */
    String getPushTitle();

    /**
     * Setter paired with getPushTitle; the title is kept apart from the push content and payload
     * setters above.
     */
    void setPushTitle(String pushTitle);

    /**
     * 获取消息附件对象。
     */
    MsgAttachment getAttachment();

    /**
     * 设置消息附件对象
     */
    void setAttachment(MsgAttachment attachment);

    /**
     * 获取附件状态。<p>
     */
    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    /**
     * 获取消息方向。<p>
     */
    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    /**
     * 获取消息产生时间。<p>
     */
    long getTime();

    /**
     * 获取消息状态。<p>
     */
    MsgStatusEnum getStatus();


    /**
     * 发送者id
     */
    String getFromAccount();

    /**
     * 发送者id
     */
    void setFromAccount(String fromAccount);

    /**
     * 消息对应sessionId
     */
    String getSessionId();

    /**
     * 获取会话类型
     */
    SessionTypeEnum getSessionType();

    /**
     * Takes no argument, so callers cannot pass a value; what is read back is exposed only as
     * booleans through needMsgAck and hasSendAck.
     */
    void setMsgAck();

    boolean needMsgAck();

    boolean hasSendAck();

    boolean isRemoteRead();

    /**
     * Accepts any IMMessage implementation, so the result can depend only on what the interface
     * exposes about the argument.
     */
    boolean isTheSame(IMMessage message);

    void setClientAntiSpam(boolean option);

    /**
     * 获取艾特推送选项
     */
    MemberPushOption getMemberPushOption();

    void setMemberPushOption(MemberPushOption memberPushOption);

    /**
     * 获取发送方客户端类型
     */
    int getFromClientType();


    /**
     * The boolean is passed as is; the interface offers no getter to read it back.
     */
    void setForceUploadFile(boolean isForce);


    String getSourceType();

    /**
     * 获取远程扩展字段
     */
    Map<String, Object> getRemoteExtension();

    /**
     * Remote and local extensions are separate keyed maps of arbitrary objects, distinct from the
     * String ext handled by getExt and setExt.
     */
    void setRemoteExtension(Map<String, Object> remoteExtension);

    /**
     * 获取本地扩展字段
     */
    Map<String, Object> getLocalExtension();

    void setLocalExtension(Map<String, Object> localExtension);


    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    /**
     * The public modifier adds nothing, since interface methods are public already.
     */
    public NIMAntiSpamOption getNIMAntiSpamOption();


    /**
     * Both team counts are plain ints, so they can never be null; an unknown count has to be given
     * as some number.
     */
    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();

    /**
     * No setter is declared, so the environment can only be fixed by the implementation.
     */
    Env getEnv();


    /**
     * Status is readable through getStatus above and writable here, unlike getTime, which has no
     * setter.
     */
    void setStatus(MsgStatusEnum status);


    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);


    MessageReply getMessageReply();

    /**
     * The brief is a plain String exposed beside the MessageReply object, so callers can read it
     * without handling the reply model.
     */
    String getReplyBrief();

    void setMessageReply(MessageReply messageReply);


    String getChatBubble();

    void setChatBubble(String chatBubble);

    String getNivStatus();

    void setNivStatus(String status);

    /**
     * Kept as its own string next to getChatBubble, with its own setter, so the two bubble values
     * are set independently through this interface.
     */
    String getChatBubbleV2();

    void setChatBubbleV2(String chatBubbleV2);

    /**
     * 是否可以回复
     */
    boolean canReplay();

    @Nullable
    ChatRoomMsgEntity getChatRoomInfo();
}
