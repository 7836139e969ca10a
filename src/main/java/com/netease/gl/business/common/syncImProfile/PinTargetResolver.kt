/*
 * Maps a list-side session to the msgType, targetId and storage used for pinning, and maps a
 * returned profile record back to a local session type and id. Both directions translate the type
 * through SessionTypeCodec. Game sessions get role keys built from parsed roles, and the reverse
 * path rewrites them. Any missing or unparsable piece yields null rather than a partial target.
 */
package com.netease.gl.business.common.syncImProfile

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceuser.bean.GameGroupIdConverter

/**
 * 置顶请求目标解析器。
 * 统一 RecentContact <-> IM(msgType/targetId) <-> 本地 SessionTypeEnum 的映射规则。
 */
object PinTargetResolver {

    /**
     * 把列表侧会话映射到置顶请求参数。
     */
    fun toPinTarget(recent: RecentContact?): PinTarget? {
        if (recent == null) return null
        // A null session type, or one SessionTypeCodec cannot map, yields no target.
        val sessionType = recent.sessionType ?: return null
        val msgType = SessionTypeCodec.toMsgType(sessionType) ?: return null
        return when (sessionType) {
            SessionTypeEnum.GameGang,
            SessionTypeEnum.GameGroup -> {
                // Group and gang sessions use the compact four-part key, which leaves out the
                // peer's server.
                val targetId = buildRoleKeyCompact(recent.contactId) ?: return null
                PinTarget(msgType, targetId, PinStorage.EXTENSION)
            }
            SessionTypeEnum.Game -> {
                val targetId = buildRoleKey(recent.contactId) ?: return null
                PinTarget(msgType, targetId, PinStorage.EXTENSION)
            }
            // The archive entry is a single shared target, so its id is a fixed string rather than
            // the contact id.
            SessionTypeEnum.GroupArchive -> PinTarget(msgType, "folded_messages", PinStorage.ARCHIVE_PREFS)
            else -> {
                val targetId = recent.contactId ?: return null
                PinTarget(msgType, targetId, PinStorage.EXTENSION)
            }
        }
    }

    /**
     * 把 IM 的会话 profile 记录映射回本地会话引用。
     */
    fun toLocalSessionRef(record: SessionProfileRecord): LocalSessionRef? {
        val sessionType = SessionTypeCodec.fromMsgType(record.msgType) ?: return null
        // Archive records are never mapped back to a local session, even when the codec recognises
        // the type.
        if (sessionType == SessionTypeEnum.GroupArchive) return null
        val targetId = when (sessionType) {
            SessionTypeEnum.GameGang,
            SessionTypeEnum.GameGroup -> GameGroupIdConverter.toSessionId(record.targetId)
            SessionTypeEnum.Game -> toGameTargetId(record.targetId)
            else -> record.targetId
        }
        return LocalSessionRef(sessionType, targetId)
    }

    /**
     * 游戏单聊 targetId 转换：
     * 将 5 段 "-" 分隔的紧凑格式转换为 ":" 分隔格式，并交换两组 server/role 的先后顺序；
     * 段数不是 5 时原样返回。
     */
    fun toGameTargetId(targetId: String): String {
        val list = targetId.split("-")
        // Splitting on "-" means a segment that itself contains "-" changes the count, and the id
        // is then returned unchanged.
        if (list.size != 5) return targetId
        val appKey = list[0]
        val firstServerId = list[1]
        val firstRole = list[2]
        val secondServerId = list[3]
        val secondRole = list[4]
        // Example: "a-1-r1-2-r2" becomes "a:2:r2:1:r1", with the second server and role pair moved
        // ahead of the first.
        return "$appKey:$secondServerId:$secondRole:$firstServerId:$firstRole"
    }

    /**
     * 构造游戏单聊的稳定目标 ID（IM 角色 key 格式）。
     */
    fun buildRoleKey(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) return null
        val firstEntity: ChatRoleEntity = GlGameChatHelper.parseMineRole(sessionId)
        val secondEntity: ChatRoleEntity = GlGameChatHelper.parsePeerRole(sessionId)
        // The peer's appKey is not checked; only the mine appKey goes into the key.
        if (firstEntity.appKey.isNullOrEmpty() ||
            firstEntity.server.isNullOrEmpty() ||
            firstEntity.role.isNullOrEmpty() ||
            secondEntity.server.isNullOrEmpty() ||
            secondEntity.role.isNullOrEmpty()
        ) {
            return null
        }
        // The result has five "-" separated parts, the shape that toGameTargetId rewrites on the
        // way back.
        return "${firstEntity.appKey}-${firstEntity.server}-${firstEntity.role}-${secondEntity.server}-${secondEntity.role}"
    }

    /**
     * 构造游戏群的稳定目标 ID
     */
    fun buildRoleKeyCompact(sessionId: String?): String? {
        if (sessionId.isNullOrEmpty()) return null
        val firstEntity: ChatRoleEntity = GlGameChatHelper.parseMineRole(sessionId)
        val secondEntity: ChatRoleEntity = GlGameChatHelper.parsePeerRole(sessionId)
        if (firstEntity.appKey.isNullOrEmpty() ||
            firstEntity.server.isNullOrEmpty() ||
            firstEntity.role.isNullOrEmpty() ||
            secondEntity.role.isNullOrEmpty()
        ) {
            return null
        }
        // The result has four parts: appKey, server, role and the peer's role.
        return "${firstEntity.appKey}-${firstEntity.server}-${firstEntity.role}-${secondEntity.role}"
    }
}
