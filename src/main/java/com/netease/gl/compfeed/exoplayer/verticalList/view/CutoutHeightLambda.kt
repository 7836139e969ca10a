/*
 * Function object that returns the display cutout height for a MediaPageInfoLayout and recomputes
 * it on every call.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.netease.gl.glbase.ui.util.DisplayCutoutUtils

class CutoutHeightLambda(private val layout: MediaPageInfoLayout): () -> Int{
    override fun invoke(): Int {
        return DisplayCutoutUtils.getDisplayCutoutHeightWithOfficial(layout.mContext, layout.mainLayout)
    }

}
