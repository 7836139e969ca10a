/*
 * Runnable that checks the fragment's immersive state, skipping the check entirely whenever the
 * fragment is not currently visible.
 */
package com.netease.gl.compfeed.theater

/**
 * 适配器数据变化后，在页面可见时检查沉浸式状态
 */
class ImmersiveStateTask internal constructor(val fragment: TheaterFragment) : Runnable {

    override fun run() {
        if (fragment.isFragmentVisible)
            fragment.checkImmersiveState()
    }
}
