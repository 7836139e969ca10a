/*
 * Wraps another share listener so that, after the wrapped listener's pre-share step runs, the
 * chosen platform is stored in shared preferences under a key produced by Util.d.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import com.netease.gl.compfeed.exoplayer.verticalList.AbsMediaPagerFragment
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.xcrash.Util

class PerformShareListener(private val fragment: AbsMediaPagerFragment, listener: ShareListener) : ShareListenerWrapper(listener) {
    override fun preShare(platform: String?, title: String?, url: String?) {
        super.preShare(platform, title, url)
        // Skipped when the fragment has no context, such as when it is detached.
        if (fragment.context != null) {
            GlSharePreferencesUtil.putString(fragment.context, Util.d(""), platform)
        }
    }
}
