package com.netease.gl.servicedebug.helper


interface IDebugLogUploadHelper {
    fun addLog(key: String?, log: String?, statues: Int)

    fun updateStatues(key: String?, statues: Int)
}
