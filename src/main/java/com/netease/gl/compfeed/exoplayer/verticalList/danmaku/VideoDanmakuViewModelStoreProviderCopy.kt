/*
 * Returns the ViewModelStore of the lazily resolved owner, reading it from that owner on every
 * invocation.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class VideoDanmakuViewModelStoreProviderCopy(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
