package com.netease.gl.servicefeed.user.cache

import com.netease.gl.servicefeed.user.proto.model.ExperienceCardInfo
import com.netease.gl.servicenet.proto.result.GLResult
import vb.n_2
import yb.l_2

class ExperienceCardInfoSwitch(val squareId: String, val force: Boolean) : l_2<Boolean, n_2<out GLResult<ExperienceCardInfo>>> {

    override fun apply(result: Boolean): n_2<out GLResult<ExperienceCardInfo>> {
        return NeteaseVipCache.getExperienceCardInfoObservable(squareId, force)
    }

}
