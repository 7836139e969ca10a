package com.netease.gl.service.sdk.performance

/** 页面跳转耗时 */
interface IActivityStateTracker {

    fun startActivity(actName: String)

    fun startActivityEnd(intentName: String)
}
