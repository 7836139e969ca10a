package com.netease.gl.self.ui.card.hearteasecard

/**
 * The cards of the heart-ease membership block on the self page.
 */
enum class HeartEaseCardType {
    WELFARE,
    DASHEN_EXCLUSIVE,
    PLATFORM_PRIVILEGE,
    CUSTOMER_SERVICE,
    CUSTOMIZED_MODULES,
    NETEASE_VIP
}
