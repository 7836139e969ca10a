/*
 * Holds a system message attachment about a map comment, exposed through
 * IU5MapCommentMsgAttachment getters that mostly return the stored fields. parse builds an
 * instance from attachment JSON, falls back to a blank instance when parsing throws, and then sets
 * the caller's subtype. Reply and push getters return fixed empty values.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import android.text.TextUtils

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class U5MapGameCommentSystemMsgAttachment: MsgAttachment, IU5MapCommentMsgAttachment{
    companion object {
        const val U5_MAP_COMMENT = "U5_MAP_COMMENT"
        const val U5_COMMENT_HANDPICK = "U5_COMMENT_HANDPICK"
        const val U5_MAP_COMMENT_LIKE = "U5_MAP_COMMENT_LIKE"

        @JvmStatic
        fun parse(attach: String?, subType: String?): MsgAttachment? {
            val bean: U5MapGameCommentSystemMsgAttachment? = try {
                JsonUtil.fromJson(attach, U5MapGameCommentSystemMsgAttachment::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                U5MapGameCommentSystemMsgAttachment()
            }
            bean?.subType = subType ?: ""
            return bean
        }
    }

    var mapId: String = ""
    var mapUrl: String = ""
    var operatorUid: String = ""
    var operatorNick: String = ""
    var operatorIcon: String = ""
    var commentId: String = ""
    var brief: String = ""
    var parentId: String = ""
    var roleId: String = ""
    var source: String = ""
    var subType: String = ""
    var like: Boolean = false
    var toAuthor = false
    var fromBindRole = false

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the default parentId of "" marks a
     * top-level comment.
     */
    override fun isSubComment() = !TextUtils.isEmpty(parentId)

    override fun isFromGame(): Boolean = TextUtils.equals(source, Util.d(""))
    override fun getURL() = mapUrl

    override fun getMapID() = mapId

    override fun getContent() = brief

    override fun getCommentID() = commentId

    override fun getParentID() = parentId

    override fun getAvatar() = operatorIcon

    override fun getNick() = operatorNick

    override fun getUid() = operatorUid

    /**
     * These fixed values make the message non-repliable and leave out reply and push text.
     */
    override fun getMessageReplyBrief() = ""

    override fun canReplay() = false

    override fun getPushContent() = ""

    override fun isLike(): Boolean {
        return like
    }

    override fun setLikeState(like: Boolean) {
        this.like = like
    }

    override fun toJson(send: Boolean): String {
        return JsonUtil.toJsonString(this)
    }
}
