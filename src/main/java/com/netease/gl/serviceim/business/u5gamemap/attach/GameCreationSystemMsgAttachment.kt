/*
 * Models a system message for game-map activity and exposes its stored strings through the
 * MsgAttachment and IGameCreationMsgAttachment getters. The companion parse builds an instance
 * from an attachment JSON string with JsonUtil.fromJson and then stamps the message subType on it.
 * toJson goes the other way by serialising the whole object with JsonUtil. Most setters and
 * several methods first pass their arguments to the patch dispatcher through changeQuickRedirect,
 * and when a patch reports support the body is skipped, so a patched setter leaves its field
 * unchanged. isSubComment and isFromGame are recomputed from the stored strings on every call.
 */
package com.netease.gl.serviceim.business.u5gamemap.attach

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class GameCreationSystemMsgAttachment : MsgAttachment, IGameCreationMsgAttachment {
    /**
     * Each setter sends the new value to the patch dispatcher first; if a patch supports the call,
     * the assignment is skipped and the old value stays.
     */
    var mapId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113996, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var mapUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113997, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var objectId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113998, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var imgUrl: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 113999, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var operatorUid: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114000, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var operatorNick: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114001, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var operatorIcon: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114002, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var commentId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114003, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var brief: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114004, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var parentId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114005, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var roleId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114006, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var source: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114007, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    /**
     * like has no setter hook, so setLikeState and isLike read and write it directly.
     */
    var like: Boolean = false

    /**
     * parse overwrites this with its own subType argument after reading the JSON, so a subType
     * value inside the JSON text does not survive parsing.
     */
    var subType: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114008, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var squareId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114009, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var answerCardId: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114010, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    var needTopCurrentComment: Boolean = false

    //logo
    var logo: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114011, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    var title: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 114012, arrayOf(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }

    /**
     * These flags, like needTopCurrentComment, are plain fields with no setter hook.
     */
    var fromBindRole: Boolean = false
    var toAuthor: Boolean = false
    var excellent: Boolean = false

    /**
     * Example: with parentId "" the result is false; with parentId "c42" it is true.
     */
    override fun isSubComment(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 114014, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else !TextUtils.isEmpty(parentId)
    }

    /**
     * True only when source equals the string returned by Util.d, compared with TextUtils.equals,
     * which also accepts two nulls as equal.
     */
    override fun isFromGame(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 114015, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        return if (result.isSupported) {
            result.result as Boolean
        } else TextUtils.equals(source, Util.d(""))
    }

    override fun isLike(): Boolean {
        return like
    }

    override fun setLikeState(like: Boolean) {
        this.like = like
    }

    override fun toJson(send: Boolean): String {
        // the flag is handed to the patch dispatcher as a byte
        val sendFlag: Byte = if (send) 1 else 0
        // send only reaches the dispatcher; the unpatched path below produces the same JSON
        // whether send is true or false.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(sendFlag), this, changeQuickRedirect, false, 114013, arrayOf<Class<*>>(Boolean::class.javaPrimitiveType!!), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Serialises the whole instance through JsonUtil, the counterpart of the fromJson call
            // in parse.
            JsonUtil.toJsonString(this)
        }
    }

    /**
     * Unlike EggShellMapAttachment, this system message does not offer replies.
     */
    override fun canReply(): Boolean {
        return false
    }

    /**
     * Nick and avatar come from the operator fields, not from any author field.
     */
    override fun getNick(): String {
        return operatorNick
    }

    override fun getAvatar(): String {
        return operatorIcon
    }

    override fun getImageUrl(): String {
        return imgUrl
    }

    /**
     * This and the following getters return the stored field, with "" as the elvis fallback.
     */
    override fun getContent(): String? {
        return brief ?: ""
    }

    /**
     * Push content and the reply brief are always empty for this type.
     */
    override fun getPushContent(): String? {
        return ""
    }

    override fun getMapImgUrl(): String? {
        return mapUrl ?: ""
    }

    override fun getUid(): String? {
        return operatorUid ?: ""
    }

    override fun getMapID(): String? {
        return mapId ?: ""
    }

    override fun getObjectID(): String {
        return objectId ?: ""
    }

    override fun getCommentID(): String? {
        return commentId ?: ""
    }

    override fun getParentID(): String {
        return parentId ?: ""
    }

    override fun getSquareID(): String {
        return squareId ?: ""
    }

    override fun getMessageReplyBrief(): String? {
        return ""
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Subtype name constants, each holding the same text as its constant name.
         */
        const val RANKING_ITEM_COMMENT = "RANKING_ITEM_COMMENT"
        const val RANKING_ITEM_COMMENT_LIKE = "RANKING_ITEM_COMMENT_LIKE"
        const val RANKING_ITEM_COMMON = "RANKING_ITEM_COMMON"

        const val U5_COMMENT_HANDPICK = "U5_COMMENT_HANDPICK"
        const val U5_MAP_COMMENT = "U5_MAP_COMMENT"
        const val U5_MAP_COMMENT_LIKE = "U5_MAP_COMMENT_LIKE"

        const val RANKING_ITEM_COMMENT_LIKE_SHARE_FEED = "RANKING_ITEM_COMMENT_LIKE_SHARE_FEED"
        const val RATINGS_FISSION_INCOME = "RATINGS_FISSION_INCOME"
        const val USER_BUILD_RANKING_DRAFT_FEEDBACK = "USER_BUILD_RANKING_DRAFT_FEEDBACK"
        const val RANKING_ITEM_SUBSCRIBE_ANSWER = "RANKING_ITEM_SUBSCRIBE_ANSWER"

        private var companionChangeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Example: valid JSON with subType "U5_MAP_COMMENT" gives an instance carrying the JSON
         * fields and that subType; JSON that makes fromJson throw gives a fresh blank instance
         * with that subType; a null subType is stored as "".
         */
        @JvmStatic
        fun parse(attach: String?, subType: String?): MsgAttachment? {
            // This dispatch goes through companionChangeQuickRedirect, the companion's own field,
            // rather than changeQuickRedirect.
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(attach, subType), this, companionChangeQuickRedirect, false, 114017, arrayOf<Class<*>>(String::class.java, String::class.java), MsgAttachment::class.java)
            return if (result.isSupported) {
                result.result as MsgAttachment?
            } else {
                var attachment: GameCreationSystemMsgAttachment? = null
                try {
                    // If fromJson returns null instead of throwing, the null check below skips the
                    // subType step and parse returns null.
                    attachment = JsonUtil.fromJson(attach, GameCreationSystemMsgAttachment::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Replacing the failed result with a blank instance means a parse exception
                    // still yields a message object whose string fields hold their initial values.
                    attachment = GameCreationSystemMsgAttachment()
                }
                if (attachment != null) {
                    attachment.subType = subType ?: ""
                }
                attachment
            }
        }
    }
}
