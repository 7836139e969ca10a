/*
 * Takes an incoming chat message and, when it carries the sender's square level data, stores that
 * data in the user SDK's cache and in the chat-extension database. Only two kinds of message pass:
 * those whose type equals the string from Util.d, and game-guild types. The cache also records
 * which square a team member or a game maps to, keyed by group id or game code.
 */
package com.netease.gl.business.feed.utils;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.netease.gl.coreim.socket.model.ChatEntity;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.feed.model.ChatSquareUserLevelEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;

public class ChatSquareUserLevelHelper {

    /**
     * Meant for a worker thread because the method ends in a database insert.
     */
    @WorkerThread
    public static void handleReceiveMessage(ChatEntity entity) {
        if (entity == null || entity.sender == null || entity.sender.squareUserLevel == null) {
            return;
        }
        // A message whose type is neither the Util.d type nor a game-guild type is dropped.
        if (!TextUtils.equals(entity.msgType, Util.d(""))
                && !GlGameChatHelper.isGameGuild(entity.msgType)) {
            return;
        }
        ChatEntity.SquareUserLevel squareUserLevel = entity.sender.squareUserLevel;
        // Skips only when there is nothing to store: level and description are empty and medals is
        // null. A non-null empty medal list still passes.
        if (TextUtils.isEmpty(squareUserLevel.level) &&
                TextUtils.isEmpty(squareUserLevel.levelDescription) &&
                squareUserLevel.medals == null) {
            return;
        }
        ChatSquareUserLevelEntity squareUserLevelEntity = new ChatSquareUserLevelEntity();
        squareUserLevelEntity.uid = entity.sender.uid;
        squareUserLevelEntity.squareId = squareUserLevel.squareId;
        squareUserLevelEntity.level = squareUserLevel.level;
        squareUserLevelEntity.levelDescription = squareUserLevel.levelDescription;
        if (entity.sender.squareUserLevel.medals != null) {
            // The medals are copied into a new list, so later changes to the message's list do not
            // alter the stored entity.
            squareUserLevelEntity.medals = new ArrayList<>(squareUserLevel.medals);
        }
        // uid and squareId together form the cache key, so both must be non-empty.
        if (TextUtils.isEmpty(squareUserLevelEntity.uid) || TextUtils.isEmpty(squareUserLevelEntity.squareId)) {
            return;
        }
        // The cache update and the database write both depend on the repo. When it is null,
        // nothing is written, not even to the cache.
        if (RepoHelper.getChatExtRepo() != null) {
            // 更新缓存
            if (TextUtils.equals(entity.msgType, Util.d(""))) {
                // For the Util.d message type, the sender uid and groupId are mapped to the
                // square.
                Sdks.serviceUserSdk.chatSquareUserLevelCache().updateTeamIdSquareIdMap(squareUserLevelEntity.uid, entity.groupId, squareUserLevelEntity.squareId);
            } else if (GlGameChatHelper.isGameGuild(entity.msgType)) {
                // For game-guild messages, the game code is mapped to the square.
                Sdks.serviceUserSdk.chatSquareUserLevelCache().updateAppKeySquareIdMap(entity.gameCode, squareUserLevelEntity.squareId);
            }
            Sdks.serviceUserSdk.chatSquareUserLevelCache().updateChatSquareUserLevelMap(squareUserLevelEntity.uid, squareUserLevelEntity.squareId, squareUserLevelEntity);
            // 写db
            RepoHelper.getChatExtRepo().insertChatSquareUserLevel(squareUserLevelEntity);
        }

    }
}
