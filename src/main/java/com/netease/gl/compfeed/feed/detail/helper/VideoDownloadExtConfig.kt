/*
 * Gson model for one blacklist rule set from the download config. tagBlackList and uidBlackList
 * are each a single string, split with the Util.d separator at check time. isInBlackList combines
 * the tag and uid checks, and FeedVideoDownloadHelper keeps one instance per tag plus one for the
 * whole config. equals, hashCode and toString are written out by hand over the same two fields,
 * and each first defers to PatchProxy.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

/**
 *  @property tagBlackList 此标签不支持下载
 *  @property uidBlackList 此uid不支持下载
 *
 */
data class VideoDownloadExtConfig(
        @SerializedName("tagBlackList")
        val tagBlackList: String? = null,
        @SerializedName("uidBlackList")
        val uidBlackList: String? = null
) {

    /**
     *  当前标签在黑名单中?
     */
    private fun isTagBlack(tags: List<String>?): Boolean {
        val result = PatchProxy.proxy(arrayOf(tags), this, changeQuickRedirect, false, 38986, arrayOf<Class<*>>(List::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // True when any non-empty piece equals one of the tags. For example, pieces [game, ""]
            // with tags [game] give true, and a null tagBlackList or null tags give false.
            tagBlackList
                    ?.run {
                        this.split(Util.d(""))
                                .orEmpty()
                                .any { it.isNotEmpty() && tags?.contains(it)==true }
                    }?:false
        }
    }

    /**
     *  当前id在黑名单中?
     */
    private fun isUidBlack(uid: String?): Boolean {
        val result = PatchProxy.proxy(arrayOf(uid), this, changeQuickRedirect, false, 38987, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // A null or empty uid is never blacklisted. Otherwise one piece must equal it exactly.
            if (TextUtils.isEmpty(uid)) {
                false
            } else {
                uidBlackList
                        ?.run {
                            this.split(Util.d(""))
                                    .orEmpty()
                                    .contains(uid)
                        }?:false
            }
        }
    }

    /**
     *  uid或者tag是否在blackList中
     */
    fun isInBlackList(uid:String?,tags: List<String>?):Boolean {
        val result = PatchProxy.proxy(arrayOf(uid, tags), this, changeQuickRedirect, false, 38985, arrayOf<Class<*>>(String::class.java, List::class.java), Boolean::class.javaPrimitiveType)
        val accept =  if (result.isSupported) {
            result.result as Boolean
        } else {
            // The tag check runs first and short-circuits, so the uid list is split only when no
            // tag matches.
            isTagBlack(tags) || isUidBlack(uid)
        }
        return accept
    }

    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 38992, arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (other !is VideoDownloadExtConfig) {
               false
            } else {
                // Compares only the two strings, matching hashCode below.
                this.tagBlackList == other.tagBlackList &&
                        this.uidBlackList == other.uidBlackList
            }
        }
    }

    /**
     * Null fields count as 0. For example, tagBlackList null and uidBlackList "x" hash to
     * "x".hashCode(), consistent with equals.
     */
    override fun hashCode():Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38991, arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        return if (result.isSupported) {
            result.result as Int
        } else {
            (tagBlackList?.hashCode() ?: 0) * 31 + (uidBlackList?.hashCode() ?: 0)
        }
    }

    override fun toString():String {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38990, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            // Concatenates both fields between fixed pieces and a closing parenthesis. A null
            // field prints as null.
            Util.d("") + tagBlackList + Util.d("") + uidBlackList + ")"
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
