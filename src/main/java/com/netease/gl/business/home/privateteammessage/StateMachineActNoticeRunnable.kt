/*
 * When run, it returns early unless the fragment's isAuth is set and it is added. Otherwise it
 * tells the fragment the notice was removed if StateMachineDataHelper's notice map has no non-null
 * value, or changed if it has one.
 */
package com.netease.gl.business.home.privateteammessage

import com.netease.gl.business.statemachine.StateMachineDataHelper

class StateMachineActNoticeRunnable constructor(
        private val fragment: PrivateTeamMessageFragment
): Runnable {

    override fun run() {
        if (fragment.isAuth.not() || fragment.isAdded.not()) {
            return
        }
        // Null values count as absent, so a map holding only nulls reports a removal.
        val filtered = StateMachineDataHelper.currentStateMachineNoticeMap.values.filterNotNull()
        if (filtered.isEmpty()) {
            fragment.notifyStateMachineActNoticeRemoved()
        } else {
            fragment.notifyStateMachineActNoticeChanged()
        }
    }
}
