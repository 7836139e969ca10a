/*
 * Picks the ViewModelProvider factory: the owner's default factory when it offers one, otherwise
 * the fragment's own default factory.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelsFactoryProvider(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> Factory {
    override fun invoke(): Factory {
        // The lazy owner is initialized on the first invoke, not at construction.
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) return owner.defaultViewModelProviderFactory
        return fragment.defaultViewModelProviderFactory
    }
}
