/*
 * Posts a local tip message into a game chat session when the user sends a sticker or revokable
 * message that the game side does not support. Both public handlers first pass isSendTipsValid,
 * then ask the game chat manager whether the feature is supported, and only then query a stored
 * setting as LiveData. A one-shot observer saves a tips MessageEntity through the message service
 * and writes the current time under the setting key, so a later query finding a non-empty value
 * shows no tip. The revoke path adds a process-wide map check so only the first call per key
 * reaches the query.
 */
package com.netease.gl.business.common.utils;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.entity.MessageEntity;
import com.netease.xcrash.Util;

import java.util.Collections;
import java.util.Map;

public class SendGameMessageTipsHelper {
    /**
     * Revoke-tip guard keyed by setting key, shared by every call in the process; only
     * handleSendGameRevokeTips reads or writes it.
     */
    private static Map<String, String> cacheSetting = new ArrayMap<>();
    public static void handleSendGameStickerTips (final IMMessage imMessage) {
        if (!isSendTipsValid(imMessage)) {
            return;
        }
        GameAttachment gameAttachment = (GameAttachment) imMessage.getAttachment();

        // Only attachments whose content type equals one of the two Util.d values go on; any other
        // attachment returns without a tip.
        if (TextUtils.equals(gameAttachment.getContentType(), Util.d("")) ||
                TextUtils.equals(gameAttachment.getContentType(), Util.d(""))) {
            if (Sdks.serviceIMSdk.gameService().gameChatManager().supportSticker(gameAttachment.getAppKey())) {
                return;
            }

            // The setting key is derived from the sender role, so the tip is tracked per sender.
            String key = GlGameChatHelper.getStickerTipsKey(gameAttachment.getSender());
            LiveData<String> liveData = RepoHelper.getHomeRepo().querySetting(key);
            // Captured before observing so the callback can skip saving if the logged-in user
            // changed before the setting arrived.
            final String uid = RepoHelper.getUid();
            // observeForever needs no lifecycle owner, so the observer removes itself after its
            // first callback whether or not a tip was saved.
            liveData.observeForever(new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    // An empty stored value means no tip has been recorded for this key yet; the
                    // attachment is re-read from the message and re-checked.
                    if (TextUtils.isEmpty(s)
                            && imMessage.getAttachment() instanceof GameAttachment) {
                        GameAttachment gameAttachment1 = (GameAttachment) imMessage.getAttachment();
                        ChatRoleEntity sender = gameAttachment1.getSender();
                        ChatRoleEntity receiver = gameAttachment1.getReceiver();
                        String text = AppProfile.getContext().getString(R.string.send_game_message_sticker_tips);
                        int sessionType = imMessage.getSessionType().getValue();
                        if (TextUtils.equals(uid, RepoHelper.getUid())) {
                            MessageEntity tipEntity = MessageEntity.createTipsMessage(
                                    sessionType,
                                    imMessage.getSessionId(),
                                    text, sender, receiver, GlGameChatHelper.isGameGuild(sessionType));

                            Sdks.serviceIMSdk.msgService().saveGameMessageEntity(Collections.singletonList(tipEntity));
                            // Writing the current time makes the stored value non-empty, so later
                            // queries for this key fall through to removing the observer.
                            RepoHelper.getHomeRepo().updateSetting(key, String.valueOf(System.currentTimeMillis()));
                        }
                    }
                    liveData.removeObserver(this);
                }
            });

        }
    }

    public static void handleSendGameRevokeTips (final IMMessage message) {
        if (!isSendTipsValid(message)) {
            return;
        }

        if (message != null) {
            // When the sender is null the support check is skipped and the tip flow continues.
            if (message.getAttachment() != null && message.getAttachment() instanceof GameAttachment) {
                GameAttachment gameAttachment = (GameAttachment) message.getAttachment();
                ChatRoleEntity sender = gameAttachment.getSender();
                if (sender != null) {
                    boolean isGuild = GlGameChatHelper.isGameGuild(message);
                    if (!Sdks.serviceIMSdk.gameService().gameChatManager().supportRevokeTips(sender.getAppKey(), isGuild)) {
                        return;
                    }
                }
            }
        }

        // The key comes from the current user id, so the revoke tip is tracked per user, not per
        // sender.
        String key = GlGameChatHelper.getRevokeTipsKey(RepoHelper.getUid());
        // A call that finds an empty entry stores Util.d("") and proceeds; a call that finds a
        // non-empty entry returns before querying the setting.
        if(TextUtils.isEmpty(cacheSetting.get(key))) {
            cacheSetting.put(key, Util.d(""));
        } else {
            return;
        }

        LiveData<String> liveData = RepoHelper.getHomeRepo().querySetting(key);
        liveData.observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (TextUtils.isEmpty(s)
                        && message.getAttachment() instanceof GameAttachment) {
                    GameAttachment gameAttachment1 = (GameAttachment) message.getAttachment();
                    ChatRoleEntity sender = gameAttachment1.getSender();
                    ChatRoleEntity receiver = gameAttachment1.getReceiver();
                    String text = AppProfile.getContext().getString(R.string.service_msg_service_messages_sent_to_game_do_not_support_withdrawal);
                    int sessionType = message.getSessionType().getValue();
                    MessageEntity tipEntity = MessageEntity.createTipsMessage(
                            sessionType,
                            message.getSessionId(),
                            text, sender, receiver, GlGameChatHelper.isGameGuild(sessionType));

                    Sdks.serviceIMSdk.msgService().saveGameMessageEntity(Collections.singletonList(tipEntity));
                    RepoHelper.getHomeRepo().updateSetting(key, String.valueOf(System.currentTimeMillis()));
                }
                liveData.removeObserver(this);
            }
        });
    }

    /**
     * Shared precondition: a non-null message, a chat ext repo, a game session, and a
     * GameAttachment; instanceof also rejects a null attachment.
     */
    private static boolean isSendTipsValid (IMMessage imMessage) {
        return imMessage != null && RepoHelper.getChatExtRepo() != null && GlGameChatHelper.isGameSession(imMessage)
                && imMessage.getAttachment() != null
                && imMessage.getAttachment() instanceof GameAttachment;
    }
}
