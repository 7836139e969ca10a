/*
 * Holds a notice's id, content and jump URL, plus a Gson type token for lists.
 */
package com.netease.gl.serviceuser.bean.statemachine

import com.google.gson.reflect.TypeToken

data class ActNoticeInfo(var jumpUrl: String? = null, var noticeId: String? = null, var noticeContent: String? = null) {
    companion object {
        val LIST_TYPE_TOKEN = object : TypeToken<List<ActNoticeInfo?>?>() {}
    }
}
