/*
 * Answers, per squareId, whether the matching item in a lazily loaded app config has one fixed
 * value.
 */
package com.netease.gl.servicegamecenter.helper

import android.text.TextUtils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicegamecenter.Sdks
import com.netease.xcrash.Util

object IncreaseUpdateV2Helper {

    @Volatile
    private var mConfig: AppConfigEntity? = null

    fun isEnable(squareId: String?): Boolean {
        squareId?.let {
            // The config is loaded once and reused. A null result is fetched again on the next
            // call.
            if (mConfig == null) {
                mConfig = Sdks.serviceConfigSdk.configManager().getConfigEntity(ContextProvider.getGlobalContext(), 280)
            }
            // The first item whose name equals squareId decides the answer. A missing config, item
            // or value gives false.
            return mConfig?.itemList?.firstOrNull {
                TextUtils.equals(it.name, squareId)
            }?.value?.equals(Util.d("")) == true
        }
        // A null squareId always gives false.
        return false
    }
}
