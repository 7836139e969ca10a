/*
 * Supplies a ViewModelProvider.Factory. It prefers the default factory of the lazily resolved
 * owner when the owner implements HasDefaultViewModelProviderFactory, and otherwise falls back to
 * the given fragment's default factory.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class VideoDanmakuViewModelFactoryProvider(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on every call, even when the fragment fallback ends up being used.
        val owner = ownerDelegate.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory?.let { return it }
        return thisViewModels.defaultViewModelProviderFactory
    }
}
