/*
 * Holds a remaining time in seconds plus last-played game data, and splits that time into whole
 * hours and leftover minutes.
 */
package com.netease.gl.servicegamecenter.proto

import com.netease.gl.serviceconfig.game.GameInfoEntity

class GetZennoRioMySelfInfoResult @JvmOverloads constructor(
        val remainTime: Long = 0,
        val lastPlayGames: List<String>? = null,
        var gameInfoEntities: List<GameInfoEntity>? = null) {

    fun getRemainHour(): Int {
        val hourF = remainTime / 60f / 60f
        return Math.floor(hourF.toDouble()).toInt()
    }

    fun getRemainMinute(): Long {
        val minF = (remainTime / 60f / 60f).toDouble()
        // For 5400 seconds the hours are 1.5, so the minutes are 60 * 0.5 = 30.
        return (60 * (minF - Math.floor(minF))).toLong()
    }

}
