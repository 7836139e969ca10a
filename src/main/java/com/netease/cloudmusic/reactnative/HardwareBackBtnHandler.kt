package com.netease.cloudmusic.reactnative

/**
 * The host page's own back handling, which RNHost calls when React Native hands the back press back
 * to the page (invokeDefaultOnBackPressed).
 */
interface HardwareBackBtnHandler {
    fun superOnBackPressed()
}
