/*
 * Mutable task bean with zero or null defaults, plus a Gson type token for reading lists of it.
 */
package com.netease.gl.servicefeed.feed.bean

import com.google.gson.reflect.TypeToken

class GLYiWanTuanTask {
    var state: Long = 0
    var taskName: String? = null
    var bdTaskId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var sendOrderMode: Long = 0
    var marketingType: String? = null
    var joinTime: Long = 0
    var createTime: Long = 0
    var appKey: String? = null

    companion object {
        /**
         * The anonymous subclass keeps the generic element type past erasure.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<GLYiWanTuanTask>> = object : TypeToken<List<GLYiWanTuanTask>>(){}
    }
}
