/*
 * Forwards game-center exposure and click logging calls to GameCenterLogger through the
 * IGameCenterLoggerTrans interface, so callers can depend on the interface instead of on the
 * logger itself. Each method hands its arguments, unchanged and in the same order, to the
 * GameCenterLogger method of the same name, and returns nothing of its own. The object keeps no
 * state and checks nothing, so no call order is required, and any validation or formatting is left
 * to GameCenterLogger.
 */
package com.netease.gl.servicegamecenter.log

import com.netease.gl.servicegamecenter.bean.OtherInfo

/**
 *
 * @desc : 游戏中心 log 对外接口，转发给 GameCenterLogger
 *
 */
object GameCenterLoggerTrans : IGameCenterLoggerTrans {
    override fun logExpGameCenterDetailBriefInfo(pageId: String, communityId: String) {
        GameCenterLogger.logExpGameCenterDetailBriefInfo(pageId, communityId)
    }

    override fun logExpGameCenterDetailCommunity(pageId: String, communityId: String) {
        GameCenterLogger.logExpGameCenterDetailCommunity(pageId, communityId)
    }

    /**
     * Unlike the other methods here, pageId and communityId are nullable and are passed through as
     * they are, so a null reaches GameCenterLogger. The click counterpart,
     * logClkGameCenterDetailCommunityMore, requires both to be non-null.
     */
    override fun logExpGameCenterDetailCommunityMore(pageId: String?, communityId: String?, locationType: String) {
        GameCenterLogger.logExpGameCenterDetailCommunityMore(pageId, communityId, locationType)
    }

    override fun logExpGameCenterDetailWelfare(pageId: String, communityId: String) {
        GameCenterLogger.logExpGameCenterDetailWelfare(pageId, communityId)
    }

    /**
     * bagCount is passed as a String rather than a number, so any conversion is up to the caller.
     */
    override fun exposure_game_service(pageId: String, appKey: String, bagCount: String) {
        GameCenterLogger.exposure_game_service(pageId, appKey, bagCount)
    }

    override fun logClkGameCenterDetailBriefInfoMore(pageId: String, communityId: String) {
        GameCenterLogger.logClkGameCenterDetailBriefInfoMore(pageId, communityId)
    }

    override fun logClkGameCenterDetailWelfareButton(pageId: String, communityId: String, buttonType: String) {
        GameCenterLogger.logClkGameCenterDetailWelfareButton(pageId, communityId, buttonType)
    }

    override fun logClkGameCenterDetailCommunityMore(pageId: String, communityId: String, locationType: String) {
        GameCenterLogger.logClkGameCenterDetailCommunityMore(pageId, communityId, locationType)
    }

    override fun clk_game_service_content(pageId: String, communityId: String) {
        GameCenterLogger.clk_game_service_content(pageId, communityId)
    }

    /**
     * This event carries no pageId and is keyed by communityId, bagId and url instead.
     */
    override fun clk_game_service_task(communityId: String, bagId: String, url: String) {
        GameCenterLogger.clk_game_service_task(communityId, bagId, url)
    }

    /**
     * otherInfo is handed over as the same OtherInfo reference the caller passed, without a copy.
     */
    override fun clk_game_center_community_subscribe_content(pageId: String, communityId: String, otherInfo: OtherInfo) {
        GameCenterLogger.clk_game_center_community_subscribe_content(pageId, communityId, otherInfo)
    }

    override fun exposure_game_center_game_card_general(pageId: String, communityId: String) {
        GameCenterLogger.exposure_game_center_game_card_general(pageId, communityId)
    }

    override fun exposure_game_center_hot_feed(pageId: String, feedId: String, communityId: String) {
        GameCenterLogger.exposure_game_center_hot_feed(pageId, feedId, communityId)
    }

    /**
     * stayTime is forwarded as a Long with no conversion, so its unit is whatever the caller
     * measured.
     */
    override fun clk_game_center_tab(pageId: String, tabName: String, stayTime: Long) {
        GameCenterLogger.clk_game_center_tab(pageId, tabName, stayTime)
    }

    override fun clk_game_center_detail_community(pageId: String, feedId: String, communityId: String) {
        GameCenterLogger.clk_game_center_detail_community(pageId, feedId, communityId)
    }

    override fun exposure_game_center_game_subscribe_card(pageId: String, communityId: String, tabName: String) {
        GameCenterLogger.exposure_game_center_game_subscribe_card(pageId, communityId, tabName)
    }

    /**
     * Only the tab name is sent; no page or community id goes with this event.
     */
    override fun clk_game_center_home_page_tab(tabName: String) {
        GameCenterLogger.clk_game_center_home_page_tab(tabName)
    }

    override fun exposure_game_detail_page_entry(pageId: String, btnType: String) {
        GameCenterLogger.exposure_game_detail_page_entry(pageId, btnType)
    }
}
