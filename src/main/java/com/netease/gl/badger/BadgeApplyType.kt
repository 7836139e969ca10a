package com.netease.gl.badger

/**
 * How a Badge shows its count: through the notifications that the sessions post (the launcher counts
 * them), or by telling the launcher the count itself (executeBadge).
 */
enum class BadgeApplyType {
    NOTIFICATION,
    MANUAL
}
