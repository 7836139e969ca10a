/*
 * Click handler for a download toast. When the wrapped game info has a non-empty download toast
 * jump URL, it opens that URL in the web launcher using the fragment's context. Every click is
 * tracked first, and the handler can end early through PatchProxy.
 */
package com.netease.gl.compfeed.circle.fragment

import android.text.TextUtils
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicegamecenter.bean.GameStatusDataWrapper
import tracking.ViewClickTracker

class DownloadToastClickListener(
    private val gameStatusDataWrapper: GameStatusDataWrapper,
    private val fragment: CircleTabFragment
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        ViewClickTracker.track(v)
        // The check runs after tracking, so a click is tracked even when the proxy ends the
        // handler early.
        if(PatchProxy.proxy(arrayOf<Any?>(v),this,changeQuickRedirect,false,16892, arrayOf<Class<*>>(View::class.java),Void.TYPE).isSupported){
            return
        }
        // TextUtils.isEmpty treats null and "" the same way, so missing game info, download info
        // or URL all skip the launch.
        if (!TextUtils.isEmpty(gameStatusDataWrapper.gameInfo?.versionDownloadInfo?.downloadToastJumpUrl)) {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(
                fragment.context,
                 gameStatusDataWrapper.gameInfo?.versionDownloadInfo?.downloadToastJumpUrl
            )
        }
    }

    companion object {
        /**
         * JvmField exposes this as a plain static field, which is the form the proxy call reads.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
