package com.netease.cloudmusic.android.corona.monitor

/**
 * The app fields every Corona report carries, fixed when the builder runs.
 */
class AppInfo(
    val appVersion: String,
    val appSource: String,
    val builderVer: String,
    val deviceId: String,
    val userId: String,
    val channel: String,
    val appName: String
)
