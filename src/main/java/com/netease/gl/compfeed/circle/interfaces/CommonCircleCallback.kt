/*
 * Declares the events that a circle list reports to its host: edit-mode switches, data changes
 * with a drag flag, and clicks and deletions of single circle items.
 */
package com.netease.gl.compfeed.circle.interfaces

import com.netease.gl.compfeed.circle.entity.CommonCircleItemData

interface CommonCircleCallback {

    fun onEditModeChange(editMode: Boolean)

    fun onCirclesDataChanged(isDragMove: Boolean)

    fun onCircleClick(circleData: CommonCircleItemData)

    fun onCircleDelete(circleData: CommonCircleItemData)
}
