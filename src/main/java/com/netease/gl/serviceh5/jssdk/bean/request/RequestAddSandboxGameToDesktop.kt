package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Adds the sandbox game to the launcher; it carries no parameters that are read. */
class RequestAddSandboxGameToDesktop {

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestAddSandboxGameToDesktop>>() {}
    }
}
