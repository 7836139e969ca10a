/*
 * One resource entry: a url, an md5, and a flag (off by default) for checking that md5.
 */
package com.netease.gl.servicenet.monitor

data class NetResourceConfigItem(
    val checkMd5: Boolean = false,
    val url: String = "",
    val md5: String = ""
)
