/*
 * Re-merges the VIP state when the is-VIP flag changes, pairing the new flag with the cache's
 * current VIP info and the held experience-card value. With CombinedVipInfoObserver and
 * ExperienceVipInfoObserver, it gives each of the three sources a trigger that leads into
 * NeteaseVipCache.handleVipInfoLiveData.
 */
package com.netease.gl.servicefeed.user.cache

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper

internal class IsVipObserver<T>(private val experienceLiveData: MutableLiveData<ExperienceCardInfo>, private val thisApply: MediatorLiveData<NeteaseVipInfoWrapper>)
    : Observer<Boolean?> {
    override fun onChanged(b: Boolean?) {
        // Boolean::class.javaObjectType names the boxed java.lang.Boolean, matching the nullable
        // parameter.
        if (PatchProxy.proxy(arrayOf<Any?>(b), this, changeQuickRedirect, false, 94284, arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        NeteaseVipCache.handleVipInfoLiveData(thisApply, b, NeteaseVipCache.vipInfoLiveData.value, experienceLiveData.value)
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
