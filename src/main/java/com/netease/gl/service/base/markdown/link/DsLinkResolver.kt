/*
 * Opens every clicked markdown link, whatever its scheme, through the H5 SDK's web launcher using
 * the clicked view's context.
 */
package com.netease.gl.service.base.markdown.link

import android.view.View
import com.netease.gl.service.base.componnet.Sdks
import io.noties.markwon.LinkResolver

class DsLinkResolver : LinkResolver {
    override fun resolve(view: View, link: String) {
        Sdks.serviceH5Sdk.webLaunchUtil().launch(view.context, link)
    }
}
