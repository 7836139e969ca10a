package com.netease.gl.serviceh5.helper

/**
 * The local files that web pages reach by resource id (JsLocalFileHelper).
 */
interface IJsLocalFileHelper {
    fun getDirPath(): String?

    fun delete(localAssets: List<String>?)

    fun queryLocalPath(resourceStr: String?): String?
}
