/*
 * Carries the success flag of an add-to-desktop response. RESULT_TYPE_TOKEN keeps the full generic
 * type Result<ResultAddWidgetToDesktop>, so Gson can parse the wrapped reply.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultAddWidgetToDesktop(@SerializedName("success") val success: Boolean) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultAddWidgetToDesktop>>() {}
    }
}
