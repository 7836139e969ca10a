/*
 * Wraps another IGetFileTargetDir and nests filePath.path under the directory it returns, creating
 * that folder if it is absent. isHit delegates to the wrapped object, and module returns
 * pathModule. Wrappers can be chained to build deeper paths: an inner /x/files with path "cache"
 * gives /x/files/cache.
 */
package com.netease.gl.glbase.storage

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.File

class GetFileTargetDir(val filePath: FilePath, val getFileTargetDir: IGetFileTargetDir, val pathModule: StorageModule? = null) : IGetFileTargetDir {

    override fun isHit(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73722, arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        return getFileTargetDir.isHit()
    }

    override fun getFileTargetDir(): File {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 73721, arrayOf<Class<*>>(), File::class.java)
        if (result.isSupported) {
            return result.result as File
        } else {
            // The inner getFileTargetDir runs on every call, so the inner directory is also
            // resolved, and created if missing, each time.
            var dir = File(getFileTargetDir.getFileTargetDir().absolutePath + File.separator + filePath.path)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir
        }
    }

    override val module: StorageModule?
        get() = pathModule

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
