/*
 * Supplies CreationExtras. It returns the producer's result when a producer is given. Otherwise it
 * returns the lazily resolved owner's default extras if the owner provides a default factory, and
 * CreationExtras.Empty if not.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class VideoDanmakuViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        // The owner is resolved only when no producer was given.
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
