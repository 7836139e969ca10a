/*
 * Base class for stream events: page changes, root-view teardown, task-list requests and immersive
 * entry. Every method defaults to a no-op, so subclasses override only what they need.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.core

import androidx.fragment.app.Fragment

abstract class VideoStreamCoordinator {

    open fun onVerticalPageSelected(childFragment: Fragment, index: Int) {}

    open fun onHorizontalPageSelected(
        parentFragment: Fragment,
        fragmentClass: Class<*>,
        index: Int
    ) {
    }

    open fun onRootViewDestroy() {
    }

    open fun showDiscoveryTaskList() {
    }

    /** The stream under this root entered immersive (clear-screen) mode. */
    open fun onImmerseEntered() {
    }
}
