/*
 * Wraps a group-invite payload as a custom chat attachment. packData turns the nested invite model
 * into a JsonObject through JsonUtil, and parseData rebuilds it from incoming JSON. The invite
 * model holds team identity, counts, a member list and a join state. The member model defines
 * content-based equality, so member lists compare by value. data stays null until it is parsed or
 * set.
 */
package com.netease.gl.coreim.chat.common.attach

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import java.io.Serializable

@Keep
class FenlaRenInviteAttachment : CustomAttachment(Util.d("")) {

    /** 自定义消息 实例化为建组邀请信息 **/
    var data: FenlaRenInfoAttachmentJModel? = null

    override fun getMessageReplyBrief(): String {
       return Util.d("")
    }

    /**
     * If data is null or the conversion yields null, an empty JsonObject is sent instead of null.
     */
    override fun packData(): JsonObject {
        return JsonUtil.toJsonObject(data) ?: JsonObject()
    }

    /**
     * A null input or a failed conversion leaves the current data untouched, so an earlier value
     * survives a bad payload.
     */
    override fun parseData(data: JsonObject?) {
        if (data != null) {
            val json = JsonUtil.fromJson(data, FenlaRenInfoAttachmentJModel::class.java)
            if (json != null) {
                this.data = json
            }
        }
    }

    /** 建组邀请 **/
    @Keep
    data class FenlaRenInfoAttachmentJModel(
        var teamId: String?,
        var teamName: String?,
        val appKey: String?,
        val memberCount: Int = 0,
        val teamMaxMemberCount: Int = 0,
        val members: List<FenlaRenAttachmentMemberJModel>?,
        val tags: List<String?>?,
        var joinState: String? = Util.d("")
    ) : Serializable {
        /**
         * Known values for joinState.
         */
        companion object {

            const val TEAM_JOIN_STATE_FULL_MEMBER = "FULL_MEMBER"

            const val TEAM_JOIN_STATE_DISSOLVE = "DISSOLVE"

            const val TEAM_JOIN_STATE_BACK_TO_TEAM = "BACK_TO_TEAM"

            const val TEAM_JOIN_STATE_UN_JOIN = "UN_JOIN"
        }
    }

    @Keep
    data class FenlaRenAttachmentMemberJModel(
        val uid: String,
        val nickname: String,
        val avatarUrl: String
    ) : Serializable {

        override fun toString(): String {
            return Util.d("") +
                uid + Util.d("") +
                nickname + Util.d("") +
                avatarUrl + ")"
        }

        /**
         * Folds the three fields with multiplier 31, the same fields that equals compares, so
         * equal members hash equally.
         */
        override fun hashCode(): Int {
            return (uid.hashCode() * 31 +
                nickname.hashCode()) * 31 +
                avatarUrl.hashCode()
        }

        /**
         * Identity short-circuits; otherwise uid, nickname and avatarUrl must all match.
         */
        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is FenlaRenAttachmentMemberJModel -> false
                else -> uid == other.uid &&
                    nickname == other.nickname &&
                    avatarUrl == other.avatarUrl
            }
        }
    }
}
