/*
 * Decides whether the text-to-image card may be shown. It is allowed only while none of seven
 * mutually exclusive views in the feed-detail content binding is VISIBLE. A shared layout-change
 * listener is attached to each of those views at construction, so every layout change re-checks
 * the rule and pushes the result to the single registered callback. Call release to detach the
 * listener and drop the callback.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.view.View
import android.view.ViewGroup
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding

/**
 * 转图卡片是否可展示，取决于与互斥视图的可见性关系
 */
class FeedDetailTextToImageWidgetVisibleHelper(private val binding: IncludeFeedDetailContentBinding) {

    /**
     * Holds at most one callback, so a later addVisibleConditionChange replaces the earlier one.
     */
    private var textToImageWidgetUpdateVisibleCallback: TextToImageWidgetVisibleConditionChange? =
        null
    /**
     * A single kept instance lets release remove exactly the listener that init added.
     */
    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            updateTextToImagePublishVisibility()
        }

    private val mutuallyExclusiveViews by lazy {
        listOf<ViewGroup>(
            binding.repostAdvertisingView,
            binding.advertisingView,
            binding.tipView,
            binding.vU5MapInfo,
            binding.vHearthstoneInfo,
            binding.ivQrCodeInfo,
            binding.vCircleInfo,
        )
    }

    init {
        setupLayoutChangeListeners()
    }

    /**
     * 为互斥视图添加布局变化监听器
     */
    private fun setupLayoutChangeListeners() {
        mutuallyExclusiveViews.forEach { view ->
            view.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    /**
     * 更新转图卡片可见性
     */
    private fun updateTextToImagePublishVisibility() {
        textToImageWidgetUpdateVisibleCallback?.onVisibleConditionChange(isTextToImagePublishAllowed())
    }

    fun addVisibleConditionChange(callback: com.netease.gl.compfeed.feed.detail.helper.TextToImageWidgetVisibleConditionChange) {
        textToImageWidgetUpdateVisibleCallback = callback
        // Sends the current state right away, so the new callback doesn't wait for the next layout
        // change.
        updateTextToImagePublishVisibility()
    }

    fun isTextToImagePublishAllowed(): Boolean {
        // For example, if only tipView is VISIBLE, the result is false.
        return mutuallyExclusiveViews.all { it.visibility != View.VISIBLE }
    }

    /**
     * 清理资源，移除监听器并清理引用
     */
    fun release() {
        mutuallyExclusiveViews.forEach { view ->
            view.removeOnLayoutChangeListener(layoutChangeListener)
        }
        textToImageWidgetUpdateVisibleCallback = null
    }
}
