package com.netease.gl.compfeed.component.bridge

import callback.ActionCallback

/**
 * Loads one page of a column and reports completion through onComplete.
 */
interface ColumnPageLoader {
    fun requestPage(columnId: String, page: Int, onComplete: ActionCallback)
}
