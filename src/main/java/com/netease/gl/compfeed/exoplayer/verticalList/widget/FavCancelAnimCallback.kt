/*
 * SVGA callback that hides favImg while svgaFavCancelAnim plays and shows it again once playback
 * ends.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

class FavCancelAnimCallback(private val sideBarMini: SideBarMini) : AbsSideBarView.SVGACallbackSimple() {

    override fun onStart() {
        sideBarMini.binding.favImg.alpha = 0f
    }

    override fun onFinished() {
        sideBarMini.binding.favImg.alpha = 1f
        sideBarMini.binding.svgaFavCancelAnim.visibility = View.INVISIBLE
    }


    /**
     * Mirrors onFinished so a cancelled animation also leaves favImg visible.
     */
    override fun onCancel() {
        sideBarMini.binding.favImg.alpha = 1f
        sideBarMini.binding.svgaFavCancelAnim.visibility = View.INVISIBLE
    }

}
