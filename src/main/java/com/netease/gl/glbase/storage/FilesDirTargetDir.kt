/*
 * Resolves a storage directory and creates it if it is missing. External app-specific storage is
 * used when ensure() allows it and forceInnerStorage is false; otherwise, or when external storage
 * is unavailable, internal filesDir is used. When withGl is set, a segment from Util.d is added
 * before filePath.path. For example, files dir /x/files and path "logs" give /x/files/logs. isHit
 * always returns true, and module returns pathModule.
 */
package com.netease.gl.glbase.storage

import android.content.Context
import android.os.Environment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import java.io.File

class FilesDirTargetDir(val filePath: FilePath, val context: Context, val withGl: Boolean = false, val forceInnerStorage : Boolean = false, val pathModule: StorageModule? = null) : IGetFileTargetDir {

    /**
     * Returns true when the external storage state equals the value from Util.d. Otherwise it
     * returns true only when external storage is not removable. If the changeQuickRedirect proxy
     * reports the call as supported, its result is returned instead.
     */
    private fun ensure(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73711, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        var state = Environment.getExternalStorageState()
        return if (Util.d("") == state) {
            true
        } else {
            !Environment.isExternalStorageRemovable()
        }
    }

    override fun isHit(): Boolean {
        return true
    }

    override fun getFileTargetDir(): File {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73710, arrayOf<Class<*>>(), File::class.java)
        if (result.isSupported) {
            return result.result as File
        } else {
            var dir = if (ensure() && !forceInnerStorage) {
                // getExternalFilesDir can return null, for example when external storage is not
                // ready, so filesDir is the fallback.
                context.getExternalFilesDir(null) ?: context.filesDir
            } else {
                context.filesDir
            }
            var file: File
            var seperator = File.separator
            if (withGl) {
                var glDir = File(dir.absolutePath + seperator + Util.d(""))
                file = File(glDir.absolutePath + seperator + filePath.path)
            } else {
                file = File(dir.absolutePath + File.separator + filePath.path)
            }
            // mkdirs also creates missing parent folders. Its result is not checked, and the File
            // is returned either way.
            if (!file.exists()) {
                file.mkdirs()
            }
            return file
        }
    }

    override val module: StorageModule?
        get() = pathModule

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
