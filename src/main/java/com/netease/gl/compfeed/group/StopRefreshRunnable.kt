/*
 * A Runnable that stops the refresh indicator on the given fragment's refresh layout when it runs.
 */
package com.netease.gl.compfeed.group

class StopRefreshRunnable(private val fragment: GroupDetailFragment) : Runnable {
    override fun run() {
        fragment.dataBind.refreshLayout.stopRefresh()
    }
}
