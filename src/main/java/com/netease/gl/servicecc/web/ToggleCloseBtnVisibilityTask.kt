package com.netease.gl.servicecc.web

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** The CC page's request to show (visible 1) or hide the room browser's close button. */
class ToggleCloseBtnVisibilityTask {
    var visible: Int = 0

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<ToggleCloseBtnVisibilityTask>>() {}
    }
}
