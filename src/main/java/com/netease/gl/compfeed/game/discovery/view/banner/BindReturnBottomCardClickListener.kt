/*
 * Opens the return-user card's link with the H5 SDK web launcher, using the card view's context. A
 * null link leaves the tap without effect, and nothing is logged.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import android.view.View
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean

/**
 * 点击
 */
class BindReturnBottomCardClickListener(
    private val data: ReturnUserBigCardVBean,
    private val cardView: View
) : View.OnClickListener {
    override fun onClick(v: View) {
        data.link?.also {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(cardView.context, it)
        }
    }
}
