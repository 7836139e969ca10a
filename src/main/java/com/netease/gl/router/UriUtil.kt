/*
 * Rebuilds a URL with one query parameter renamed, copying every other parameter and all of its
 * values back in the order Uri lists the names.
 */
package com.netease.gl.router

import android.net.Uri
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object UriUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun replaceQueryParameterKey(url: String?, oldKey: String?, newKey: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(url, oldKey, newKey), this, changeQuickRedirect, false, 81337, arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java), String::class.java)
        // When PatchProxy supports the call, its result replaces the code below.
        if (result.isSupported) return result.result as String?
        if (url == null) {
            return null
        }
        val uri = Uri.parse(url)
        val builder = uri.buildUpon()
        // The query is cleared first so the loop can re-append each parameter without keeping the
        // originals alongside.
        builder.clearQuery()
        val names = uri.queryParameterNames
        for (name in names) {
            if (name != oldKey) {
                val values = uri.getQueryParameters(name)
                for (value in values) {
                    builder.appendQueryParameter(name, value)
                }
            } else {
                // Only the first value of oldKey survives the rename: a=1&old=2&old=3 becomes
                // a=1&new=2.
                builder.appendQueryParameter(newKey, uri.getQueryParameter(name))
            }
        }
        return builder.build().toString()
    }
}
