/*
 * Callbacks that a floating ball view sends to its owner: press, drag position, release with its
 * final bounds, and click.
 */
package com.netease.gl.service.cg

interface FloatingDelegate {
    fun onFloatingDown(view: ZennoRioFloatingBallView)
    fun updateFloatingLayout(view: ZennoRioFloatingBallView, x: Float, y: Float)
    fun onFloatingRelease(view: ZennoRioFloatingBallView, left: Int, top: Int, right: Int, bottom: Int)
    fun onFloatingClick(view: ZennoRioFloatingBallView)
}
