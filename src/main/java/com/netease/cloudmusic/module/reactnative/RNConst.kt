package com.netease.cloudmusic.module.reactnative

/**
 * Constants of the RN host. sdkVersion names the host's storage (bundle folder, bundle table), so
 * a host of another version keeps its data apart.
 */
object RNConst {
    const val sdkVersion = "0.71.15"
}
