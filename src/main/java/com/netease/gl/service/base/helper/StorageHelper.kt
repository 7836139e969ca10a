/*
 * Reports whether the app runs under scoped storage, asking a PatchProxy redirect first and
 * otherwise checking the platform version and the legacy-storage flag.
 */
package com.netease.gl.service.base.helper

import android.os.Build
import android.os.Environment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.sdk.base.IStorageHelper

object StorageHelper : IStorageHelper {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 是否为作用域存储
     */
    override fun isScopedStorage(): Boolean {
        // Example: on Android 10 with legacy external storage granted, isExternalStorageLegacy is
        // true, so the result is false. On Android 9, && stops before that API-29 call.
        val patchProxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 88063, arrayOf(), java.lang.Boolean.TYPE)
        return if (patchProxy.isSupported)
            patchProxy.result as Boolean
        else
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !Environment.isExternalStorageLegacy()
    }
}
