package com.netease.gl.compfeed.game.sdk

/**
 * The view of the come-back card: it loads a card and animates in, and animates out.
 */
interface ILostUserReachCardView {
    fun loadDataAndAnimateIn(bean: LostUserReachCardVBean?, onStartAnimation: (() -> Unit)?)

    fun animateOut(duration: Long, onComplete: (() -> Unit)?)

    fun isShowing(): Boolean
}
