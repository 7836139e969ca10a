/*
 * Refreshes the fragment's state machine, but skips the call unless isAuth holds and the fragment
 * is added.
 */
package com.netease.gl.business.home.privateteammessage

class RefreshStateMachineRunnable(
    private val fragment: PrivateTeamMessageFragment
) : Runnable {
    override fun run() {
        if (fragment.isAuth && fragment.isAdded) {
            fragment.refreshStateMachine()
        }
    }
}
