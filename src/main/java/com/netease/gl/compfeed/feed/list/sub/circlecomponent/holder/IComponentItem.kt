/*
 * Gives implementers optional no-op hooks for item recycling and fragment visibility changes.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

interface IComponentItem {
    //条目被回收时回调
    fun onViewRecycled() {}
    //所在fragment可见性变化时回调
    fun fragmentVisibleChange(visible: Boolean) {}
}
