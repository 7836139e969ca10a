/*
 * Opens the cbg zone for a feed. When the params value contains the separator, it is split into
 * feed id, ad id and source; the zone config is then loaded on the io scheduler. A config with
 * enableNewStyle opens the new zone activity with those values plus its product and squareId. Any
 * other result opens the old zone activity with only the feed id.
 */
package com.netease.gl.router.handler

import android.content.Context
import com.netease.gl.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.router.GlRouterParams
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

/**
 * @Description: 打开藏宝阁专区
 */
class CbgZoneHandler : AbsRouterHandler() {
    override fun actionType(): Int {
        return 79
    }

    override fun handle(context: Context?, params: GlRouterParams) {
        var feedId: String? = ""
        var adId = ""
        var from = ""
        val paramValue = params.value
        paramValue?.let {
            val separator = Util.d("")
            // Without the separator the whole value is the feed id and adId and from stay empty; a
            // null value leaves feedId null.
            if (paramValue.contains(separator)) {
                val split = paramValue.split(separator).toTypedArray()
                feedId = split[0]
                adId = split[1]
                from = split[2]
            } else {
                feedId = params.value
            }
        } ?: let {
            feedId = params.value
        }
        // If the repo or loadCbgZone returns null, the whole chain yields null and the elvis
        // operator shows the busy toast instead of subscribing.
        RepoHelper.getCbgRepo()?.loadCbgZone(feedId)
            ?.subscribeOn(Schedulers.io())?.subscribe({
                if (it != null && it.enableNewStyle) {//新样式专区
                    Sdks.compfeedCbgSdk
                        .startCbgNewZoneActivity(
                            context,
                            feedId,
                            it.product,
                            it.squareId,
                            adId,
                            from
                        )
                } else {
                    // The old-style zone starts only when both context and feedId are non-null.
                    if (context != null && feedId != null) {
                        Sdks.compfeedCbgSdk.startCbgZoneActivity(context, feedId!!)
                    }
                }
            }, {
                // A load error prints the stack trace and shows the network error toast.
                it.printStackTrace()
                ToastUtil.showToast(context, R.string.load_network_error)
            }) ?: ToastUtil.showToast(
            context,
            R.string.load_system_busy_retry
        )
    }
}
