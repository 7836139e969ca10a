/*
 * Contract for requesting one page of a column, with completion reported through a callback.
 */
package com.netease.gl.compfeed.component.bridge


interface ColumnPageLoader {
    fun requestPage(columnId: String, page: Int, onComplete: (() -> Unit))
}
