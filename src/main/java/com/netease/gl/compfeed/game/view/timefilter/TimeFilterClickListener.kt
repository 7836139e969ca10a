/*
 * Base class with empty default callbacks, so subclasses override only the events they need.
 */
package com.netease.gl.compfeed.game.view.timefilter

abstract class TimeFilterClickListener {
    open fun onTimeFilterClick(info: TimeFilterInfo) {

    }

    open fun onTimeFilterClick(info: TimeFilterInfo, position: Int) {

    }

    open fun onBackToDefault() {

    }
}
