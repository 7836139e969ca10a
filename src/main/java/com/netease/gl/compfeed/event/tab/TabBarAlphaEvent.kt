package com.netease.gl.compfeed.event.tab

/** Fades the home tab bar (alpha) and its blur (blurAlpha, null to leave it). */
class TabBarAlphaEvent @JvmOverloads constructor(val alpha: Float, val blurAlpha: Float? = null)
