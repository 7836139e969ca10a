package com.netease.hotfix.robust.trace.bean

/**
 * What is reported and cached (by md5) about one patch: which patch it is, and when it was
 * downloaded and applied (epoch milliseconds as text, empty when not yet).
 */
class PatchLogInfo(
    var name: String = "",
    var url: String = "",
    var md5: String = "",
    var appHash: String = "",
    var downloadTime: String = "",
    var patchTime: String = ""
)
