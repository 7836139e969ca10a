/*
 * Rebuilds the merged VIP state whenever the VIP-info source emits. It reads the latest values of
 * the is-VIP and experience-card LiveData at that moment and hands all three, with the target
 * MediatorLiveData, to NeteaseVipCache.handleVipInfoLiveData.
 */
package com.netease.gl.servicefeed.user.cache

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo

internal class CombinedVipInfoObserver<T>(private val isVipLiveData: MutableLiveData<Boolean>, private val experienceLiveData: MutableLiveData<ExperienceCardInfo>, private val thisApply: MediatorLiveData<NeteaseVipInfoWrapper>)
    : Observer<NeteaseVipInfo?>{
    override fun onChanged(t: NeteaseVipInfo?) {
        // When PatchProxy reports the call as supported, a patched body has already run, so the
        // local merge is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 94280, arrayOf<Class<*>>(NeteaseVipInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // If the other two sources have not emitted yet, their values are null and are passed on
        // as they are.
        NeteaseVipCache.handleVipInfoLiveData(thisApply, isVipLiveData.value, t, experienceLiveData.value)
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
