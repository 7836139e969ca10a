package com.netease.gl.servicegamecenter.event

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * One step of the install reminder shown while the app is in front: the controller asks the
 * reminder to show, tick and hide; the reminder answers that it showed or failed to.
 */
data class ForegroundAutoInstallReminderEvent(
    val action: Action,
    val reminderId: String,
    val gameInfo: GameInfoEntity? = null,
    val remainingSeconds: Int? = null
) {
    enum class Action {
        SHOW,
        SHOWN,
        SHOW_FAILED,
        TICK,
        HIDE
    }
}
