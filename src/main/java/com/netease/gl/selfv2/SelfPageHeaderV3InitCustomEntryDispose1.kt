/*
 * Supplies, as a Callable, the value of one item read from config list 152 of the service config
 * SDK, or null when the entity, item or value is missing. call hands off to getConfigValue unless
 * the patch proxy reports the call as handled, in which case the proxy's result is returned
 * instead. getConfigValue makes the same proxy check before it reads any config.
 */
package com.netease.gl.selfv2

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.xcrash.Util
import java.util.concurrent.Callable

internal object SelfPageHeaderV3InitCustomEntryDispose1 : Callable<Any?> {
    override fun call(): Any? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 84375, arrayOf<Class<*>>(), Any::class.java)
        return if (result.isSupported) {
            result.result
        } else {
            getConfigValue()
        }
    }

    // Finds the config entity by name in list 152, then the matching item inside it, and returns its value.
    fun getConfigValue(): String? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false,
            84374, arrayOf<Class<*>>(), String::class.java)
        if (result.isSupported) {
            return result.result as String?
        } else {
            // firstOrNull keeps only the first entry whose name matches, so entries with the same
            // name after it are ignored. A null list gives a null entity, which ends in a null
            // result.
            val mineEntryEntity = Sdks.serviceConfigSdk.configManager().getConfigEntityList(AppProfile.getContext(), 152)
                ?.firstOrNull() { TextUtils.equals(Util.d(""), it.name) }
            val mineEntryItem = mineEntryEntity?.let {
                it.itemList?.firstOrNull() { TextUtils.equals(Util.d(""), it.name) }
            }
            return mineEntryItem?.value
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
