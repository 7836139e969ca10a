/*
 * Share listener wrapper that first forwards preShare to the wrapped listener, then saves the
 * share id to shared preferences under the key from Util.d.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.xcrash.Util

class LandscapeShareListener(private val layout: MediaPageInfoLayout, listener: ShareListener) : ShareListenerWrapper(listener) {
    override fun preShare(shareId: String?, extra1: String?, extra2: String?) {
        super.preShare(shareId, extra1, extra2)

        GlSharePreferencesUtil.putString(layout.mContext, Util.d(""), shareId)
    }
}
