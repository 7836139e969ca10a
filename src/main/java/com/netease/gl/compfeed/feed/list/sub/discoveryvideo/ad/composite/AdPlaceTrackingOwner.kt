/*
 * Three values saying which side owns ad place tracking: none, legacy, or composite.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite

internal enum class AdPlaceTrackingOwner {
    NONE,
    LEGACY,
    COMPOSITE
}
