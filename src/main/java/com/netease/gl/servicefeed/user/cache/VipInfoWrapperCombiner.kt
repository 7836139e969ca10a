/*
 * Combines an experience-card result and a VIP-info result into one NeteaseVipInfoWrapper. The
 * wrapper carries an is-VIP flag that is fixed when the combiner is created. As a BiFunction, it
 * fits RxJava operators that pair one item from each of two sources.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.functions.BiFunction

internal class VipInfoWrapperCombiner<T1, T2, R>(private val isVip: Boolean) : BiFunction<GLResult<ExperienceCardInfo>
, GLResult<NeteaseVipInfo>, NeteaseVipInfoWrapper> {
    /**
     * The arguments come experience first and VIP second, while the wrapper takes the flag, then
     * the VIP info, then the experience card.
     */
    override fun apply(experience: GLResult<ExperienceCardInfo>, vip: GLResult<NeteaseVipInfo>): NeteaseVipInfoWrapper {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(experience, vip), this, changeQuickRedirect, false, 94288, arrayOf<Class<*>>(GLResult::class.java, GLResult::class.java), NeteaseVipInfoWrapper::class.java)
        if (redirect.isSupported) {
            return redirect.result as NeteaseVipInfoWrapper
        }
        // The status of either result is not checked; only the payloads are taken.
        return NeteaseVipInfoWrapper(isVip, vip.specific, experience.specific)
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
