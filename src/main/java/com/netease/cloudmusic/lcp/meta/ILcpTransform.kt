package com.netease.cloudmusic.lcp.meta

import android.view.View

/**
 * Collects the drawn and laid-out views of each RN root view as shadow nodes for the LCP
 * calculation.
 */
interface ILcpTransform {
    fun pushWithRootView(rootView: View, onDrawView: View, extraInfo: Map<Any, Any>)

    fun pushLayoutView(rootView: View, onDrawView: View, extraInfo: Map<Any, Any>)

    fun findWithRootView(rootView: View, index: Int)

    fun removeWithRootView(rootView: View)
}
