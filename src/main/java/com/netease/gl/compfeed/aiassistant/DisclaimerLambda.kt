/*
 * Suspend callable that returns the fragment's keyboardHelper.getDisclaimer() result.
 */
package com.netease.gl.compfeed.aiassistant

/**
 * 获取免责声明
 */
private class DisclaimerLambda(private val fragment: AIAssistantFragment) {
    suspend operator fun invoke() = fragment.keyboardHelper.getDisclaimer()
}
