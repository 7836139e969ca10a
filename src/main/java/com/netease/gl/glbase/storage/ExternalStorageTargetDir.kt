/*
 * Resolves a directory for a FilePath under shared external storage plus APP_STORAGE, and creates
 * it if it is missing. When external storage is unusable, it falls back to the system data
 * directory.
 */
package com.netease.gl.glbase.storage

import android.os.Environment
import com.netease.xcrash.Util
import java.io.File

/**
 *  获取外部storage 目录的路径
 */
class ExternalStorageTargetDir(
    val filePath: FilePath,
    val pathModule: StorageModule? = null
) : IGetFileTargetDir {
    val APP_STORAGE = Util.d("")
    private fun ensure() =
        Util.d("") == Environment.getExternalStorageState() || !Environment.isExternalStorageRemovable()

    override fun getFileTargetDir(): File {
        val root: File =
            if (ensure()) File(Environment.getExternalStorageDirectory().toString() + APP_STORAGE)
            else Environment.getDataDirectory() //内部的目录
        val path: File = File("${root.absolutePath}${File.separator}${filePath.path}")
        if (!path.exists()) {
            path.mkdirs()
        }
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
