/*
 * When run, plays the home fragment's enter animation; does nothing if there is no home fragment.
 */
package com.netease.gl.compfeed.aiassistant

/**
 * 延迟处理首页动画
 */
internal class HomeAnimationRunnable(private val fragment: AIAssistantFragment) : Runnable {
    override fun run() {
        fragment.getHomeFragment()?.playEnterAnimation()
    }
}
