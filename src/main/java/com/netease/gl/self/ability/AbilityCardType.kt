package com.netease.gl.self.ability

/**
 * UNKNOWN cards are ignored by AbilityCardContainer.updateCardListLayout.
 */
enum class AbilityCardType {
    UNKNOWN,
    MKEY,
    WELFARE,
    Role,
    CREATION,
    CREATION_VIP,
    ENTRANCE,
    HeartEase,
    Web,
    NET_EASE_SUPER_VIP,
    COMIC_HISTORY,
}
