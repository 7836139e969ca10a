package com.netease.gl.business.home.privateteammessage

class RefreshStateMachineModuleRunnable(private val fragment: MessageTabHomeFragment) : Runnable {

    override fun run() {
        if (fragment.isAuth && fragment.isAdded) {
            fragment.checkRefreshStateMachineModule()
        }
    }
}
