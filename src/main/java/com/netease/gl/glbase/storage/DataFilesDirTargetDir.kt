/*
 * Resolves the app's internal files directory joined with filePath.path and creates it if it is
 * missing. External storage state plays no part in the result.
 */
package com.netease.gl.glbase.storage

import android.content.Context
import android.os.Environment
import com.netease.xcrash.Util
import java.io.File

/**
 * 获取内部files目录的路径
 */
class DataFilesDirTargetDir(
    val filePath: FilePath,
    val context: Context,
    val pathModule: StorageModule? = null
) : IGetFileTargetDir {
    private fun ensure() =
        Util.d("") == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()

    override fun getFileTargetDir(): File {
        val root: File = context.filesDir //内部files路径

        // The result is filesDir plus a separator plus filePath.path, so a path of "images" gives
        // filesDir/images.
        val path: File = File("${root.absolutePath}${File.separator}${filePath.path}")
        // mkdirs also builds missing parent levels, so nested paths such as a/b work.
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
