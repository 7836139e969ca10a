package com.netease.cloudmusic.android.corona.monitor

/**
 * One tombstone file read by the crash monitor. Fields the file lacks stay empty.
 */
class CrashModel {
    var crashType: String = ""
    var message: String = ""
    var stackTraceShort: String = ""
    var anrMainTrace: String = ""
    var javaStackTrace: String = ""
    var nativeBackTrace: String = ""
    var faultAddr: String = ""
    var startTime: String = ""
    var crashTime: String = ""
    var appId: String = ""
    var appVersion: String = ""
    var rooted: String = ""
    var apiLevel: String = ""
    var osVersion: String = ""
    var abi: String = ""
    var process: String = ""
    var foreground: String = "unknown"
    var size: Long = 0
    var large: Boolean = false
    var url: String? = null
}
