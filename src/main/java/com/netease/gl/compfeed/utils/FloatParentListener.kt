package com.netease.gl.compfeed.utils

/** Told when a float content parent has finished expanding. */
interface FloatParentListener {
    fun onExpandCompleted()
}
