/*
 * Reports whether a feature switch is on by comparing config entity 120's value with a fixed
 * string from Util.d.
 */
package com.netease.gl.business.common.utils

import android.text.TextUtils
import androidx.annotation.Keep
import com.netease.gl.ImSdks
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

@Keep
object ChatEnvSdkHelper {
    var config: AppConfigEntity? = null
    fun isEnvSdkEnable(): Boolean {
        // A null lookup result is not remembered, so each call retries the lookup until an entity
        // is returned and cached.
        if (config == null) {
            config = ImSdks.serviceConfigSdk!!.configManager().getConfigEntity(
                GLAppProfile.getContext(), 120
            )
        }
        return if (config == null) {
            false
        } else TextUtils.equals(config!!.value, Util.d(""))
    }
}
