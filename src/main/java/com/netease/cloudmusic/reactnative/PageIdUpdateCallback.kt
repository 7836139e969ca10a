package com.netease.cloudmusic.reactnative

/**
 * Told when the RN page's id (for data reporting) changes.
 */
interface PageIdUpdateCallback {
    fun onPageIdUpdate(pageId: String)
}
