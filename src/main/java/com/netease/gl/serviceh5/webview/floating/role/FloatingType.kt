package com.netease.gl.serviceh5.webview.floating.role

/**
 * The kinds of web page floating ball, one per WebFloatingRole; WebFloatingUiController asks the
 * roles in this order.
 */
enum class FloatingType {
    KOL_ROLE,
    SELLER_ROLE,
    CC_ROLE,
    AD_ROLE
}
