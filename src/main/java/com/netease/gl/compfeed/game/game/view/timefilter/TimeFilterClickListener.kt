/*
 * Callback base with empty open hooks, so subclasses override only those they need.
 */
package com.netease.gl.compfeed.game.game.view.timefilter

abstract class TimeFilterClickListener {

    open fun onTimeFilterClick(data: TimeFilterInfo) {}
    open fun onTimeFilterClick(data: TimeFilterInfo, pos: Int) {}
    open fun onBackToDefault() {}

}
