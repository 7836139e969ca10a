/*
 * Forwards an action-button press on a return-user card to BannerCardView.logReturnClickDetached,
 * passing the fragment, the card data and a Util.d constant.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import com.netease.gl.compfeed.game.discovery.entity.ReturnUserBigCardVBean
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.xcrash.Util

class BindReturnBottomCardDetachedActionListener(
    private val fragment: GLFragment, private val data: ReturnUserBigCardVBean
) : ActionClickListenerWrapper() {
    /**
     * The button text is not used.
     */
    override fun onClickAction(buttonText: String) {
        BannerCardView.logReturnClickDetached(fragment, data, Util.d(""))
    }
}
