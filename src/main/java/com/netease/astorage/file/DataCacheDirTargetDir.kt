/*
 * Builds the FilePath subdirectory inside the app's internal cache directory without consulting
 * external storage, and creates it with any missing parents before returning it. Module and hit
 * reporting follow the same pattern as the other IGetFileTargetDir types.
 */
package com.netease.astorage.file

import android.content.Context
import android.os.Environment

import com.netease.astorage.getpath.filetype.FilePath

import java.io.File

/**
 * 获取内置Cache目录
 */
class DataCacheDirTargetDir(
        val filePath: FilePath,
        val context: Context,
        val pathModule: String? = null
) : IGetFileTargetDir {
    // External storage is mounted or not removable
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
    }

    override fun getFileTargetDir(): File {
        val outDir: File = context.cacheDir
        val sourceTargetDirStr = "${outDir.absolutePath}${File.separator}${filePath.path}"
        val sourceTargetDir = File(sourceTargetDirStr)
        if (!sourceTargetDir.exists()) {
            sourceTargetDir.mkdirs()
        }

        return sourceTargetDir
    }

    override fun isHit(): Boolean = true

    override fun getModule(): String {
        // A null pathModule is reported as an empty string.
        return pathModule ?: ""
    }
}
