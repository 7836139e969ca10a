package com.netease.gl.business.report.event

/** 打开举报页. */
class ReportEvent {
    @JvmField
    var uid: String? = null

    @JvmField
    var type: String? = null

    @JvmField
    var reportReason: Int = 0
}
