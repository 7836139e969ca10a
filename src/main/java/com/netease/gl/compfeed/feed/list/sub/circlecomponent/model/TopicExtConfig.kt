/*
 * Extends UserChoiceExtConfig with a background color that outside code cannot assign, plus a
 * companion parser that builds an instance from JSON text. Parsing maps the whole string with
 * JsonUtil.fromJson, then reads one key again with JSONObject and splits its text to fill
 * uidWhiteList.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util
import org.json.JSONObject

class TopicExtConfig : UserChoiceExtConfig() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Returns null for null or blank input, or when fromJson yields null. Any exception is
         * swallowed, so a failure after fromJson still returns that object, just without the list.
         */
        fun covertJsonString(json: String?): TopicExtConfig? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(json), this, changeQuickRedirect, false, 46578, arrayOf<Class<*>>(String::class.java), TopicExtConfig::class.java)
            if (result.isSupported){
                return result.result as TopicExtConfig?
            } else {
                if (json == null || json.isBlank()) return null
                var ext: TopicExtConfig? = null
                try {
                    ext = JsonUtil.fromJson(json, TopicExtConfig::class.java)
                    val wlJson = JSONObject(json).opt(Util.d(""))?.toString()
                    if (wlJson != null) {
                        // split always yields at least one piece, so a value with no separator
                        // becomes a single-item list.
                        val uids = wlJson.split(Util.d(""))
                        // More than one piece is copied into a mutable list; a single piece keeps
                        // the list split returned.
                        ext?.uidWhiteList = if (uids.size > 1) uids.toMutableList() else uids
                    }
                } catch (e: Exception) {
                    //ignore
                }
                return ext
            }
        }
    }


    /**
     * 背景色
     */
    var backgroundColor: String? = null
        private set
}
