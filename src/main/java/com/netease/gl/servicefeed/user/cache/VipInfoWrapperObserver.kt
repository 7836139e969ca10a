/*
 * Observes the VIP info alone and posts a new wrapper into the target MediatorLiveData. The
 * wrapper holds the current NetEaseVipBetaHelper.isNetEaseVipBetaUser() flag, the emitted info and
 * no experience card.
 */
package com.netease.gl.servicefeed.user.cache

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.NetEaseVipBetaHelper
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo

internal class VipInfoWrapperObserver<T>(private val thisApply: MediatorLiveData<NeteaseVipInfoWrapper>) : Observer<NeteaseVipInfo?> {
    override fun onChanged(info: NeteaseVipInfo?) {
        if (PatchProxy.proxy(arrayOf<Any?>(info), this, changeQuickRedirect, false, 94278, arrayOf<Class<*>>(NeteaseVipInfo::class.java), Void.TYPE).isSupported) {
            return
        }
        // The beta flag is read again on every change rather than stored. Because postValue hands
        // the value to the main thread, several posts made before it runs can collapse into the
        // last one.
        thisApply.postValue(NeteaseVipInfoWrapper(NetEaseVipBetaHelper.isNetEaseVipBetaUser(), info, null))
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
