/*
 * Opens a configured web page when its view is tapped. The click is first reported to the click
 * tracker, and a registered patch hook may then take over the call. Otherwise the config entity's
 * value goes to the H5 SDK launcher with the holder's context.
 */
package com.netease.gl.compfeed.circle2025.component

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import tracking.ViewClickTracker

class ActivityInfoClickListener(private val activityConfig: AppConfigEntity, private val holder: RedBookAcquisitionActivationHolder): View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    override fun onClick(v: View?) {
        ViewClickTracker.trackClick(v);
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(v), this, com.netease.gl.compfeed.circle2025.component.ActivityInfoClickListener.Companion.changeQuickRedirect, false, 20001, arrayOf<Class<*>>(android.view.View::class.java), Void.TYPE).isSupported) {
            return;
        }
        // A null config value becomes an empty link instead of cancelling the launch. Only a null
        // holder context stops it.
        val h5Link = activityConfig.value?:""
        holder.context?.let {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(it, h5Link)
        }
    }
}
