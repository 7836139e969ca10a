/*
 * Wraps the list of ResultAddWidget entries from a preset widget check, and RESULT_TYPE_TOKEN
 * gives Gson the generic Result<ResultCheckPresetWidget> type.
 */
package com.netease.gl.serviceappwidget.model

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceh5.jssdk.bean.Result

class ResultCheckPresetWidget(list: List<ResultAddWidget>?) {
    @SerializedName("list")
    var list: List<ResultAddWidget> = list ?: emptyList()
        set(value) {
            // When the proxy reports it handles the call, the assignment is skipped and the old
            // list stays.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 101748,
                    arrayOf<Class<*>>(List::class.java),
                    Void.TYPE).isSupported
            ) {
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultCheckPresetWidget>>() {}
    }
}
