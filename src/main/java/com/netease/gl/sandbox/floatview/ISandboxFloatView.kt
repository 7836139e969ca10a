/*
 * Sandbox float view contract, where the default dismiss hands removal to FloatViewManager.
 */
package com.netease.gl.sandbox.floatview

import android.app.Activity

/**
 * description：沙盒悬浮窗接口
 */
interface ISandboxFloatView {

    fun dismiss() {
        // An implementer that is not a FloatView passes null here.
        FloatViewManager.removeFloatView(this as? FloatView)
    }

    fun show(activity: Activity?)

    /**
     * 移除view
     */
    fun detach()
}
