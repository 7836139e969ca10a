/*
 * Places the FilePath subdirectory under a fixed app folder at the root of shared external storage
 * when that storage is usable, and otherwise under the system data directory. Unlike the
 * Context-based variants, it needs no Context.
 */
package com.netease.astorage.file

import android.os.Environment

import com.netease.astorage.getpath.filetype.FilePath

import java.io.File

/**
 * 通过传入FilePath，FilePathModule获取外置目录
 */
class ExternalStorageTargetDir(
        val filePath: FilePath,
        val pathModule: String? = null
) : IGetFileTargetDir {

    /**
     * Begins with a slash because it is concatenated straight onto the storage root string with no
     * separator.
     */
    val APP_STORAGE = "/netease/godlike"

    // External storage is mounted or not removable
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
    }

    override fun getFileTargetDir(): File {
        // The fallback Environment.getDataDirectory() gets no APP_STORAGE suffix, so the result
        // becomes "<dataDir>/<path>".
        val outDir = if (ensure()) File(Environment.getExternalStorageDirectory().toString() + APP_STORAGE)
        else Environment.getDataDirectory()
        val sourceTargetDirStr = "${outDir.absolutePath}${File.separator}${filePath.path}"
        val sourceTargetDir = File(sourceTargetDirStr)
        if (!sourceTargetDir.exists()) {
            sourceTargetDir.mkdirs()
        }

        return sourceTargetDir
    }

    override fun isHit(): Boolean {
        return true
    }

    override fun getModule(): String {
        return pathModule ?: ""
    }
}
