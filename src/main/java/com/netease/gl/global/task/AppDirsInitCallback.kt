/*
 * Supplies the storage-init callback that reads and seeds values in the app's shared preferences.
 * Each override first asks PatchProxy whether a replacement implementation handles the call, and
 * only when it does not does the method use GlSharePreferencesUtil with the application context
 * from AppProfile.
 */
package com.netease.gl.global.task

import android.text.TextUtils

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.storage.IInitCallback
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.Util

class AppDirsInitCallback : IInitCallback {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun checkInstall330Before() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                77083,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        val key = Util.d("")
        val value = GlSharePreferencesUtil.getString(AppProfile.getContext(), key, null)
        // Writes the value only when the stored one is null or empty, so an existing entry is kept
        // and repeat calls change nothing.
        if (TextUtils.isEmpty(value)) {
            GlSharePreferencesUtil.putString(AppProfile.getContext(), key, Util.d(""))
        }
    }

    override fun hasStoragePermission(): String? {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            77082,
            arrayOf<Class<*>>(),
            String::class.java
        )
        // Despite its name, this returns the stored preference string, or null when there is none,
        // not the result of a permission check.
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String?
        } else GlSharePreferencesUtil.getString(
            AppProfile.getContext(),
            Util.d(""),
            null
        )
    }
}
