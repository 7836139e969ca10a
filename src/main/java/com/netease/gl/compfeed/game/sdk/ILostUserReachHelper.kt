package com.netease.gl.compfeed.game.sdk

import androidx.lifecycle.LiveData

/**
 * The card that asks a user who left a game to come back, with the red dot on its tab.
 */
interface ILostUserReachHelper {
    fun init()

    val cardData: LiveData<LostUserReachCardVBean?>

    fun wasRedDotShown(): Boolean

    fun consumeRedDot()

    fun markAsExposed()
}
