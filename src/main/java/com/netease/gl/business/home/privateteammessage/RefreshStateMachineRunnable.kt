package com.netease.gl.business.home.privateteammessage

class RefreshStateMachineRunnable(private val fragment: MessageTabHomeFragment) : Runnable {

    override fun run() {
        if (fragment.isAuth && fragment.isAdded) {
            fragment.refreshStateMachine()
        }
    }
}
