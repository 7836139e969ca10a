/*
 * Carries the data of one map-comment system message (operator uid, nick and icon, comment, parent
 * and map IDs, image URL and brief text) and exposes it through the MsgAttachment and
 * IGameCreationMsgAttachment getters. parse builds an instance from a JSON string with JsonUtil,
 * and toJson serializes the same object back, so the property names act as the JSON keys. Every
 * property setter, as well as toJson, isSubComment and parse, first asks the Robust PatchProxy
 * whether a patch handles the call, and runs its own logic only when none does. Reply, like,
 * square, push and game-origin answers are fixed constants.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

class U5MapCommentLikeSystemMsgAttachment : MsgAttachment, IGameCreationMsgAttachment {
    /**
     * Both this and getMapImgUrl return imgUrl, so the two image getters cannot diverge.
     */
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
     * The argument is dropped on purpose here, so isLike keeps answering false whatever is passed.
     */
    override fun setLikeState(like: Boolean) {
    }

    override fun isLike(): Boolean {
        return false
    }

    override fun getSquareID(): String {
        return ""
    }

    /**
     * getObjectID and getMapID both return mapId, so the object this message points at is the map
     * itself.
     */
    override fun getObjectID(): String {
        return mapId
    }

    override fun getParentID(): String {
        return parentId
    }

    override fun getCommentID(): String {
        return commentId
    }

    override fun canReply(): Boolean {
        return false
    }

    override fun getUid(): String {
        return operatorUid
    }

    override fun getNick(): String {
        return operatorNick
    }

    override fun getAvatar(): String {
        return operatorIcon
    }

    override fun toJson(send: Boolean): String {
        // The Boolean goes to the proxy as byte 1 or 0, and the local path ignores it, so sending
        // and storing serialize identically.
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(if (send) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 114042,
                arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), String::class.java)
        return if (patch.isSupported) patch.result as String else JsonUtil.toJsonString(this)
    }

    override fun getPushContent(): String {
        return ""
    }

    override fun isFromGame(): Boolean {
        return false
    }

    override fun isSubComment(): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 114043,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        // A message counts as a sub-comment only when parentId is non-empty. For example, a
        // parentId of "" gives false and "c1" gives true.
        return if (patch.isSupported) patch.result as Boolean else !TextUtils.isEmpty(parentId)
    }

    override fun getMapImgUrl(): String {
        return imgUrl
    }

    /**
     * The value that getContent shows as the message text.
     */
    var brief: String = ""
        set(value) {
            // The field is written only when no patch intercepts the call. If a patch does handle
            // it, the previous value stays. All the setters below follow this pattern.
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114037, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }
        get() = field

    var commentId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114038, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }
        get() = field

    /**
     * Decides isSubComment and is returned by getParentID. It keeps the default "" unless JSON or
     * a setter supplies it.
     */
    var parentId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114039, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    override fun getMapID(): String {
        return mapId
    }

    var mapId: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114040, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var imgUrl: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114041, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * These three operator fields back getUid, getNick and getAvatar in that order.
     */
    var operatorUid: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114034, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var operatorNick: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114035, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var operatorIcon: String = ""
        set(value) {
            if (!PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114036, arrayOf(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        public fun parse(attach: String?): MsgAttachment {
            // The proxy is consulted first, and a supported result is returned as is, without
            // parsing.
            var patch = PatchProxy.proxy(arrayOf<Any?>(attach), this, changeQuickRedirect, false, 114045,
                    arrayOf(String::class.java), MsgAttachment::class.java)
            return if(patch.isSupported) patch.result as MsgAttachment else {
                try {
                    JsonUtil.fromJson(attach, U5MapCommentLikeSystemMsgAttachment::class.java)
                } catch (e: Exception) {
                    // Any parse failure is logged and swallowed. The caller then gets an instance
                    // with every field "", which reports isSubComment as false.
                    e.printStackTrace()
                    U5MapCommentLikeSystemMsgAttachment()
                }
            }
        }
    }
}
