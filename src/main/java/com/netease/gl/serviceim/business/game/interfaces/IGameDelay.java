package com.netease.gl.serviceim.business.game.interfaces;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;

/**
 * 一个游戏的消息发送排队：上一条发完才发下一条，两条之间隔 getDelayTime() 毫秒
 */
public interface IGameDelay {

    /**
     * 排入一条消息；没有正在发送的消息时返回 true，由调用方立即发送
     */
    boolean add(Message message);

    void clear();

    /**
     * 取下一条要发送的消息，没有时返回 null
     */
    Message next();

    long getDelayTime();

    /**
     * 一条排队中的消息及其发送参数
     */
    class Message {
        public final IMMessage message;
        public final boolean resend;
        public final RequestCallback<Void> callback;
        public final SessionEntity sessionEntity;
        public final MessageEntity messageEntity;

        public Message(IMMessage message, boolean resend, RequestCallback<Void> callback, SessionEntity sessionEntity,
                       MessageEntity messageEntity) {
            this.message = message;
            this.resend = resend;
            this.callback = callback;
            this.sessionEntity = sessionEntity;
            this.messageEntity = messageEntity;
        }
    }
}
