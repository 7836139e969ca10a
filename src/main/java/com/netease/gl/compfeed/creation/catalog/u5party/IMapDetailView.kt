/*
 * Callbacks a map detail view receives when its visibility or header expansion changes.
 */
package com.netease.gl.compfeed.creation.catalog.u5party

interface IMapDetailView {

    fun onVisibleChange(visible: Boolean)

    fun onHeaderExpandChanged(isExpand: Boolean)
}
