package com.netease.gl.self.ui.event

/**
 * The messages that the self page and its cards pass to one another.
 */
enum class SelfCardEvent {
    BINDING_ROLE_CHANGE,
    BIND_ROLE_POPUP,
    CHECK_MKEY_RED_DOT,
    FINISH_RECHARGED_CLICKED,
    FIT_MKEY_ENTRANCE_TIP,
    HIDE_MKEY_ENTRANCE,
    HOME_FRAGMENT_TAB_CHANGED,
    INIT_MKEY_CARD_VIEW,
    REFRESH_MKEY_VIEW,
    SHOW_MKEY_ENTRANCE,
    UPDATE_YI_WAN_TUAN,
    WALLET_REWARD_ARRIVE,
    WRITING_GUIDE_BUBBLE_EVENT
}
