/*
 * Pairs a visibility flag with the view it concerns; it does not extend BaseGlobalEvent, so it has
 * no toEventParam.
 */
package com.netease.gl.service.rn.lynx.event

import android.view.View

import com.meituan.robust.ChangeQuickRedirect

/**
 * lynx view显示变化事件
 */
class OnLynxViewVisibleChangeEvent(val show: Boolean, val currentView: View){

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
