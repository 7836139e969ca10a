/*
 * A sign-in button for the bottom bar with no red dot. A tap calls onSignClick on the container's
 * proxy and does nothing when the container or proxy is null.
 */
package com.netease.gl.session.base.actions

import com.netease.gl.im.R

/**
 * 签到
 */
class SignInAction(isV2: Boolean = false) : BottomWidgetAction(
        if (isV2) R.drawable.ic_im_input_sign_in_v2 else R.drawable.ic_input_sign_in,
        R.string.im_circle_sign_in,
        if (isV2) R.drawable.ic_im_input_sign_in_v2 else R.drawable.ic_input_sign_in,
        false,
        true
) {
    override fun redDot() = false

    override fun handleClick() {
        container?.proxy?.onSignClick()
    }
}
