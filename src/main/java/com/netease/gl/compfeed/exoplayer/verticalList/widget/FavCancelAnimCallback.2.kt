/*
 * Hides favImg while the un-favourite SVGA animation runs. onStart makes it transparent, and
 * onFinished or onCancel restores full opacity and hides svgaFavCancelAnim, so the icon returns
 * either way.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.view.View

class FavCancelAnimCallback(val sideBar : SideBar) : AbsSideBarView.SVGACallbackSimple() {
    override fun onCancel() {
        sideBar.binding.favImg.alpha = 1.0f
        sideBar.binding.svgaFavCancelAnim.visibility = View.INVISIBLE;
    }

    override fun onFinished() {
        sideBar.binding.favImg.alpha = 1.0f
        sideBar.binding.svgaFavCancelAnim.visibility = View.INVISIBLE;
    }

    override fun onStart() {
        sideBar.binding.favImg.alpha = 0.0f
    }
}
