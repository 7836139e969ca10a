/*
 * An RxJava Action that, when run, tells LuckBagManager to update the time slot whose id was given
 * at construction.
 */
package com.netease.gl.compfeed.luckybag.activity

import com.netease.gl.compfeed.luckybag.LuckBagManager
import io.reactivex.functions.Action

class GrabbingTimeSlotUpdateAction(private val timeSlotId: String) : Action {

    override fun run() {
        LuckBagManager.updateTimeSlot(timeSlotId)
    }
}
