/*
 * When run, saves the given tab id to UserPreferences under a fixed key, unless PatchProxy
 * supplies a patched replacement first.
 */
package com.netease.gl.business.home

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceim.preference.UserPreferences
import com.netease.xcrash.Util

class SaveLastTabRunnable(private val tabId: String) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 6130, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        UserPreferences.saveString(Util.d(""), tabId)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
