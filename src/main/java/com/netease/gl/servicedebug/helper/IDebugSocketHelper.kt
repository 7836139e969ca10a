package com.netease.gl.servicedebug.helper

import android.util.Pair

interface IDebugSocketHelper {
    fun addMessage(time: Long, message: String?)

    fun clearMessages()

    fun getFilterMessages(filters: MutableSet<String>?): MutableList<Pair<Long, String>>
}
