/*
 * Helpers that fill in BundleMetaInfo fields and parse fastjson objects into bundle metadata.
 * applyBundleRnVersion tags a bundle from its URL, applyDiffer points it at an incremental
 * package, and both parsers give null on empty or malformed input.
 */
package com.netease.cloudmusic.reactnative

import androidx.annotation.WorkerThread
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.meta.virtual.BundleListWrapper
import com.netease.cloudmusic.meta.virtual.BundleMetaInfo

/**
 * 根据文件地址判断 bundle 使用的 RN 版本
 * 地址为空时为 0，0.70 的包为 2，其它为 1
 */
fun BundleMetaInfo.applyBundleRnVersion() {
    fullUrl.apply {
        if (isNullOrEmpty()) {
            bundleRnVersion = 0
        } else {
            // Only the suffix counts: ".../a-0.70-hermes.zip" gives 2 and ".../a-0.69.zip" gives
            // 1.
            if (fullUrl.endsWith("0.70.zip") || fullUrl.endsWith("0.70-hermes.zip")) {
                bundleRnVersion = 2
            } else {
                bundleRnVersion = 1
            }
        }
    }
}

/**
 * 应用增量包的信息到 BundleMetaInfo 中替换直接下载全量包
 */
fun BundleMetaInfo.applyDiffer(versionCode:String?, isHermesVersion: Boolean) {
    // For example, versionCode "12" with a matching Hermes flag and a diffMap entry for "12" sets
    // hasDiffFile and copies that entry's md5 and URL; any missing piece leaves the bundle
    // unchanged.
    if(versionCode.isNullOrEmpty() || diffMap == null || isHermes != isHermesVersion) {
        return
    }
    val diffFileInfo = diffMap[versionCode] ?: return
    this.hasDiffFile = true
    this.diffFileMd5 = diffFileInfo.diffFileMd5
    this.diffUrl = diffFileInfo.diffUrl
}

@WorkerThread
fun JSONObject.toBundleListWrapper(): BundleListWrapper? {
    var wrapper: BundleListWrapper? = null
    // Only JSONException is caught; both an empty object and a parse error yield null.
    if (!this.isEmpty()) {
        try { // 解析
            wrapper = JSON.toJavaObject(this, BundleListWrapper::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    return wrapper
}

@WorkerThread
fun JSONObject.toBundleMetaInfo(): BundleMetaInfo? {
    var wrapper: BundleMetaInfo? = null
    if (!this.isEmpty()) {
        try { // 解析
            wrapper = JSON.toJavaObject(this, BundleMetaInfo::class.java)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
    return wrapper
}

