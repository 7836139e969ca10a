/*
 * Carries the data of one map sub-comment system message (commenter uid, nick and icon, comment,
 * parent and map IDs, image URL and brief) and maps it onto the MsgAttachment and
 * IGameCreationMsgAttachment getters. parse reads an instance from JSON with JsonUtil and toJson
 * writes the object back, so the property names double as JSON keys. The string setters, toJson
 * and parse first ask the Robust PatchProxy whether a patch handles the call, and fall back to
 * local logic otherwise. The like flag is the only state changed through an interface method.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

class U5MapSubCommentSystemMsgAttachment : MsgAttachment, IGameCreationMsgAttachment {

    override fun getImageUrl(): String {
        return imgUrl
    }

    override fun getContent(): String {
        return brief
    }

    override fun getMessageReplyBrief(): String {
        return ""
    }

    /**
     * The identity getters draw on commentUid, commentNick and icon, so the author shown is the
     * commenter.
     */
    override fun getUid(): String {
        return commentUid
    }

    override fun getNick(): String {
        return commentNick
    }

    override fun getAvatar(): String {
        return icon
    }

    /**
     * This writes the plain like property directly, with no patch hook, so a change takes effect
     * at once and is included in later toJson output.
     */
    override fun setLikeState(like: Boolean) {
        this.like = like
    }

    override fun isLike(): Boolean {
        return like
    }

    override fun getSquareID(): String {
        return ""
    }

    override fun getObjectID(): String {
        return mapId
    }

    override fun getParentID(): String {
        return parentId
    }

    override fun getCommentID(): String {
        return commentId
    }

    /**
     * Replies are refused even though the like state can change.
     */
    override fun canReply(): Boolean {
        return false
    }

    override fun toJson(send: Boolean): String {
        // The send flag is passed to the proxy as byte 1 or 0. The local fallback ignores it and
        // serializes the whole object.
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(if (send) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 114054,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), String::class.java)
        return if (patch.isSupported) patch.result as String else JsonUtil.toJsonString(this)
    }

    override fun getPushContent(): String {
        return ""
    }

    override fun isFromGame(): Boolean {
        return false
    }

    /**
     * This answers true no matter what parentId holds, including "".
     */
    override fun isSubComment(): Boolean {
        return true
    }

    override fun getMapImgUrl(): String {
        return imgUrl
    }

    var commentUid: String = ""
        set(value) {
            // The field is assigned only when no patch claims the call, so a supported patch
            // leaves the old value in place. Every string property here uses the same guard.
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114047, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var commentId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114048, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var commentNick: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114049, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var mapId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114050, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    override fun getMapID(): String {
        return mapId
    }

    var imgUrl: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114051, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var icon: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114052, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * Returned by getParentID, but it plays no part in isSubComment.
     */
    var parentId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114053, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }
    var brief: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114046, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }
    /**
     * like and toAuthor are plain properties with no proxy guard. Unless JSON or setLikeState sets
     * them, they default to false.
     */
    var like: Boolean = false
    var toAuthor: Boolean = false

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        public fun parse(attach: String?): MsgAttachment {
            // When a patch supports this call, its result is returned without touching the input
            // string.
            var patch = PatchProxy.proxy(arrayOf<Any?>(attach), this, changeQuickRedirect, false, 114056,
                    arrayOf(String::class.java), MsgAttachment::class.java)
            return if(patch.isSupported) patch.result as MsgAttachment else {
                try {
                    JsonUtil.fromJson(attach, U5MapSubCommentSystemMsgAttachment::class.java)
                } catch (e: Exception) {
                    // Exceptions from JsonUtil are printed and replaced by a fresh instance. Its
                    // strings are all "" and like is false, but isSubComment still returns true.
                    e.printStackTrace()
                    U5MapSubCommentSystemMsgAttachment()
                }
            }
        }
    }
}
