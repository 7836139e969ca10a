/*
 * Function object that always returns the Fragment it was built with.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.fragment.app.Fragment

class VideoDanmakuFragmentProvider(
    private val thisViewModels: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = thisViewModels
}
