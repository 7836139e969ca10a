/*
 * Tracks, per conversation, the uuids of messages already seen. For a message not yet seen, it
 * asks the message service for the message it replies to. If that replied-to message has been
 * revoked, it pushes a MessageFieldUpdate carrying both messages through the message service
 * observer. Entries live in one static map, so addCache must run for a message before isCache
 * reports it as seen.
 */
package com.netease.gl.business.common.cache;

import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.MessageFieldUpdate;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.service.base.componnet.Sdks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按会话缓存消息的 uuid；
 * 未缓存的消息会查询其引用的消息，若被引用消息已撤回则通知消息更新
 */
public class ReplyMessageCache {
    /**
     * Shared by all callers. Each key is the session type value concatenated with the session id,
     * so type value 1 and id "abc" give "1abc". A list may hold the same uuid more than once.
     */
    public static Map<String, List<String>> cacheMessage = new HashMap<>();

    public static void addCache(IMMessage message) {
        if (message == null) {
            return;
        }
        List<String> list = cacheMessage.get(message.getSessionType().getValue() + message.getSessionId());
        if (list == null) {
            list = new ArrayList<>();
            cacheMessage.put(message.getSessionType().getValue() + message.getSessionId(), list);
        }
        list.add(message.getUuid());
    }

    public static void clear(int sessionType, String sessionId) {
        List<String> list = cacheMessage.remove(sessionType + sessionId);
        if (list != null) {
            list.clear();
        }
    }

    public static boolean isCache(IMMessage message) {
        List<String> list = cacheMessage.get(message.getSessionType().getValue() + message.getSessionId());
        return list == null ? false : list.contains(message.getUuid());
    }

    public static void queryReplyMessage(IMMessage message, String replyMessageId) {
        // Only messages not yet cached trigger the lookup. This method never adds the message to
        // the cache itself.
        if (message != null && !isCache(message)) {
            Sdks.serviceIMSdk.msgService().queryMessageByReplyMessageId(message.getSessionId(),
                    message.getSessionType().getValue(), replyMessageId, new RequestCallbackWrapper<IMMessage>() {
                        @Override
                        public void onResult(int code, IMMessage result, Throwable exception) {
                            // A null result or any status other than revoke produces no
                            // notification.
                            if (result != null && result.getStatus() == MsgStatusEnum.revoke) {
                                MessageFieldUpdate messageFieldUpdate = new MessageFieldUpdate(1);
                                messageFieldUpdate.source = message;
                                messageFieldUpdate.result = result;
                                Sdks.serviceIMSdk.msgService().getMsgServiceObserve().onNotify(8, messageFieldUpdate);
                            }
                        }
                    });
        }
    }
}
