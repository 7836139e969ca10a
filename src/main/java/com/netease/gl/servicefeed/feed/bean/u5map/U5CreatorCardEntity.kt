/*
 * Gson model of a map creator's card: role identity, map counts sent as strings, yesterday and
 * historical card data, and an invisibleStatus code from the companion constants telling whether
 * the card may be shown and why not.
 */
package com.netease.gl.servicefeed.feed.bean.u5map

import com.google.gson.annotations.SerializedName

/**
 * clientRoleServer has no SerializedName, so Gson matches it by its field name.
 */
class U5CreatorCardEntity(
    @SerializedName("roleId")
    var roleId: String?,
    @SerializedName("roleNick")
    var roleNick: String?,
    @SerializedName("roleLevel")
    val roleLevel: String?,
    @SerializedName("roleIcon")
    var roleIcon: String?,
    var clientRoleServer: String?,
    @SerializedName("mapNum")
    val mapNum: String?,
    @SerializedName(value = "mapId") // 历史地图ghId
    val mapId: String?,
    @SerializedName("mapImageUrl")
    val mapImageUrl: String?,
    @SerializedName("mapName")
    val mapName: String?,
    @SerializedName("mapLikeSum")
    val mapLikeSum: String?,  //历史地图获赞数
    @SerializedName("mapPlaySum")
    val mapPlaySum: String?,  //历史地图游玩数
    @SerializedName("cardVisitedCount")
    val cardVisitedCount: String?,   //昨日卡片访问数
    @SerializedName("invisibleStatus")
    val invisibleStatus: Int? = 0, //卡片可见状态
    @SerializedName("yesterdayCardData")
    val yesterdayCardData: U5CreatorCardData?, //昨日卡片数据
    @SerializedName("historyCardData")
    val historyCardData: U5CreatorCardData?, //历史卡片数据
) {
    /**
     * Codes for invisibleStatus: VISIBLE is 0, 1 to 10 give reasons the card is hidden or cannot
     * be built, and -1 marks an error.
     */
    companion object {
        //status
        const val VISIBLE = 0 //卡片可见
        const val UNBOUND_ROLE = 1 //未绑定游戏角色或未选择
        /**
         * Codes 2 to 4 mean public visibility is off, narrowing the card to mutual follows,
         * friends or only the owner.
         */
        const val MUTUAL_FOLLOW_VISIBLE_ROLE = 2 //决定制作者卡片是否互关可见的游戏角色（关闭了公开，互关可见）
        const val FRIEND_VISIBLE_ROLE = 3 //决定制作者卡片是否好友可见的游戏角色（关闭了公开，好友可见）
        const val SELF_VISIBLE_ROLE = 4 //决定制作者卡片对自己可见的游戏角色（关闭了公开，自己可见）
        const val SERVER_ROLE_CARD_SWITCH_OFF = 5 //服务器开关状态，判断游戏角色对应的服务器是否不支持制作者卡片
        const val GAME_ROLE_CARD_SWITCH_OFF = 6 //游戏角色那里开关状态
        const val GAME_ROLE_DATA_NOT_FOUND = 7 //游戏角色那里查到该角色没有数据
        const val NOT_COOPERATIVE_USER = 8 //没有和这个游戏有合作关系的的用户
        const val ROLE_INVALID = 9 //角色数据不合法
        const val NO_AVAILABLE_ROLE_FOUND = 10 //自己可见时无可用角色
        const val ERROR = -1
    }
}
