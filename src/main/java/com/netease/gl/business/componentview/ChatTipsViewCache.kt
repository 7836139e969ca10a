/*
 * Holds shared priority values for the chat tip components and one global flag recording that the
 * chatroom guide has run.
 */
package com.netease.gl.business.componentview

import com.netease.xcrash.StringDecrept

object ChatTipsViewCache {

    /**
     * Set to true by ChatroomRoleTagGuideView each time its guide branch runs.
     */
    var chatroomGuideAlreadyShows: Boolean = false

    /**
     * P2P tips look up their priority by key in this list through getPriority, not from a fixed
     * number.
     */
    val p2pPriority = TipsViewPriority().apply {
        addItem(StringDecrept.de(""))
        addItem(StringDecrept.de(""))
    }

    const val PRIORITY_CHAT_TEAM_SET_MANAGER = 3
    const val PRIORITY_P2P_FOLLOW_TIPS = "P2P_FOLLOW_TIPS"

    const val PRIORITY_P2P_USER_STATUS = "P2P_USER_STATUS"

    const val PRIORITY_CHAT_GROUP_CLEAR_MEMBER = 4

    const val PRIORITY_CHAT_ROOM_HOT_MSG_TIP = 5

    const val PRIORITY_PANEL_ROLE_CARD_ENTRY = 6
    //聊天室切换角色引导
    const val PRIORITY_ROLE_TAG_GUIDE = 7


}
