/*
 * Tracks two continuous-play switches and caps normal continuous play at a 30-minute window.
 * Turning normal play on starts a main-dispatcher coroutine timer that raises the over-limit flag.
 * After that, canContinueNormalPlay answers false until the timer is cancelled or restarted.
 * Column continuous play starts on and has no timer.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object VideoAutoContinuousPlayHelper {
    //最多 30分钟
    private const val MAX_AUTO_PLAY_LIMIT_TIME = 1000L * 60 * 30 //30分钟

    private var normalContinuousPlayOn: Boolean = false
    private var columnContinuousPlayOn: Boolean = true
    private val scope = CoroutineScope(Dispatchers.Main)
    private var autoPlaySwitchOverLimit = false

    fun getColumnContinuousPlayOn() = columnContinuousPlayOn
    fun isNormalContinuousPlayOn() = normalContinuousPlayOn

    fun canContinueNormalPlay(): Boolean {
        return isNormalContinuousPlayOn() && !autoPlaySwitchOverLimit
    }
    fun isColumnContinuousPlayOn():Boolean{
        return columnContinuousPlayOn
    }

    fun setColumnContinuousPlayOn(isAuto:Boolean){
        columnContinuousPlayOn = isAuto
    }

    fun setNormalContinuousPlayOn(isAuto: Boolean) {
        normalContinuousPlayOn = isAuto
        if (isAuto){
            startTimer()
        }else{
            cancelTimer()
        }
    }
    fun startTimer(){
        // Cancelling first leaves at most one pending timer and clears the flag, so each call
        // starts a fresh 1,800,000 ms window.
        cancelTimer()
        if (isNormalContinuousPlayOn()){
            scope.launch {
                delay(MAX_AUTO_PLAY_LIMIT_TIME)
                autoPlaySwitchOverLimit = true
            }
        }
    }

    fun cancelTimer(){
        // cancelChildren stops every coroutine launched in scope but keeps the scope usable for
        // later launches.
        scope.coroutineContext.cancelChildren()
        if (autoPlaySwitchOverLimit){
            autoPlaySwitchOverLimit = false
        }
    }
}
