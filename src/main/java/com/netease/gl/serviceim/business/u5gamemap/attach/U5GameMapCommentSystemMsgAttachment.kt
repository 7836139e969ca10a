/*
 * Describes a system message about a comment on a map, read by the rest of the app through the
 * IGameCreationMsgAttachment getters. parse builds an instance from the raw attachment string with
 * JsonUtil, and toJson writes the whole object back the same way. Every String property starts as
 * "" and has a setter routed through PatchProxy. The interface getters only return stored fields
 * or fixed values: mapId serves as both the object id and the map id, and imgUrl serves both image
 * getters.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

class U5GameMapCommentSystemMsgAttachment : MsgAttachment, IGameCreationMsgAttachment {

    var icon:String = ""
        set(value) {
            // When a patch handles the setter, the assignment is skipped and the field keeps its
            // old value; the other String setters below follow the same pattern.
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114022, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var imgUrl:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114023, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var brief:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114024, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var jumpType:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114025, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var commentUid:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114026, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * Unlike the String properties, like has a plain setter with no PatchProxy check, and
     * setLikeState writes it directly.
     */
    var like:Boolean = false

    var commentId:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114027, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var mapId:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114028, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var url:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114029, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var commentNick:String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 114030, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    override fun toJson(send: Boolean): String {
        // The Boolean goes into the argument array as a byte, 1 for true and 0 for false.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(if (send) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 114031, arrayOf<Class<*>>(Boolean::class.java), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Outside a patch, the send flag has no effect on the output.
        return JsonUtil.toJsonString(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parse(attach:String?):MsgAttachment {
            // A static check with a null receiver runs first, then an instance check against the
            // companion with a second id, so either kind of patch can replace parsing.
            val staticResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(attach), null, changeQuickRedirect, true, 114032, arrayOf<Class<*>>(String::class.java), MsgAttachment::class.java)
            if (staticResult.isSupported) {
                return staticResult.result as MsgAttachment
            }
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(attach), this, changeQuickRedirect, false, 114033, arrayOf<Class<*>>(String::class.java), MsgAttachment::class.java)
            if (result.isSupported) {
                return result.result as MsgAttachment
            }
            // Any exception, for example from malformed JSON, is printed and replaced by a new
            // attachment whose strings are all "" and whose like is false, so callers get an
            // object instead of a throw.
            return try {
                JsonUtil.fromJson(attach, U5GameMapCommentSystemMsgAttachment::class.java)
            } catch (e : Exception) {
                e.printStackTrace()
                U5GameMapCommentSystemMsgAttachment()
            }
        }
    }

    /**
     * The message is not from the game and is tied to no square, so getSquareID below returns "".
     */
    override fun isFromGame(): Boolean {
        return false
    }

    override fun getSquareID(): String {
        return ""
    }

    /**
     * The object id and the map id are the same value here.
     */
    override fun getObjectID(): String {
        return mapId
    }

    override fun setLikeState(like: Boolean) {
        this.like = like
    }

    /**
     * The message is always a top-level comment, which is why getParentID returns "".
     */
    override fun isSubComment(): Boolean {
        return false
    }

    override fun getContent(): String {
        return brief
    }

    /**
     * Comment system messages cannot be replied to, unlike U5GameMapAttachment.
     */
    override fun canReply(): Boolean {
        return false
    }

    override fun getUid(): String {
        return commentUid
    }

    override fun getCommentID(): String {
        return commentId
    }

    override fun getMapID(): String {
        return mapId
    }

    override fun getMapImgUrl(): String {
        return imgUrl
    }

    override fun getParentID(): String {
        return ""
    }

    /**
     * This reads the same field as getMapImgUrl, so both getters return the map image.
     */
    override fun getImageUrl(): String {
        return imgUrl
    }

    /**
     * The avatar comes from icon and the nick from commentNick, both set by parse or the setters.
     */
    override fun getAvatar(): String {
        return icon
    }

    override fun getNick(): String {
        return commentNick
    }

    override fun isLike(): Boolean {
        return like
    }

    /**
     * No push text or reply brief is provided for this message type.
     */
    override fun getPushContent(): String {
        return ""
    }

    override fun getMessageReplyBrief(): String {
        return ""
    }
}
