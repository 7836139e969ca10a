/*
 * Two-state marker: a boundary delivery is either still pending or already delivered.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.ad.composite

internal enum class BoundaryDeliveryState {
    PENDING,
    DELIVERED
}
