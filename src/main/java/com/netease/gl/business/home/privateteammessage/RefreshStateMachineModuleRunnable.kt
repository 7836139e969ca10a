/*
 * Runs the fragment's state machine module refresh check only while isAuth holds and the fragment
 * is added.
 */
package com.netease.gl.business.home.privateteammessage

class RefreshStateMachineModuleRunnable(private val fragment: PrivateTeamMessageFragment) :
    Runnable {
    override fun run() {
        if (fragment.isAuth && fragment.isAdded) {
            fragment.checkRefreshStateMachineModule()
        }
    }
}
