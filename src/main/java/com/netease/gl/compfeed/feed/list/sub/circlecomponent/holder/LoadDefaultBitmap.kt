/*
 * Suspends while the holder loads the default resource as a bitmap.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

suspend fun loadDefaultBitmap(holder: ComponentNewVersionHolder, defaultRes: String) = holder.loadAsBitmap(defaultRes)
