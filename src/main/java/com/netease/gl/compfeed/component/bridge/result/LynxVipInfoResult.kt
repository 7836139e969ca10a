/*
 * Vip info result that can be parsed from a generic Result through its TypeToken and turned into
 * the user-service NeteaseVipInfoWrapper.
 */
package com.netease.gl.compfeed.component.bridge.result

import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceuser.proto.model.ExperienceCardInfo
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.serviceuser.proto.neteasevip.NeteaseVipInfo

data class LynxVipInfoResult(
    val currentLv: String?,
    val isVip: Boolean,
    val experienceCardInfo: ExperienceCardInfo?,
    val squareId: String? = null
) {
    /**
     * Only currentLv reaches NeteaseVipInfo and every other argument there is null or 0; isVip and
     * experienceCardInfo go straight to the wrapper, and squareId is dropped.
     */
    fun toNeteaseVipInfoWrapper(): NeteaseVipInfoWrapper {
        return NeteaseVipInfoWrapper(
            isVip,
            NeteaseVipInfo(
                null,
                currentLv,
                null,
                0,
                0,
                null
            ),
            experienceCardInfo
        )
    }

    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN: TypeToken<Result<LynxVipInfoResult>> =
            object : TypeToken<Result<LynxVipInfoResult>>() {}
    }
}
