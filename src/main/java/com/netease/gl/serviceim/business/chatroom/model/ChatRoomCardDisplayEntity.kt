/*
 * Carries the display data for a chat room game card as a Serializable value; every field except
 * cardInvisibleStatus has a default (null, or an empty roleData list), so callers must always pass
 * cardInvisibleStatus.
 */
package com.netease.gl.serviceim.business.chatroom.model

import java.io.Serializable

/**
 * 聊天室游戏卡片展示内容实体
 */
data class ChatRoomCardDisplayEntity(
    val appKey: String? = null,
    val heroId: String? = null,
    val icon: String? = null,//icon图片链接
    val nick: String? = null,
    val detailUrl:String? = null,//点击卡片主体跳转链接
    val roleData: List<RoleData>? = emptyList(),
    val roleId: String? = null,
    val server: String? = null,
    val subtitle: String? = null,
    val cardInvisibleStatus: Int?,
    val serverName: String? = null,
) : Serializable {
    /*
    * 0 卡片正常展示
    * 1 用户尚未绑定角色信息
    * 2-互关 卡片隐藏
    * 3-好友 卡片隐藏
    * 4-自己 卡片隐藏
    * */
    companion object {
        const val CARD_VISIBLE = 0
        const val CARD_UNBOUND_ROLE = 1
        const val CARD_MUTUAL_FOLLOW_VISIBLE_ROLE = 2
        const val CARD_FRIEND_VISIBLE_ROLE = 3
        const val CARD_SELF_VISIBLE_ROLE = 4
        /**
         * Codes 5 to 7 extend the list in the block comment above, which stops at 4.
         */
        const val CARD_SERVER_ROLE_CARD_SWITCH_OFF = 5 // 服务器的角色信息展示开关关闭
        const val CARD_GAME_ROLE_CARD_SWITCH_OFF = 6   // 游戏角色信息展示开关关闭
        const val CARD_GAME_ROLE_DATA_NOT_FOUND = 7 // 缺失对应roleData
    }
}
