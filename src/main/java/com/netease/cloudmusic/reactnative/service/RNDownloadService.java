package com.netease.cloudmusic.reactnative.service;

import com.netease.cloudmusic.reactnative.network.DownloadConfig;
import com.netease.cloudmusic.reactnative.network.DownloadResult;

/**
 * Downloads a bundle file as its config says.
 */
public interface RNDownloadService extends RNService {
    DownloadResult download(DownloadConfig config);
}
