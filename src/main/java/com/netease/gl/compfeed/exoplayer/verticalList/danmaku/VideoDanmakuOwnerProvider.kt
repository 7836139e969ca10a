/*
 * Function object that calls the given producer on every invocation and returns its
 * ViewModelStoreOwner without caching it.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.danmaku

import androidx.lifecycle.ViewModelStoreOwner

class VideoDanmakuOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
