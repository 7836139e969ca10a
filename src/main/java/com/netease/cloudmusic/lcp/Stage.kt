/*
 * Holds one timed stage record: its name, type, sequence number, start and end times, durations
 * and module list. It is Serializable with a fixed serialVersionUID, and toString prints it as
 * fastjson JSON.
 */
package com.netease.cloudmusic.lcp

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.core.reactnative.IRNNoProguard
import java.io.Serializable

data class Stage(
    var during: Long = 0,
    val name: String,
    var seq: Int = 0,
    val startTime: Long = System.currentTimeMillis(),
    var endTime: Long = 0,
    val module: MutableList<Module> = mutableListOf<Module>(),
    val type: String
) : IRNNoProguard, Serializable {
    var foregroundStartTime = -1L
    var realDuring = 0L

    override fun toString(): String {
        return JSON.toJSONString(this)
    }

    companion object {
        const val serialVersionUID = -5827379692369654431L
    }
}
