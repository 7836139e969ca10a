/*
 * Adds an activity id to the image-text attachment and keeps an in-memory flag for whether this
 * card's data has been requested. Instances come from parse, which runs Gson over the raw attach
 * string.
 */
package com.netease.gl.coreim.chat.common.attach

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class FriendActCardAttachment : ImageTextAttachment() {

    /// 活动 ID
    @SerializedName("id")
    var id: String? = null
        /**
         * The setter is private, so outside this class the id is set only when Gson fills it by
         * reflection during parse.
         */
        private set
    /**
     * 是否已经请求了数据
     */
    private var hasFetchData = false

    fun fetchedData(): Boolean {
        return hasFetchData
    }

    fun setFetchData() {
        hasFetchData = true
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * PatchProxy is asked first, and its result is returned when it reports isSupported.
         * Otherwise Gson builds the instance, and any exception is printed and replaced by an
         * empty attachment whose id is null.
         */
        fun parse(attach: String?): FriendActCardAttachment {
            val proxyResult = PatchProxy.proxy(arrayOf<Any?>(attach), this,
                changeQuickRedirect, false, 71762,
                arrayOf<Class<*>>(String::class.java),
                FriendActCardAttachment::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as FriendActCardAttachment
            } else {
                return try {
                    Gson().fromJson<FriendActCardAttachment>(attach,
                        FriendActCardAttachment::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    /**
                     * 直接丢弃
                     * */
                    FriendActCardAttachment()
                }
            }
        }
    }
}
