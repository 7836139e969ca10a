/*
 * Holds success and failure counts for one IP and URL, with ext taken once from realExt.
 */
package com.netease.gl.servicenet.http.dns

import org.json.JSONObject

data class DnsIp(
    var endTime: Long,
    var failure: Int,
    val ip: String?,
    val startTime: Long,
    var success: Int,
    val url: String?,
    @Transient
    val realExt: JSONObject = JSONObject(),
    var ext: String? = realExt.toString()
) {
}
