/*
 * Resolves, and creates if absent, a cache directory for the given FilePath, preferring the app's
 * external cache when storage is usable. It also reports a module tag and a hit flag as
 * IGetFileTargetDir requires.
 */
package com.netease.astorage.file

import android.content.Context
import android.os.Environment

import com.netease.astorage.getpath.filetype.FilePath

import java.io.File

/**
 * 获取外置Cache目录或内置Cache目录
 */
class CacheDirTargetDir(
        val filePath: FilePath,
        val context: Context,
        val withGl: Boolean = false,
        val forceInnerStorage: Boolean = false,
        val pathModule: String? = null
) : IGetFileTargetDir {
    // External storage is mounted or not removable
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
    }

    override fun getFileTargetDir(): File {
        // The internal cache is used when forceInnerStorage is set, when ensure fails, or when
        // externalCacheDir returns null.
        val outDir: File = if (ensure() && !forceInnerStorage) {
            context.externalCacheDir ?: context.cacheDir
        } else {
            context.cacheDir
        }

        // For example, withGl with path "img" gives "<cacheDir>/gl/img", and without withGl it
        // gives "<cacheDir>/img".
        val sourceTargetDirStr = if (withGl) "${outDir.absolutePath}${File.separator}gl${File.separator}${filePath.path}"
        else "${outDir.absolutePath}${File.separator}${filePath.path}"
        val sourceTargetDir = File(sourceTargetDirStr)
        if (!sourceTargetDir.exists()) {
            sourceTargetDir.mkdirs()
        }

        return sourceTargetDir
    }

    override fun isHit(): Boolean = true

    override fun getModule(): String {
        return pathModule ?: ""
    }
}
