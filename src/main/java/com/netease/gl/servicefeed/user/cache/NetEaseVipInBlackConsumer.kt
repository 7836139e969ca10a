/*
 * Logs a Boolean check result and posts it, null included, to the is-vip LiveData for the square
 * id.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

class NetEaseVipInBlackConsumer(private val squareId: String) : Consumer<Boolean> {

    override fun accept(result: Boolean?) {
        LogUtil.d(Util.d(""), Util.d("") + result)
        NeteaseVipCache.getAndCreateIsVipLiveData(squareId).postValue(result)
    }
}
