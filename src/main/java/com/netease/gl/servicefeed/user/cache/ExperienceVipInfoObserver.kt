/*
 * Re-merges the VIP state when the experience-card source changes. It takes the emitted card, the
 * current value of the captured isVipLiveData and the shared NeteaseVipCache.vipInfoLiveData
 * value. It passes them, with the target MediatorLiveData, to handleVipInfoLiveData.
 */
package com.netease.gl.servicefeed.user.cache

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper

internal class ExperienceVipInfoObserver<T>(private val isVipLiveData: MutableLiveData<Boolean>, private val thisApply: MediatorLiveData<NeteaseVipInfoWrapper>)
    : Observer<ExperienceCardInfo?>{
    override fun onChanged(t: ExperienceCardInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 94282, arrayOf<Class<*>>(ExperienceCardInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unlike CombinedVipInfoObserver, the VIP info is read from the cache's shared LiveData
        // rather than a constructor argument. Any source not yet set contributes null.
        NeteaseVipCache.handleVipInfoLiveData(thisApply, isVipLiveData.value, NeteaseVipCache.vipInfoLiveData.value, t)
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
