/*
 * Lets only one message be in flight at a time. add either claims the free sending slot and
 * returns true, telling the caller to send now, or queues the message behind the current one and
 * returns false. When a send finishes, next hands over the oldest queued message as the new
 * current one, or frees the slot and returns null once the queue is empty. add and next both lock
 * this instance.
 */
package com.netease.gl.session.game.manager.common;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.serviceim.business.game.interfaces.IGameDelay;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.gl.serviceim.entity.SessionEntity;

import java.util.ArrayDeque;
import java.util.Queue;

public abstract class BaseGameDelay implements IGameDelay {

    private Queue<Message> mMessageQueue = new ArrayDeque<>();
    /**
     * Message holding the sending slot; null means the slot is free, so the next add returns true
     * instead of queueing.
     */
    private Message nowSending;

    public boolean add(IMMessage message, boolean resend, RequestCallback<Void> callback, SessionEntity sessionEntity, MessageEntity messageEntity) {
        return add(new Message(message, resend, callback, sessionEntity, messageEntity));
    }

    @Override
    public boolean add(Message message) {
        synchronized (this) {
            if (nowSending != null) {
                mMessageQueue.offer(message);
                return false;
            } else {
                nowSending = message;
                return true;
            }
        }
    }

    @Override
    public void clear() {
        // Drops only the waiting messages; nowSending stays set, so add keeps queueing until next
        // is called.
        mMessageQueue.clear();
    }

    @Override
    public Message next() {
        synchronized (this) {
            if (mMessageQueue.isEmpty()) {
                nowSending = null;
                return null;
            } else {
                Message message = mMessageQueue.poll();
                nowSending = message;
                return message;
            }
        }
    }
}
