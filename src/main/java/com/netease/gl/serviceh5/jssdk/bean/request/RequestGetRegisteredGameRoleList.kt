package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request

/** Asks for the roles the user registered; it carries no parameters. */
class RequestGetRegisteredGameRoleList {

    companion object {
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestGetRegisteredGameRoleList>>() {}
    }
}
