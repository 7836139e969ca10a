/*
 * Immutable record of one game download notification report, including its outcome and an error
 * message that may be null.
 */
package com.netease.gl.servicegamecenter.notification

data class GameMonitorReportRecord(
    val gameId: String,
    val downloadTaskId: String,
    val notificationType: String,
    val reportTime: Long,
    val reportSuccess: Boolean,
    val errorMessage: String?
)
