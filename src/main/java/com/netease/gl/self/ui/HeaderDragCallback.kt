package com.netease.gl.self.ui

import com.google.android.material.appbar.AppBarLayout

class HeaderDragCallback(private val fragment: SelfFragmentV2) :
    AppBarLayout.Behavior.DragCallback() {

    // While expanded, dragging is allowed only once the content is taller than the scroll threshold.
    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
        return if(fragment.expanded){
            (fragment.contentHeight) > fragment.scrollThreshold
        } else{
            true
        }
    }
}
