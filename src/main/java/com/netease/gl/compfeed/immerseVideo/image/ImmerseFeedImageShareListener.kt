/*
 * Wraps another share listener so that each share callback still reaches it through super, then
 * adds effects on the image fragment. Before sharing, it stores the chosen platform in shared
 * preferences and logs a feedback click. After a share to a chatroom, to a contact or through the
 * more option, it logs a feedback click too.
 */
package com.netease.gl.compfeed.immerseVideo.image

import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceshare.share.ShareItem
import com.netease.gl.serviceshare.share.ShareListener
import com.netease.gl.serviceshare.share.ShareOption
import com.netease.gl.serviceshare.share.util.ShareListenerWrapper
import com.netease.xcrash.Util

/**
 * The listener must be non-null; otherwise the !! throws NullPointerException when this is
 * constructed.
 */
class ImmerseFeedImageShareListener(
        private val fragment: ImmerseFeedImageFragment,
        listener: ShareListener?
) : ShareListenerWrapper(listener!!) {
    override fun preShare(platform: String?, title: String?, url: String?) {
        super.preShare(platform, title, url)
        GlSharePreferencesUtil.putString(fragment.context, Util.d(""), platform)
        fragment.logClkFeedback(Util.d(""))
    }

    override fun postShareToChatroom() {
        super.postShareToChatroom()
        fragment.logClkFeedback(Util.d(""))
    }

    override fun postShareToContact(shareItem: ShareItem?, option: ShareOption?) {
        super.postShareToContact(shareItem, option)
        fragment.logClkFeedback(Util.d(""))
    }

    override fun postShareMore() {
        super.postShareMore()
        fragment.logClkFeedback(Util.d(""))
    }
}
