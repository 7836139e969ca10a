/*
 * Holds one timed module of a startup trace, with its start and end times, its raw duration and
 * its foreground-adjusted duration; toString renders it as JSON.
 */
package com.netease.cloudmusic.lcp

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.core.reactnative.IRNNoProguard
import java.io.Serializable

data class Module(
    var during: Long = 0,
    val name: String,
    val seq: Int = 0,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0,
    val type: String = "module",
    var elapsedTime: Long = 0, //当前用时
) : IRNNoProguard, Serializable {

    companion object {
        const val serialVersionUID = -3826779692369654431L
    }

    /**
     * This is set when the module is ended; when foregroundStartTime falls inside the module, it
     * counts only the time from foregroundStartTime onward.
     */
    var realDuring: Long = 0
    var foregroundStartTime: Long = -1L
    override fun toString(): String {
        return JSON.toJSONString(this)
    }
}
