package com.netease.gl.service.sdk.base.model

/** 无参数的结果回调 */
fun interface SimpleCallback {
    fun onResult()
}
