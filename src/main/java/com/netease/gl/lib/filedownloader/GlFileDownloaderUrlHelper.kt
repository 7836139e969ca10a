/*
 * Client side of the download provider: each function builds a content URI from the provider's
 * authority and the given URL, queries it through the app context's ContentResolver, and reads the
 * string in the first row's single column. Either function returns an empty string when the
 * resolver gives no cursor, the cursor has no rows or the value is null, and it closes any cursor
 * it received. The url is appended to the URI as passed, with no encoding here.
 */
package com.netease.gl.lib.filedownloader

import android.net.Uri

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util

object GlFileDownloaderUrlHelper {

    @JvmStatic
    fun getTraceId(url: String): String {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(url), null, changeQuickRedirect, true, 79400, arrayOf(String::class.java), String::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // The authority must match the one onCreate registered; otherwise the resolver finds no
        // provider or the matcher reports no match, and the result is an empty string.
        val cursor = AppProfile.getContext().contentResolver.query(Uri.parse(Util.d("") + GlFileDownloadContentProvider.getAuthority(AppProfile.getContext())
                + Util.d("") + url), null, null, null, null)
        var traceId = ""
        cursor?.let {
            if (it.moveToFirst()) {
                val value: String? = it.getString(it.getColumnIndex(Util.d("")))

                if (value != null) {
                    traceId = value
                }
            }
            // Closed whether or not a row was found.
            it.close()
        }
        return traceId
    }

    @JvmStatic
    fun getNetworkTraceInfo(url: String): String {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(url), null, changeQuickRedirect, true, 79401, arrayOf(String::class.java), String::class.java)
        if (patchProxy.isSupported) {
            return patchProxy.result as String
        }
        // Same flow as getTraceId but against the network-trace pattern, so the value read is the
        // JSON text the provider produced from the tracer's record.
        val cursor = AppProfile.getContext().contentResolver.query(Uri.parse(Util.d("") + GlFileDownloadContentProvider.getAuthority(AppProfile.getContext())
                + Util.d("") + url), null, null, null, null)
        var traceInfo = ""
        cursor?.let {
            if (it.moveToFirst()) {
                val value: String? = it.getString(it.getColumnIndex(Util.d("")))

                if (value != null) {
                    traceInfo = value
                }
            }
            it.close()
        }
        return traceInfo
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
