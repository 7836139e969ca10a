/*
 * Describes a request that lists tasks for a square and an activity. Gson parses it from a generic
 * Request envelope using the type token in the companion.
 */
package com.netease.gl.serviceh5.jssdk.bean.request

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Request
import com.netease.xcrash.StringDecrept

class RequestActTaskList {

    @SerializedName("squareId")
    var squareId: String? = null

    @SerializedName("actId")
    var actId: String? = null

    @SerializedName("taskList")
    var taskList: List<Task>? = null

    companion object {
        /**
         * These task type constants are computed once, when the companion object first
         * initialises.
         */
        val TYPE_DRINK = StringDecrept.de("")
        val TYPE_SLEEP = StringDecrept.de("")
        val TYPE_ACTIVITY = StringDecrept.de("")
        val TYPE_WELFARE = StringDecrept.de("")
        val TYPE_FLAT_BREAD = StringDecrept.de("")
        val TYPE_SIGN = StringDecrept.de("")

        /**
         * The anonymous subclass keeps the generic argument at runtime so Gson can build a Request
         * of this type, and JvmField exposes it to Java as a static field.
         */
        @JvmField
        val REQUEST_TYPE_TOKEN = object : TypeToken<Request<RequestActTaskList>>() {}
    }
}
