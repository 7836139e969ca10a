/*
 * One-shot LiveData observer that turns a NeteaseVipInfoWrapper into a JSON result string for a
 * Lynx callback. It detaches from the LiveData before anything else, so later updates never reach
 * the callback. A null value yields error 40002. Otherwise it builds a LynxVipInfoResult, logs it
 * and sends it as a success.
 */
package com.netease.gl.compfeed.component.bridge

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.bridge.result.LynxVipInfoResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

class VipInfoObserver(
    private val ld: LiveData<NeteaseVipInfoWrapper>,
    private val callback: Callback
): Observer<NeteaseVipInfoWrapper> {
    override fun onChanged(info: NeteaseVipInfoWrapper?) {
        // The callback answers only once, so observing stops with the first value
        ld.removeObserver(this)
        val tag = Util.d("")
        if (info == null) {
            LogUtil.i(tag, Util.d(""))
            callback.invoke(
                X5WebUtils.result2String(
                    Result.ERROR(
                        40002,
                        Util.d("")
                    ),
                    ErrorResultTypeToken()
                )
            )
        } else {
            // If neteaseVipInfo or its currentLv is missing, the level becomes an empty string.
            // isVip and experienceCardInfo are passed as they are.
            val result = LynxVipInfoResult(
                info.neteaseVipInfo?.currentLv ?: "",
                info.isVip,
                info.experienceCardInfo
            )
            LogUtil.i(tag, Util.d("") + JsonUtil.toJsonString(result))
            // The success path is serialized with LynxVipInfoResult's own type token, while the
            // error paths use ErrorResultTypeToken.
            callback.invoke(X5WebUtils.result2String(Result.SUCCESS(result), LynxVipInfoResult.RESULT_TYPE_TOKEN))
        }
    }
}
