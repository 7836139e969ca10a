/*
 * Answers content queries about downloads: a URI matching the first registered pattern returns the
 * trace id recorded for a URL, and the second returns that URL's network trace as JSON. onCreate
 * must run first, because it registers both patterns with the shared matcher under the
 * package-derived authority; until then every query falls through to null. In both cases the URL
 * arrives Base64-encoded in a query parameter and is decoded to UTF-8 before lookup. The answer is
 * a one-column cursor with at most one row, and the write methods and getType do nothing beyond
 * the patch check.
 */
package com.netease.gl.lib.filedownloader

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.text.TextUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.jobqueue.util.Base64
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.lib.filedownloader.http.NetworkTracer
import com.netease.xcrash.Util

/**
 * 通过查询对外提供下载请求的TraceId及网络追踪信息的ContentProvider
 */
class GlFileDownloadContentProvider : ContentProvider() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private const val AUTHORITY = "filedownload.glfiledownloadprovider"

        /**
         * Builds the authority from the host app's package name plus the suffix from Util.d, so
         * each app embedding the library gets its own authority; onCreate and the URL helper both
         * depend on producing this same value.
         */
        fun getAuthority(context: Context): String {
            // When a patch is installed for this method, its result replaces the body; the same
            // guard opens every method of this class.
            val patchProxy = PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 79356, arrayOf(Context::class.java), String::class.java)
            if (patchProxy.isSupported)
                return patchProxy.result as String
            return context.packageName + Util.d("")
        }

        /**
         * Shared by all instances; it holds no patterns, so every match returns NO_MATCH, until
         * onCreate adds the two below.
         */
        private val sUriMatcher = UriMatcher(UriMatcher.NO_MATCH)

        const val PATH_URL_TRACE = "url"

        const val PATH_NETWORK_TRACE = "network"
    }

    override fun onCreate(): Boolean {
        val patchProxy = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 79350, arrayOfNulls<Class<*>>(0), Boolean::class.java)
        if (patchProxy.isSupported)
            return patchProxy.result as Boolean
        // Registers match code 0 for the trace-id query and 1 for the network-trace query; if
        // there is no context yet, nothing is registered and query later returns null for every
        // URI.
        context?.let {
            sUriMatcher.addURI(getAuthority(it), Util.d(""), 0)
            sUriMatcher.addURI(getAuthority(it), Util.d(""), 1)
        }
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        PatchProxy.proxy(arrayOf<Any?>(uri, projection, selection, selectionArgs, sortOrder), this, changeQuickRedirect, false, 79351, arrayOf(Uri::class.java, Array<String>::class.java, String::class.java, Array<String>::class.java, String::class.java), Cursor::class.java).also {
            if (it.isSupported) return it.result as Cursor?
        }
        return when (sUriMatcher.match(uri)) {
            0 -> {
                val traceIdMap = GlFileDownloadConnection.traceIdMap
                // A missing parameter yields null here rather than an empty cursor, unlike the
                // network branch, which decodes an empty string instead.
                val traceId = uri.getQueryParameter(Util.d("")) ?: return null
                // The decoded text must equal, character for character, the key the connection
                // stored in its trace-id map, or the lookup finds nothing and falls back to an
                // empty string.
                val traceUrl = String(Base64.decode(traceId, 8), Charsets.UTF_8)
                val traceIdInner = traceIdMap[traceUrl] ?: ""
                // One column with capacity for one row; when no trace id is known, the same cursor
                // is returned with zero rows, so callers must check moveToFirst.
                val cursor = MatrixCursor(arrayOf(Util.d("")), 1)
                if (!TextUtils.isEmpty(traceIdInner)) {
                    cursor.addRow(arrayOf<Any>(traceIdInner))
                    cursor
                } else {
                    cursor
                }
            }
            1 -> {
                val traceId = uri.getQueryParameter(Util.d("")) ?: ""
                val traceUrl = String(Base64.decode(traceId, 8), Charsets.UTF_8)

                // Serializes the URL's record (domain list and remote IP) to JSON; getNetworkInfo
                // gives null if callStart never ran for this URL.
                val traceJson = JsonUtil.toJsonString(NetworkTracer.getNetworkInfo(traceUrl))
                val cursor = MatrixCursor(arrayOf(Util.d("")), 1)
                if (!TextUtils.isEmpty(traceJson)) {
                    cursor.addRow(arrayOf<Any>(traceJson))
                    cursor
                } else {
                    cursor
                }
            }
            else -> null
        }
    }

    /**
     * Writes are not supported: without a patch, insert returns null, and update and delete below
     * report 0 affected rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(uri, values), this, changeQuickRedirect, false, 79353, arrayOf(Uri::class.java, ContentValues::class.java), Uri::class.java)
        return if (patchProxy.isSupported) {
            patchProxy.result as Uri?
        } else {
            null
        }
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(uri, values, selection, selectionArgs), this, changeQuickRedirect, false, 79355, arrayOf(Uri::class.java, ContentValues::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType!!)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else {
            0
        }
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(uri, selection, selectionArgs), this, changeQuickRedirect, false, 79354, arrayOf(Uri::class.java, String::class.java, Array<String>::class.java), Int::class.javaPrimitiveType!!)
        return if (patchProxy.isSupported) {
            patchProxy.result as Int
        } else {
            0
        }
    }

    /**
     * No MIME type is declared for either URI.
     */
    override fun getType(uri: Uri): String? {
        val patchProxy = PatchProxy.proxy(arrayOf<Any?>(uri), this, changeQuickRedirect, false, 79352, arrayOf(Uri::class.java), String::class.java)
        return if (patchProxy.isSupported) {
            patchProxy.result as String?
        } else {
            null
        }
    }
}
