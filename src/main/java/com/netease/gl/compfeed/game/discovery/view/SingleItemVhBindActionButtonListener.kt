/*
 * Routes the action, pause and resume clicks of a game action button to one logging lambda,
 * ignoring the button text.
 */
package com.netease.gl.compfeed.game.discovery.view

import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper

class SingleItemVhBindActionButtonListener(
    private val logClick: () -> Unit,
)
    : ActionClickListenerWrapper() {

    override fun onClickAction(buttonText: String) {
        logClick()
    }

    override fun onClickPause() {
        logClick()
    }

    override fun onClickResume() {
        logClick()
    }
}
