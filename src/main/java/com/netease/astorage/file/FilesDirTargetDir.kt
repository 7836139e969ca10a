/*
 * Resolves and creates a directory for the FilePath in the app's files area. It uses app-specific
 * external files storage when that storage is usable and forceInnerStorage is not set, and the
 * internal filesDir otherwise, with an optional "gl" segment between base and path.
 */
package com.netease.astorage.file

import android.content.Context
import android.os.Environment

import com.netease.astorage.getpath.filetype.FilePath

import java.io.File

/**
 * 获取外置Files目录或内置Files目录
 */
class FilesDirTargetDir(
        val filePath: FilePath,
        val context: Context,
        val withGl: Boolean = false,
        val forceInnerStorage: Boolean = false,
        val pathModule: String? = null) : IGetFileTargetDir {
    // External storage is mounted or not removable
    private fun ensure(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
    }

    override fun getFileTargetDir(): File {
        val outDir: File = if (ensure() && !forceInnerStorage) {
            // Passing null asks for the root of the app's external files area, and a null result
            // falls back to the internal filesDir.
            context.getExternalFilesDir(null) ?: context.filesDir
        } else {
            context.filesDir
        }


        // For example, withGl with path "audio" gives "<base>/gl/audio".
        val sourceTargetDirStr = if (withGl) "${outDir.absolutePath}${File.separator}gl${File.separator}${filePath.path}"
        else "${outDir.absolutePath}${File.separator}${filePath.path}"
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
