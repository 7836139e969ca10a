/*
 * Callbacks for a floating view's touch lifecycle: press, drag and release with
 * left/top/right/bottom bounds, click, layout position updates, plus optional edge insets.
 */
package com.netease.gl.service.base.floatingview

import androidx.core.graphics.Insets

interface FloatingDelegate {
    fun onFloatingDown(view: FloatingBaseView?)

    fun onFloatingDrag(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int)

    fun onFloatingClick(view: FloatingBaseView?)

    fun onFloatingRelease(view: FloatingBaseView?, left: Int, top: Int, right: Int, bottom: Int)

    fun updateFloatingLayout(view: FloatingBaseView?, x: Float, y: Float)

    fun floatingEdgeInset(): Insets?
}
