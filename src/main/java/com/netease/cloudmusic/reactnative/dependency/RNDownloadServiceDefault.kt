package com.netease.cloudmusic.reactnative.dependency

import com.netease.cloudmusic.reactnative.network.DownloadConfig
import com.netease.cloudmusic.reactnative.network.DownloadManager
import com.netease.cloudmusic.reactnative.network.DownloadResult
import com.netease.cloudmusic.reactnative.service.RNDownloadService

/**
 * Downloads with the host's own DownloadManager, on the calling thread.
 */
class RNDownloadServiceDefault : RNDownloadService {
    override fun download(config: DownloadConfig): DownloadResult {
        return DownloadManager.downloadSync(config)
    }
}
