/*
 * Opens the web page given by an AppConfigEntity's value when the bound view is clicked, using the
 * holder's item view context. The click is tracked first; a supported patch registered in
 * changeQuickRedirect can then take over the rest of the handler.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity

import tracking.ClickTracker

/**
 * 投放信息点击
 */
internal class TouFangInfoClickListener constructor(
    private val touFangConfig: AppConfigEntity,
    private val holder: ComponentAcquisitionActivationHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ClickTracker.trackClick(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this,
                changeQuickRedirect,
                false,
                43826,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported) {
            return
        }
        // A null value becomes an empty string and is still passed to the launcher.
        val url: String = touFangConfig.value ?: ""
        val context = holder.itemView.context
        // The page is launched only when the item view has a context.
        context?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it, url)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


}
