/*
 * Counts down an activity's remaining time for CurrencyActEntranceViewHolder, writing into the
 * holder's tvTime once per second and setting a final text when it finishes.
 */
package com.netease.gl.compfeed.feed.list.adapter.block

import android.os.CountDownTimer
import com.netease.xcrash.Util

internal class CurrencyCountDownTimer(
    millisInFuture: Long,
    private val holder: CurrencyActEntranceViewHolder
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        cancel()
        holder.binding.tvTime.text = Util.d("")
    }

    /**
     * Splits the remaining milliseconds into whole hours, minutes and seconds by repeated division
     * and subtraction, e.g. 3,725,000 ms gives 1, 2 and 5; hours are not capped, since the holder
     * only starts this timer with under a day left.
     */
    override fun onTick(millisUntilFinished: Long) {
        var miniteSeconds: Long = millisUntilFinished
        val hour: Long = miniteSeconds / (1000 * 60 * 60)
        miniteSeconds -= hour * (1000 * 60 * 60)
        val minitue: Long = miniteSeconds / (1000 * 60)
        miniteSeconds -= minitue * (1000 * 60)
        val seconds: Long = miniteSeconds / 1000

        var hourStr = "$hour"
        var minitueStr = "$minitue"
        var secondsStr = "$seconds"

        if (hour >= 10) {
            hourStr = "$hour"
        }

        if (minitue >= 10) {
            minitueStr = "$minitue"
        }

        if (seconds >= 10) {
            secondsStr = "$seconds"
        }

        holder.binding.tvTime.text = "$hourStr" + "" + "$minitueStr" + "" + "$secondsStr"
    }
}
