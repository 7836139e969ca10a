package com.netease.gl.glbase.storage

import android.content.Context
import java.io.File

/**
 * Folders the app writes to (each path ends with a separator), and the size of the content it keeps
 * for reading (the content consume module of GodLikeTargetDirCreatorHelper) with its outdated files.
 */
object StorageHelper {

    /** Files of the content consume module not touched for this long are outdated. */
    private const val OUTDATED_MS = 30L * 24 * 60 * 60 * 1000

    /** The content consume module's size in MB, as of the last calculateSize. */
    @Volatile
    var consumeSize: Long = 0
        private set

    /** The content consume module's outdated files, as of the last calculateSize. */
    @Volatile
    var outdatedFiles: List<String> = emptyList()
        private set

    fun calculateSize(context: Context) {
        consumeSize = GodLikeTargetDirCreatorHelper.userContentConsumeModuleSize
        val before = System.currentTimeMillis() - OUTDATED_MS
        val outdated = ArrayList<String>()
        GodLikeTargetDirCreatorHelper.userContentConsumeModulePaths?.forEach { path ->
            File(path).walkTopDown().filter { it.isFile && it.lastModified() < before }.forEach { outdated.add(it.path) }
        }
        outdatedFiles = outdated
    }

    @JvmStatic
    fun getCacheDirPath(context: Context): String = (context.externalCacheDir ?: context.cacheDir).path + File.separator

    @JvmStatic
    fun getImageDir(context: Context): String = YXFStorage.dir("image") + File.separator

    @JvmStatic
    fun getCameraDirPath(context: Context): String = YXFStorage.dir("camera") + File.separator

    @JvmStatic
    fun getDownloadDir(context: Context): String = YXFStorage.dir("download") + File.separator
}
