package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStore] of the lazily resolved view-model owner.
 */
class VideoDanmakuViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    /**
     * Reading ownerDelegate.value here resolves the owner on the first call, not at construction.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
