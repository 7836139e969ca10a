/*
 * Holds a domain's success and failure counts over a time span; ext defaults to realExt's JSON
 * text, taken once.
 */
package com.netease.gl.servicenet.http.dns

import org.json.JSONObject

data class Dn(
    val domain: String,
    var endTime: Long,
    var failure: Int,
    var startTime: Long,
    var success: Int,
    @Transient
    val realExt: JSONObject = JSONObject(),
    var ext: String? = realExt.toString()
) {
}
