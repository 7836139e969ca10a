/*
 * Holds a download's URL and target file path, plus optional settings that stay null until the
 * caller sets them.
 */
package com.netease.gl.lib.filedownloader

class GlDownloadRequest(val url: String,
                        val path: String) {
    var isWifiRequired: Boolean? = null;
    var headers: Map<String, String>? = null
    var autoRetryTimes: Int? = null;
    var foregroundHold: Boolean? = null;
    var tag: String? = null
    var isForceReDownload: Boolean? = null
}
