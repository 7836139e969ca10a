/*
 * On a vip-info request error, it logs the message, resets the cached info and releases the
 * in-progress flag.
 */
package com.netease.gl.servicefeed.user.cache

import com.netease.gl.glbase.util.log.LogUtil
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer

object NeteaseVipInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LogUtil.d(Util.d(""), Util.d("") + throwable.message)
        NeteaseVipCache.resetNeteaseInfo()
        NeteaseVipCache.isReqNeteaseVipInfo = false
    }
}
