/*
 * Nests the FilePath under whatever directory another IGetFileTargetDir resolves, and creates it
 * on demand. isHit is delegated, while the module comes from this instance's own pathModule.
 */
package com.netease.astorage.file

import com.netease.astorage.getpath.filetype.FilePath

import java.io.File

/**
 * 获取FilePath下的目标路径
 */
class GetFileTargetDir(
        val filePath: FilePath,
        val getFileTargetDir: IGetFileTargetDir,
        val pathModule: String? = null) : IGetFileTargetDir {
    override fun getFileTargetDir(): File {
        // Each call resolves the inner target again, so the inner object's own directory creation
        // also runs every time.
        val sourceTargetDirStr = "${getFileTargetDir.getFileTargetDir().absolutePath}${File.separator}${filePath.path}"
        val sourceTargetDir = File(sourceTargetDirStr)
        if (!sourceTargetDir.exists()) {
            sourceTargetDir.mkdirs()
        }

        return sourceTargetDir
    }

    override fun getModule(): String {
        return pathModule ?: ""
    }

    override fun isHit(): Boolean {
        return getFileTargetDir.isHit()
    }
}
