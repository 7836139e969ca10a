/*
 * Answers a Lynx bridge request for a square's VIP info. If the user SDK's VIP cache has no
 * LiveData for the square, it replies at once with error 40002. Otherwise a VipInfoObserver sends
 * the reply from the first value.
 */
package com.netease.gl.compfeed.component.bridge

import com.lynx.react.bridge.Callback
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util

fun observeVipInfo(squareId: String, reply: Callback) {
    val ld = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId)
    if (ld == null) {
        LogUtil.i(Util.d(""), Util.d(""))
        reply.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), ErrorResultTypeToken()))
    } else {
        // observeForever is not tied to a lifecycle, so the observer removes itself after its
        // first value.
        ld.observeForever(VipInfoObserver(ld, reply))
    }
}
