/*
 * Resolves a cache directory for a FilePath and creates it if it is missing. It uses the external
 * cache when that is usable and the internal cache otherwise, optionally under one extra fixed
 * subdirectory.
 */
package com.netease.gl.glbase.storage

import android.content.Context
import android.os.Environment
import com.netease.xcrash.Util
import java.io.File

/**
 * 获取cache目录的路径
 */
class CacheDirTargetDir(
    val filePath: FilePath,
    val context: Context,
    val withGl: Boolean = false,
    val forceInnerStorage: Boolean = false,
    val pathModule: StorageModule? = null
) : IGetFileTargetDir {
    /**
     * True when the external storage state matches the expected value, or when external storage is
     * built in rather than removable.
     */
    private fun ensure() =
        Util.d("") == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()

    override fun getFileTargetDir(): File {
        val root: File =
            if (ensure() && !forceInnerStorage) context.externalCacheDir ?: context.cacheDir // 外部cache路径，为空时使用内部cache路径
            else context.cacheDir //内部cache路径


        val path = if (withGl) {
            // withGl inserts one fixed directory level between the cache root and filePath.path.
            val dir = File("${root.absolutePath}${File.separator}${Util.d("")}")
            File("${dir.absolutePath}${File.separator}${filePath.path}")
        } else {
            File("${root.absolutePath}${File.separator}${filePath.path}")
        }
        // The directory is created on each call if it is missing, so callers can write into it
        // straight away.
        if (!path.exists()) path.mkdirs()
        return path
    }

    override val module: StorageModule?
        get() = pathModule

    /**
     * 是否有效
     */
    override fun isHit(): Boolean {
        return true
    }
}
