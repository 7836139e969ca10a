/*
 * Declares the A/B experiment queries the app can make, leaving how results are fetched and stored
 * to an implementation. Most methods return a boolean, six return a String, and setIMTabV2,
 * saveABTestList and tryPrepareDeviceAbTestInfo return nothing. Many queries take a
 * caller-supplied defaultValue String. Methods marked @WorkerThread are meant for background
 * threads, and Android lint reports calls to them from code annotated as running on the main or UI
 * thread.
 */
package com.netease.gl.serviceconfig;

import androidx.annotation.WorkerThread;

import com.google.gson.JsonObject;

public interface IAbTestHelper {
    boolean isAdFriendTag();
    String getSquareHomeVideoAutoPlay(String defaultValue);
    String getSquareHomeVideoAutoPlayIntoFullScreen(String defaultValue);
    boolean isVideoPreload();
    boolean isNewRedBookSquareSidebar(String defaultValue);
    boolean isCircleStaggered(String defaultValue);
    boolean isSquareShowFriendInteractTagStaggered(String defaultValue);
    boolean isSpotLightShowFriendInteractTagStaggered();
    boolean isCircleContentWidgetStaggered(String defaultValue);
    boolean isRedBookCpsFloating();
    boolean isRedBookSquareHome(String defaultValue);
    String getRedBookSquareHomeV2Target(String defaultValue);
    boolean isHttpDns();
    boolean isMatchAppBottomAnchor();
    boolean isSquareMainPageHot();
    String getWelfareVipGiftBuff(String defaultBuff);
    boolean isMatchCommentAchievement();
    boolean isMatchCommentAchievementOnlyFirstComment();
    boolean isMatchVideoPublicRedDots();
    boolean isMatchVideoPublicSlideTask();
    boolean isMatchFeedQuickComment();
    boolean isDataSavingDownload(String defaultValue);
    boolean isMatchVideoDaBing(String defaultValue);
    boolean isMatchWxScrmP2PEntry();
    boolean isMatchVideoSleepTask(String defaultValue);
    boolean isMatchWidgetDaBing(String defaultValue);
    boolean isMatchContinuousCheckIn(String defaultValue);
    boolean isJJLScanNew();
    boolean isCbgKol();
    boolean isGameTabSearchResultEnhanced();
    boolean isGameTabSearchMainEnhanced();
    boolean isDownloadFloatingPic();
    boolean isVideoSquareHome(String defaultValue);
    boolean isMatchVideoContinueSignInTask();
    @WorkerThread
    boolean isJsonParseLog();
    boolean isInstallCancelRetentionV2();
    boolean isSquareChoiceData();
    boolean isPushV1();
    boolean isMyGameV2();
    boolean isIMV2();
    /**
     * Unlike the queries around it, this writes a value instead of reading one. Whether isIMV2
     * later reflects it depends on the implementation.
     */
    void setIMTabV2(boolean isIMV2);
    boolean isSystemWebView();
    boolean isVideoTabEntranceFullscreenAll();
    boolean isSupportGameAuth();
    boolean isVideoCountdownShow(String defaultValue);
    boolean isSearchAICardEnabled(String defaultValue);
    @WorkerThread
    boolean isNewUpdateStrategy(String defaultValue);
    @WorkerThread
    boolean isCircleRecommendUser();
    boolean showSquareComicTab();
    boolean isGameTabAiRecommendations();
    boolean searchDefaultScopeSquare(String defaultValue);
    boolean isStateMachineMatch();
    @WorkerThread
    boolean isRedDotAd();
    String getAdAlert();
    @WorkerThread
    String getLaunchAdButtonColor();
    boolean isNewMkeyMainPage();
    @WorkerThread
    boolean isSupportMkeySync();
    boolean isComicSearchResultHighlightEnabled();
    @WorkerThread
    boolean isCommunityChoicePopups();
    boolean isRedPacketSendEntrance();
    boolean isRedPacketGetEntrance();
    boolean isChatroomRedPacketSendEntrance();

    /**
     * 有些结果只取第一次，后续需要保持稳定的ab结果的可以调用此接口
     *
     * @param defaultValue defaultValue
     * @param newAb        新AB标签
     * @param oldAb        旧AB标签
     * @return 从磁盘上记录的第一次结果
     */
    boolean isMatchABTest(boolean defaultValue, String newAb, String oldAb);

    /**
     * Receives experiment data as an already-parsed Gson JsonObject rather than a raw string,
     * along with a separate defaultValue String.
     */
    void saveABTestList(JsonObject jsonObject, String defaultValue);

    /**
     * 有些结果只取第一次，后续需要保持稳定的ab结果的可以调用此接口
     *
     * @param defaultValue  defaultValue
     * @param newAb         新AB标签
     * @param oldAb         旧AB标签
     * @param defaultAbType 默认AB类型
     * @return 从磁盘上记录的第一次结果
     */
    boolean isMatchABTest(boolean defaultValue, String newAb, String oldAb,String defaultAbType);

    /**
     * Takes no arguments and returns nothing, so callers learn nothing about the outcome from the
     * call itself.
     */
    void tryPrepareDeviceAbTestInfo();
}
