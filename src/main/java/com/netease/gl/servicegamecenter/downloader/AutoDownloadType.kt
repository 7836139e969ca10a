/*
 * Three constants that tell kinds of automatic download apart.
 */
package com.netease.gl.servicegamecenter.downloader

enum class AutoDownloadType {
    NEW_GAME,
    RESERVE_VERSION,
    AUTO_UPDATE
}
