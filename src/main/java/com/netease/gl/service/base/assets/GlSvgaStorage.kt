/*
 * Downloads asset files into the app's asset directory and reports where each asset is kept. The
 * batch download builds one request per entity that has a URL, runs them all synchronously, and
 * returns the input map only when every request succeeded; otherwise it returns null. The
 * directory is resolved lazily once and shared by downloading and path lookup, so both agree on
 * file locations.
 */
package com.netease.gl.service.base.assets

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.lib.filedownloader.GlDownloadRequest
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity

class GlSvgaStorage : IAssetsStorage<GlAssetEntity> {

    companion object {
        const val TAG = ""
    }

    /**
     * Computed on first access from the app context and reused for every later call.
     */
    private val directoryPathDelegate = lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())
    }

    private val directoryPath: String
        get() = directoryPathDelegate.value

    @Throws(InterruptedException::class)
    fun download(
            map: Map<String, GlAssetEntity>
    ): Map<String, GlAssetEntity>? {
        var result: Map<String, GlAssetEntity>? = map
        if (map.isEmpty()) {
            return result
        }
        var count = 0
        val urlSize = map.size
        val requestList = ArrayList<GlDownloadRequest>(urlSize)
        for ((_, value) in map) {
            // Entities without a URL are skipped and not counted, so a map of 3 with one null URL
            // needs 2 successes; if every URL is null, 0 equals 0 and the map is returned.
            val url = value.url ?: continue
            val filePath = directoryPath + value.fileName
            requestList.add(GlDownloadRequest(url, filePath))
        }
        // Blocks until every request finishes, which is why the method declares
        // InterruptedException.
        val downloadMap = GlFileDownloader.startSync(requestList)
        if (!downloadMap.isEmpty()) {
            for ((_, value) in downloadMap) {
                if (value) {
                    count++
                }
            }
        }
        // Only a complete download of every request counts as success
        if (count != requestList.size) {
            result = null
        }
        return result
    }

    fun download(path: String, asset: GlAssetEntity): Boolean {
        // A null URL returns false without starting any download.
        return GlFileDownloader.startSync(asset.url ?: return false, path)
    }

    override fun getAssetPath(asset: GlAssetEntity): String {
        return directoryPath + asset.fileName
    }

}
