/*
 * Starts playback of the holder's originFeed once the auto-play state arrives, if conditions
 * allow. It removes itself after the first value. It starts the player only when global settings
 * do not forbid auto-play and the device is on Wi-Fi or the value equals Util.d(""); otherwise it
 * does nothing.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.search

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.xcrash.Util

class OnSelectedObserver(
    private val autoStateLd: LiveData<String>,
    private val holder: FeedSearchRepostHolder,
) : Observer<String> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(autoState: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(autoState), this, changeQuickRedirect, false, 40781, arrayOf<Class<*>?>(String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Detaching before the checks means a rejected first value still ends observation, so a
        // later value cannot start playback.
        autoStateLd.removeObserver(this)
        if (!GlobalSettingHelper.isForbidAutoPlay()) {
            if (NetworkUtil.isWifi(holder.context) || TextUtils.equals(autoState, Util.d(""))) {
                holder.startPlayer(holder.originFeed)
            }
        }
    }

}
