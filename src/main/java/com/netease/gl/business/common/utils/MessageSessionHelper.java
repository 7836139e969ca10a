/*
 * Keeps the messages just sent in the one current chat session so that a later caller can collect
 * them once. onCreate replaces the single static instance for a given session type and id.
 * appendSendMessage queues a message only when both the id and the type match that session.
 * getAppendSendMessageList returns the queued messages and empties the queue, so each message is
 * handed out at most once.
 */
package com.netease.gl.business.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MessageSessionHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until the first onCreate call; every static method works on whatever instance is
     * current.
     */
    public static MessageSessionHelper sInstance;

    private int sessionType;
    private String sessionId;
    private List<IMMessage> appendSendMessageList;
    private MessageSessionHelper(int sessionType, String sessionId) {
        this.sessionType = sessionType;
        this.sessionId = sessionId;
        appendSendMessageList = new ArrayList<>();
    }

    public static void onCreate(int sessionType, String sessionId) {
        if (PatchProxy.proxy(new Object[]{new Integer(sessionType), sessionId}, null, changeQuickRedirect, true, 4241, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Replaces the previous instance, so any messages still queued for the earlier session are
        // dropped.
        sInstance = new MessageSessionHelper(sessionType, sessionId);
    }

    //添加刚发出去的消息
    public static void appendSendMessage(IMMessage imMessage, int sessionType) {
        if (PatchProxy.proxy(new Object[]{imMessage, new Integer(sessionType)}, null, changeQuickRedirect, true, 4242, new Class[]{IMMessage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A message is silently ignored if there is no current session, the session id or message
        // is null, or the id or type does not match. No duplicate check is made, so appending the
        // same message twice queues it twice.
        if (sInstance == null) {
            return;
        }
        if (sInstance.sessionId == null || imMessage == null) {
            return;
        }
        if (!sInstance.sessionId.equals(imMessage.getSessionId())) {
            return;
        }

        if (sInstance.sessionType != sessionType) {
            return;
        }

        sInstance.appendSendMessageList.add(imMessage);
    }

    /**
     * Returns null, never an empty list, when there is no session, the session does not match, or
     * nothing is queued. For example, two appends followed by a get return both messages, and a
     * second get then returns null.
     */
    public static List<IMMessage> getAppendSendMessageList(int sessionType, String sessionId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(sessionType), sessionId}, null, changeQuickRedirect, true, 4243, new Class[]{Integer.TYPE, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<IMMessage>) proxyResult.result;
        }

        if (sInstance == null) {
            return null;
        }

        if (sInstance.sessionId == null || !sInstance.sessionId.equals(sessionId)) {
            return null;
        }

        if (sInstance.sessionType != sessionType) {
            return null;
        }

        if (sInstance.appendSendMessageList.isEmpty()) {
            return null;
        }

        // The queue is copied before it is cleared, so the returned list is unaffected by the
        // clear and by later appends.
        List<IMMessage> tempList = new ArrayList<>(sInstance.appendSendMessageList);
        sInstance.appendSendMessageList.clear();
        return tempList;
    }
}
