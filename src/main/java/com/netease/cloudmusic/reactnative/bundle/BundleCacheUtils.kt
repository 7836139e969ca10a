/*
 * Reads, caches and deletes React Native bundle metadata and on-disk module versions, serialising
 * lookups and deletions on the BundleCacheUtils object lock. Lookups come either from the database
 * through RNBundleDao or from the in-memory state of ReactNativeInitManagerInner. When referred is
 * set, a lookup also records the bundle in RNBundleUpdateCache. deleteExpiredModule checks those
 * references before it removes older version directories, so a referenced version survives
 * cleanup.
 */
package com.netease.cloudmusic.reactnative.bundle

import android.annotation.SuppressLint
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo
import com.netease.cloudmusic.module.reactnative.bundle.BundleUtils
import com.netease.cloudmusic.module.reactnative.bundle.storage.RNBundleDao
import com.netease.cloudmusic.reactnative.ReactNativeInitManagerInner
import com.netease.cloudmusic.reactnative.compareVersion
import java.io.File

object BundleCacheUtils {

    fun deleteBundleMetaInfo(
        id: String,
        moduleName: String,
        src: String = ""
    ): Int {
        // Drops the in-memory entry before the database rows, so getBundleFromCache stops
        // returning the module even when no row matches; the return value is whatever
        // RNBundleDao.delete returns.
        ReactNativeInitManagerInner.removeBundleInfo(moduleName)
        return RNBundleDao.delete(id = id, name = moduleName, src = src)
    }

    fun getBundleFromDb(
        moduleName: String,
        referred: Boolean = false
    ): BundleMetaInfo? {
        // Holding the shared lock means the reference is recorded before deleteExpiredModule,
        // which takes the same lock, can scan the directories.
        synchronized(BundleCacheUtils) {
            val info = RNBundleDao.getBundle(name = moduleName)
            if (referred && info != null) {
                RNBundleUpdateCache.putRef(
                    moduleName = moduleName,
                    bundle = info
                )
            }
            return info
        }
    }

    fun getBundleFromCache(
        moduleName: String,
        referred: Boolean = false
    ): BundleMetaInfo? = synchronized(BundleCacheUtils) {
        val info = ReactNativeInitManagerInner.getBundleSync(moduleName = moduleName)
        if (referred && info != null) {
            RNBundleUpdateCache.putRef(
                moduleName = moduleName,
                bundle = info
            )
        }
        RNBundleUpdaterLogUtil.log(
            "getBundleFromCache", mapOf(
                "bundle" to (info?.toString() ?: "")
            )
        )
        info
    }

    @SuppressLint("ForbidDeprecatedUsageError")
    fun deleteModule(module: String) = synchronized(BundleCacheUtils) {
        BundleUtils.deleteModule(module)
    }

    fun isModuleDir(file: File): Boolean {
        // A version directory counts only if its name is all digits and it holds a file whose name
        // contains ".bundle": "1020" with "index.android.bundle" passes, while "1.0.2" or an empty
        // "1020" does not.
        return file.isDirectory && "^[0-9]+$".toRegex().matches(file.name) && file.listFiles()
            ?.find {
                it.name.contains(".bundle")
            } != null
    }

    // 删除过期模块
    fun deleteExpiredModule(moduleName: String, version: String) {
        val versions = File(BundleUtils.getModulePath(moduleName)).listFiles()
        // Cleanup runs only when at least one valid version directory exists, so a folder holding
        // nothing usable is left untouched; a missing folder gives null and nothing happens.
        val currentVersionDir = versions?.find { isModuleDir(it) }
        if (currentVersionDir != null) {
            synchronized(BundleCacheUtils) {
                versions?.forEach {
                    val fileName = it.name
                    if (fileName.isNotEmpty()) {
                        // With current version "120" and entries "120" and "tmp", "tmp" is removed
                        // because it fails isModuleDir, whatever compareVersion returns, unless
                        // RNBundleUpdateCache still references that name; a valid directory is
                        // removed only when compareVersion ranks it below "120".
                        val result = compareVersion(fileName, version)
                        val isModule = isModuleDir(it)
                        /**
                         * 1. 不在引用范围内
                         * 2. 版本比较小于0或文件没通过isModuleDir的校验
                         */
                        if ((result < 0 || !isModule) && !RNBundleUpdateCache.hasRef(
                                moduleName = moduleName,
                                version = fileName
                            )
                        ) {
                            RNBundleUpdaterLogUtil.log(
                                "deleteModule", mapOf(
                                    "fileName" to fileName,
                                    "module" to moduleName,
                                    "currentVersion" to version,
                                    "result" to result,
                                    "isModule" to isModule
                                )
                            )
                            it.deleteRecursively()
                        }
                    }
                }
            }
        }
    }
}
