/*
 * Reads config entity list 152 from the config SDK. It returns the value of the first matching
 * item inside the first matching entity, or null when the list or any match is missing.
 */
package com.netease.gl.selfv2

import android.text.TextUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object CustomEntryCallable : Callable<String?> {
    override fun call(): String? {
        return getCustomEntryValue()
    }

    private fun getCustomEntryValue(): String? {
        return Sdks.serviceConfigSdk.configManager()
            .getConfigEntityList(AppProfile.getContext(), 152)
            ?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }
            ?.itemList
            ?.firstOrNull { TextUtils.equals(Util.d(""), it.name) }?.value
    }
}
