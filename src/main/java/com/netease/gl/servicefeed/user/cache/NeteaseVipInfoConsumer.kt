/*
 * Applies a vip-info response to the shared cache: on success it stores the payload and posts it
 * to vipInfoLiveData, otherwise it resets the cached info.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipInfo
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object NeteaseVipInfoConsumer : Consumer<GLResult<NeteaseVipInfo>> {

    override fun accept(result: GLResult<NeteaseVipInfo>) {
        if (result.isSuccess) {
            LogUtil.d(Util.d(""), Util.d("") + result)
            NeteaseVipCache.vipInfo = result.specific
            NeteaseVipCache.vipInfoLiveData.postValue(NeteaseVipCache.vipInfo)
        } else {
            LogUtil.d(Util.d(""), Util.d("") + result)
            NeteaseVipCache.resetNeteaseInfo()
        }
        // Cleared on both branches, so the in-progress flag is released whatever the outcome.
        NeteaseVipCache.isReqNeteaseVipInfo = false
    }

}
