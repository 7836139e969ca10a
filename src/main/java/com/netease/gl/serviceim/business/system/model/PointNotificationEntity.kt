/*
 * Seven-field value record; only dbRowId can be reassigned, and @JvmField exposes squareId to Java
 * as a plain field.
 */
package com.netease.gl.serviceim.business.system.model

data class PointNotificationEntity(
        var dbRowId: Long,
        @JvmField val squareId: String = "",
        val title: String = "",
        val amount: String,
        val unit: String,
        val url: String,
        val endTime: Long) {
}
