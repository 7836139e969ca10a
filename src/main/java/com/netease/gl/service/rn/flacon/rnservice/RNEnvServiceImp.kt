/*
 * Supplies the environment constants and debug flag that the React Native layer reads, and builds
 * a fresh map of app and device details on each getConstants call.
 */
package com.netease.gl.service.rn.flacon.rnservice

import android.os.Build
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cloudmusic.reactnative.dependency.RNEnvServiceDefault
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.glbase.util.DeviceUtils
import com.netease.xcrash.Util

class RNEnvServiceImp: RNEnvServiceDefault() {

    override fun getConstants(orpheus: String): MutableMap<String, String> {
        val changeQuickRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(orpheus), this, changeQuickRedirect, false, 94621, arrayOf<Class<*>>(String::class.java), Map::class.java)
        return if (result.isSupported) {
            // The patch result is cast unchecked to a String-to-String map.
            result.result as MutableMap<String, String>
        } else hashMapOf(
                Util.d("")      to "",
                Util.d("")      to Util.d(""),
                Util.d("")      to AppUtils.getAppVersionName(AppProfile.getContext()),
                Util.d("")      to DeviceUtils.getModel(),
                Util.d("")      to Build.VERSION.RELEASE,
                Util.d("")      to Util.d(""),
                Util.d("")      to AppProfile.getContext().packageName
        )
    }

    override fun isAppDebug(): Boolean {
        // There is no patch hook here, so this always reports a non-debug build.
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
