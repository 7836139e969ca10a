/*
 * Carries an optional list of recall notifications for display.
 */
package com.netease.gl.serviceact.bean.act.preguild

data class GamePreGuildV2WidgetList(
    val recallNotifyList: List<Notify>?
) {

    data class Notify(
        val id: String?,
        val pushIcon: String?,
        val scheduleTime: Long,
        val skipAllowed: Boolean,
        val skipLink: String?,
        val subTitle: String?,
        val title: String?
    )
}
