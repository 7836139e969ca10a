package com.netease.gl.servicenertc.floating

import androidx.core.graphics.Insets

import com.netease.gl.servicenertc.view.FloatingBaseView

/**
 * 监听 [FloatingBaseView] 的浮窗事件：按下、拖动、松手、点击与位置更新；浮窗贴边时留出 [floatingEdgeInset]。
 */
interface FloatingDelegate {

    fun onFloatingDown(view: FloatingBaseView)

    fun onFloatingDrag(view: FloatingBaseView, left: Int, top: Int, right: Int, bottom: Int)

    fun onFloatingClick(view: FloatingBaseView)

    fun onFloatingRelease(view: FloatingBaseView, left: Int, top: Int, right: Int, bottom: Int)

    fun updateFloatingLayout(view: FloatingBaseView, x: Float, y: Float)

    fun floatingEdgeInset(): Insets?
}
