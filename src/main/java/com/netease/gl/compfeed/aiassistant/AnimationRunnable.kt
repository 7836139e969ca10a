/*
 * If playAnimation is true, posts HomeAnimationRunnable to the home fragment's view. Otherwise, or
 * without a home view, it does nothing.
 */
package com.netease.gl.compfeed.aiassistant

/**
 * 延迟处理首页动画
 */
private class AnimationRunnable(private val playAnimation: Boolean, private val fragment: AIAssistantFragment) :
    Runnable {
    override fun run() {
        if (playAnimation) {
            fragment.getHomeFragment()?.view?.post(HomeAnimationRunnable(fragment))
        }
    }
}
