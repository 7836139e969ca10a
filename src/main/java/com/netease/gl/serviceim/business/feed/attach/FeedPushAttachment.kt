/*
 * Models a feed push attachment whose fields are filled straight from JSON. toJson serializes the
 * whole object with JsonUtil, and parse builds an object back from a JSON string. Both give
 * PatchProxy the first chance to supply the result. The attachment cannot be replied to and offers
 * no push or reply text of its own.
 */
package com.netease.gl.serviceim.business.feed.attach

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil

class FeedPushAttachment : MsgAttachment {
    var feedId: String? = null
    var feedUid: String? = null
    var feedNickName: String? = null
    var feedType: Int? = null
    var title: String? = null
    var brief: String? = null
    var briefFileUrl: String? = null

    override fun getPushContent(): String = ""
    override fun getMessageReplyBrief(): String = ""
    override fun canReply(): Boolean = false

    /**
     * The send flag goes to PatchProxy, but the local body does not use it, so the JSON is the
     * same whatever the flag's value.
     */
    override fun toJson(send: Boolean): String {
        val patchRet =
            PatchProxy.proxy(arrayOf<Any>(send), this, changeQuickRedirect, false, 113430, arrayOf<Class<*>>(java.lang.Boolean.TYPE), String::class.java)
        return if (patchRet.isSupported) {
            patchRet.result as String
        } else JsonUtil.toJsonString(this)
    }

    companion object {
        /**
         * robust存根, 请勿删除或更名或改动类名
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun parse(attach: String): MsgAttachment {
            val patchRet =
                PatchProxy.proxy(
                    arrayOf(attach),
                    this,
                    changeQuickRedirect,
                    false,
                    113432,
                    arrayOf(String::class.java),
                    MsgAttachment::class.java
                )
            return if (patchRet.isSupported) {
                patchRet.result as MsgAttachment
            } else {
                // Bad input does not throw to the caller. The exception is printed and a new
                // attachment with every field null is returned instead.
                try {
                    JsonUtil.fromJson(attach, FeedPushAttachment::class.java)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    FeedPushAttachment()
                }
            }
        }
    }
}
