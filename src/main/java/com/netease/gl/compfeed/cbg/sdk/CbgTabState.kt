package com.netease.gl.compfeed.cbg.sdk

/** A cbg zone tab's look, also the index of its CbgTabStateParams: not selected, selected, selected with the refresh mark. */
@Retention(AnnotationRetention.SOURCE)
annotation class CbgTabState {
    companion object {
        const val DEFAULT = 0
        const val SELECTED = 1
        const val SELECTED_REFRESH = 2
    }
}
