/*
 * Keeps config entries loaded by init, and maps an app key to its square id to look up either the
 * matching config entry or the cached VIP info.
 */
package com.netease.gl.service.base.util

import android.text.TextUtils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper

object VipGuideCache {
    var config: SerializableList<AppConfigEntity>? = null

    fun init() {
        config = com.netease.gl.serviceh5.sdk.Sdks.serviceConfigSdk.configManager().getConfigEntityList(GLAppProfile.getContext(), 186)
    }

    /**
     * Returns the first entry whose value equals squareId and whose isOsValid is true, or null
     * when config is unloaded, cleared or has no match.
     */
    private fun getConfigBySquareId(squareId: String?): AppConfigEntity? {
        config?.forEach {
            if (TextUtils.equals(squareId, it.value) && it.isOsValid) {
                return it
            }
        }
        return null
    }

    fun clear() {
        config = null
    }

    /**
     * Yields null until init has run, and again after clear.
     */
    fun getConfigByAppKey(appKey: String?): AppConfigEntity? {
        val squareId = Sdks.serviceIMSdk.getSquareIdByAppKey(appKey)
        return getConfigBySquareId(squareId)
    }

    /**
     * Does not read config, so it works without init.
     */
    fun getVipInfoWrapper(appKey: String?): NeteaseVipInfoWrapper? {
        val squareId = Sdks.serviceIMSdk.getSquareIdByAppKey(appKey)
        return Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(squareId)
    }
}
