/*
 * Registers the game module as an AppComponent: attachComponent only hands the Application to the
 * Robust PatchProxy hook and has no effect when no patch handles it, and detachComponent has no
 * body.
 */
package com.netease.gl.compfeed.game.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import component.AppComponent

class CompfeedGameComponent : AppComponent {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun attachComponent(application: Application) {
        if (!PatchProxy.proxy(
                arrayOf<Any>(application),
                this,
                changeQuickRedirect,
                false,
                54871,
                arrayOf<Class<*>>(Application::class.java),
                Void.TYPE
            ).isSupported
        ) {
        }
    }

    fun detachComponent() {
    }
}
