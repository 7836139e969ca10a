/*
 * Declares logging hooks for game-center pages: exposures and clicks on game cards, the community,
 * welfare and service sections, tabs and entry buttons. Apart from
 * logExpGameCenterDetailCommunityMore, every parameter is non-null, so callers must resolve ids
 * before logging.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.bean.OtherInfo

interface IGameCenterLoggerTrans {
    fun exposure_game_center_game_card_general(pageId:String, communityId: String)

    //入参为 otherInfo
    fun clk_game_center_community_subscribe_content(pageId:String, communityId: String, otherInfo: OtherInfo)

    fun exposure_game_service(pageId:String, appKey:String, bagCount:String)

    fun clk_game_service_task(communityId:String, bagId:String, url:String)

    fun clk_game_service_content(pageId:String, communityId: String)

    fun clk_game_center_detail_community(pageId:String, feedId:String, communityId: String)

    /**
     * stayTime is a Long whose unit the interface does not fix, so callers and the implementation
     * must agree on it.
     */
    fun clk_game_center_tab(pageId:String, tabName:String, stayTime:Long)

    fun exposure_game_center_hot_feed(pageId:String, feedId:String, communityId: String)

    fun clk_game_center_home_page_tab(tabName:String)

    fun logExpGameCenterDetailBriefInfo(pageId: String, communityId: String)
    fun logClkGameCenterDetailBriefInfoMore(pageId: String, communityId: String)

    fun logExpGameCenterDetailCommunity(pageId: String, communityId: String)
    /**
     * Accepts null pageId and communityId, unlike the matching click call below, which requires
     * both to be non-null.
     */
    fun logExpGameCenterDetailCommunityMore(pageId: String?, communityId: String?, locationType: String)
    fun logClkGameCenterDetailCommunityMore(pageId: String, communityId: String, locationType: String)

    fun logExpGameCenterDetailWelfare(pageId: String, communityId: String)
    fun logClkGameCenterDetailWelfareButton(pageId: String, communityId: String, buttonType: String)

    //参数：page_id btn_type
    fun exposure_game_detail_page_entry(pageId:String, btnType:String)

    fun exposure_game_center_game_subscribe_card(pageId:String, communityId:String, tabName:String)
}
