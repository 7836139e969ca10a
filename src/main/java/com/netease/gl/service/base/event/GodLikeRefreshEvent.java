/*
 * Bundles many independent refresh flags into one mutable event: the sender sets whichever public
 * fields apply after construction, and a receiver reads them. A few fields carry payloads instead
 * of flags: the raw maps, a comic column id and a comic collect status. Every boolean left
 * unassigned stays false.
 */
package com.netease.gl.service.base.event;

import java.util.Map;

/**
 * The Map fields are declared without type parameters, so raw-type warnings are suppressed for the
 * whole class.
 */
@SuppressWarnings("rawtypes")
public class GodLikeRefreshEvent {
    public boolean updateAutoUpdateSwitch = false;
    public boolean reloadWebview;
    public boolean notifyLogoff;
    public boolean notifyEmailReLogin;
    public boolean updateHead;
    public boolean updateVipLevel;
    public boolean updateVipCurrencySign;
    public Map updateVipCurrencySignMap;
    public boolean updateSuitId;
    public boolean updateCreatorActivity;
    public boolean updateActCurrency;
    public boolean updateMedal;
    public boolean updateRewardBagStatus;
    public boolean updateImUserProfile;
    public boolean updateCircleRole;
    public boolean updateStartGroupJoinApplyCount;
    public boolean updateChatBubble;
    public boolean updateMineTabTips;
    public boolean updateExp;
    public boolean updateMatch;
    public boolean updateCircleSign;
    public Map circleSignMap;
    public boolean updateMapSheet;
    public boolean refreshThirdAuth;
    public boolean updateU5MapCollection;
    public boolean hideHarryPotterGuide;
    public boolean selectAiImageTemplate;
    public boolean updateDualMetrics;
    public boolean updateHearthstoneCardPack;
    public boolean updateAct;
    public boolean updatePreBuildGang;
    public boolean updateGameNewVersionOrder;
    public boolean updatePersonalInfoList;
    public boolean updateAddress;
    public boolean syncDouyinFeedFinished;
    public String comicColumnId;
    public boolean updateComicCollectStatus = false;
    public boolean updateVideoFlatBread;
    public boolean updateWebViewWidthOrHeight;
    public boolean playTabSvgaFromUrl = false;
    public boolean userNoticeAgreed;
    /**
     * Defaults to 0 when unassigned, so this field alone cannot tell an unset status apart from a
     * real status of 0.
     */
    public int comicCollectStatus;
    public Map collectActionMap;
    public Map paramMap;
}
