/*
 * Web view callback whose page-finished hook only defers to the base implementation, adding no
 * behaviour of its own.
 */
package com.netease.gl.compfeed.feed.post.fragment

import com.netease.gl.serviceh5.callback.SimpleWebViewCallbackImpl

class PostSyncThirdFragmentWebViewCallback : SimpleWebViewCallbackImpl() {

    override fun onPageFinished(isError: Boolean, url: String?) {
        super.onPageFinished(isError, url)
    }
}
