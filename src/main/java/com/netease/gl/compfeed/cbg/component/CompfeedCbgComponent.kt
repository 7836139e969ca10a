/*
 * Implements AppComponent with an attach hook that does nothing except offer the call to a Robust
 * hotfix patch, and a detach hook that is empty.
 */
package com.netease.gl.compfeed.cbg.component

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import component.AppComponent

class CompfeedCbgComponent : AppComponent {

    override fun attachComponent(application: Application) {
        // If a patch handles the call, the method returns at once; without a patch it falls
        // through to the end, which does nothing further.
        if (PatchProxy.proxy(arrayOf<Any?>(application), this, changeQuickRedirect, false, 14593, arrayOf<Class<*>?>(Application::class.java), Void.TYPE).isSupported) {
            return
        }
    }

    fun detachComponent() {
    }

    companion object {
        // Hotfix redirect; when set, calls are dispatched to the patch instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
