/*
 * Replaces each upstream Boolean with the experience-card observable for a fixed square id and
 * force flag, for use in a switch or flat-map step.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class ExperienceCardInfoSwitch(val squareId: String, val force: Boolean) : Function<Boolean, ObservableSource<out GLResult<ExperienceCardInfo>>> {

    /**
     * The incoming Boolean is ignored, so any upstream value starts the same request.
     */
    override fun apply(result: Boolean): ObservableSource<out GLResult<ExperienceCardInfo>> {
        return NeteaseVipCache.getExperienceCardInfoObservable(squareId, force)
    }

}
