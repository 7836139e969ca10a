package com.netease.cloudmusic.core.reactnative

/**
 * An activity that keeps the performance data of the RN page it shows.
 */
interface IRNPerfDataHolder {
    val rnPerfData: RNPerfData?
}
