/*
 * Decides which font assets must be fetched and whether a file on disk matches its asset record.
 * diffFontMap compares remote entries against local ones by URL, while checkAsset combines a
 * file-existence check with the size check in checkFileValid. Each function first defers to
 * PatchProxy with changeQuickRedirect and returns the patched result when isSupported is true.
 */
package com.netease.gl.service.sdk.assets.utils

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.file.FileUtil
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.xcrash.Util
import java.io.File

object AssetsUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun diffFontMap(
        remoteMap: Map<String, GlAssetEntity>,
        localMap: Map<String, GlAssetEntity>
    ): MutableMap<String, GlAssetEntity> {
        // Passes null with true, matching a static function under @JvmStatic, whereas the two
        // functions below pass this and false.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(remoteMap, localMap), null, changeQuickRedirect, true, 95147,
            arrayOf<Class<*>>(Map::class.java, Map::class.java), Map::class.java
        )
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MutableMap<String, GlAssetEntity>
        }
        val diffMap: MutableMap<String, GlAssetEntity> = HashMap()
        // Only remote keys are visited, so local-only entries are never reported. Remote {a:u1,
        // b:u2} against local {a:u1, b:u3} returns only b, an empty remote map returns an empty
        // map, and two null URLs count as equal.
        for (asset in remoteMap) {
            val local = localMap[asset.key]
            val isNeedUpdate = (local == null || !TextUtils.equals(local.url, asset.value.url))
            if (isNeedUpdate)
                diffMap[asset.key] = asset.value
        }
        return diffMap
    }

    fun checkAsset(filePath: String, asset: GlAssetEntity): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(filePath, asset), this, changeQuickRedirect, false, 95148,
            arrayOf<Class<*>>(String::class.java, GlAssetEntity::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The existence check is needed because File.length() reports 0 for a missing file, which
        // checkFileValid accepts when fileSize is 0 or below. Both checks run even when the file
        // is missing.
        val fileExist = FileUtil.isFileExists(filePath)
        val valid = checkFileValid(asset, filePath)
        val pass = fileExist && valid
        return pass
    }

    /**
     * Returns true for a fileSize of 0 or below without looking at the file. Otherwise the byte
     * length must match exactly, so a fileSize of 1024 fails for a 1000-byte file.
     */
    fun checkFileValid(asset: GlAssetEntity, path: String): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(asset, path),
            this, changeQuickRedirect,
            false, 95149,
            arrayOf<Class<*>>(GlAssetEntity::class.java, String::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // 大小不大于0时认为有效
        return (asset.fileSize <= 0 || File(path).length() == asset.fileSize)
    }
}
