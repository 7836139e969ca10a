package com.netease.gl.service.base.bridge

import androidx.fragment.app.FragmentActivity

/** A JS bridge call's work that needs a FragmentActivity: GLActivityBridgeHelper runs it on one. */
interface BridgeTask {
    fun run(activity: FragmentActivity)
}
