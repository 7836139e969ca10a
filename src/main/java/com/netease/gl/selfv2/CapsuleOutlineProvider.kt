package com.netease.gl.selfv2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips the ad capsule's blur background to a capsule: a rounded rect over the whole view whose
 * corner radius is half its height.
 */
class CapsuleOutlineProvider : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
