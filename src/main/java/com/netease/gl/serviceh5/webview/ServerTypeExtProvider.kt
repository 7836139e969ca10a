/*
 * Supplies the extension segment: a Util.d prefix plus the server type, or null when the type is
 * null, empty or longer than 15 characters.
 */
package com.netease.gl.serviceh5.webview

import com.netease.xcrash.Util

class ServerTypeExtProvider(private val serverType: String?) : IWebViewExtProvider {

    override fun ext(): String? {
        return serverType?.takeIf { it.isNotEmpty() && it.length <= 15 }?.let { validServerType ->
            Util.d("") + validServerType
        }
    }
}
