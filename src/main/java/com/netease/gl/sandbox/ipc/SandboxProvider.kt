/*
 * Exposes the sandbox IPC binder to other processes through ContentProvider.call. Only the init
 * method returns anything: a Bundle carrying the singleton binder under a fixed key. All data
 * operations are no-ops that return null or -1. The companion publishes the method name and key so
 * clients use the same strings.
 */
package com.netease.gl.sandbox.ipc

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.elrozo.virtual.helper.compat.BundleCompat

class SandboxProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Returning true marks the provider as loaded, even though it holds no data.
        return true
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // Any other method name gets null, so callers must check the result.
        if (method == METHOD_INIT) {
            val bundle = Bundle()
            // Every caller receives the same singleton binder instance.
            BundleCompat.putBinder(bundle, BINDER, SandboxIpcBinder.getInstance().asBinder())
            return bundle
        }
        return null
    }

    /**
     * No rows are stored, so inserts yield no Uri.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun query(
            uri: Uri,
            projection: Array<out String>?,
            selection: String?,
            selectionArgs: Array<out String>?,
            sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun update(
            uri: Uri,
            values: ContentValues?,
            selection: String?,
            selectionArgs: Array<out String>?
    ): Int {
        // Update and delete report -1 rather than a row count.
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object {

        private const val METHOD_INIT = "_god_sandbox_binder_init_"

        /**
         * Read-only accessors let other classes use the private constants without duplicating the
         * strings.
         */
        val initMethod: String
            get() = METHOD_INIT

        private  const val BINDER = "_sandbox_binder_"

        val binderName: String
            get() = BINDER
    }
}
