/*
 * Stores assets as files in the app's asset directory, each named by the asset's fileName, and
 * fetches them synchronously through GlFileDownloader. The directory is resolved once, on first
 * use. Single and batch downloads build paths the same way, so they write to the same locations.
 */
package com.netease.gl.service.assets.storage

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper
import com.netease.gl.lib.filedownloader.GlDownloadRequest
import com.netease.gl.lib.filedownloader.GlFileDownloader
import com.netease.gl.service.sdk.assets.entity.GlAssetEntity
import com.netease.gl.service.sdk.assets.interfaces.IAssetsStorage

class GlSvgaStorage : IAssetsStorage<GlAssetEntity> {

    companion object {
        const val TAG = ""
    }

    /**
     * Resolved on first access only, so AppProfile must already hold a context by then; later
     * reads reuse the cached string.
     */
    private val directoryPathLazy by lazy {
        GodLikeTargetDirCreatorHelper.getAssetDir(AppProfile.getContext())
    }

    private val directoryPath: String
    get() {
        return directoryPathLazy
    }

    override fun getAssetPath(asset: GlAssetEntity): String {
        // Plain concatenation with no separator inserted, so the result depends on how the
        // directory string itself ends.
        return directoryPath + asset.fileName
    }

    override fun download(asset: GlAssetEntity?): Boolean {
        var downloadSuccess = false
        // A null asset skips the download and leaves the result false.
        asset?.run {
            downloadSuccess = GlFileDownloader.startSync(url, getAssetPath(this))
        }
        return downloadSuccess
    }

    /**
     * Downloads every asset of the map; returns the map only if all downloads succeeded, else null.
     */
    fun download(map: MutableMap<String, GlAssetEntity>): MutableMap<String, GlAssetEntity>? {
        // An empty map issues no request and is returned unchanged, which counts as success.
        if (map.isNotEmpty()) {
            val requestList = ArrayList<GlDownloadRequest>(map.size)
            for (item in map.entries) {
                item.value.run {
                    // Builds the same path that getAssetPath returns for this asset.
                    val request = GlDownloadRequest(url, directoryPath + fileName)
                    requestList.add(request)
                }
            }
            val downloadResult = GlFileDownloader.startSync(requestList)
            var resultSuccessCount = 0
            if (downloadResult.isNotEmpty()) {
                // Counts only the true results; false entries are ignored.
                for (effect in downloadResult.entries) {
                    effect.value.also { result ->
                        if (result) resultSuccessCount += 1
                    }
                }
            }
            // All-or-nothing: with 3 requests and 2 true results the count is 2, not 3, so null is
            // returned even though two files were written.
            return if (resultSuccessCount == requestList.size) {
                map
            } else {
                null
            }
        }
        return map
    }

}
