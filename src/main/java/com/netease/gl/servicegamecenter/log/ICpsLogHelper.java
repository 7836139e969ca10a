/*
 * Declares the logging operations a CPS log helper must supply, together with shared event-name
 * strings and reason codes. All methods take String arguments, except logPopupErrorReason, which
 * also takes an AdData, and only getDefaultIfEmpty returns a value.
 */
package com.netease.gl.servicegamecenter.log;

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;

public interface ICpsLogHelper {

    /**
     * Event names are exposed as constants so that every caller and implementation uses the same
     * spelling.
     */
    String EXPOSURE_COMMUNITY_DOWNLOAD_BUTTON = "exposure_community_download_button";
    String EXPOSURE_COMMUNITY_UPDATE_BUTTON = "exposure_community_update_button";
    String EXPOSURE_WIFI_DOWNLOAD_NOTICE = "exposure_wifi_download_notice";
    String CLK_BIND_WECHAT_NOTICE = "clk_bind_wechat_notice";
    String EXPOSURE_BIND_WECHAT_NOTICE = "exposure_bind_wechat_notice";
    String CLK_WIFI_DOWNLOAD_NOTICE = "clk_wifi_download_notice";
    String CLK_COMMUNITY_DOWNLOAD_BUTTON = "clk_community_download_button";
    String CLK_COMMUNITY_UPDATE_BUTTON = "clk_community_update_button";
    String CLK_GAME_CENTER_MYSUB_AUTO_DOWNLOAD = "clk_game_center_mysub_auto_download";

    String RESULT_COMMUNITY_UPDATE_POPUS = "result_community_update_popus";

    /**
     * Reason codes are Strings rather than ints, so they must be compared with equals; the defined
     * set is 1, 2, 3, 4, 6 and 8.
     */
    String REASON_NO_AUTH = "1";
    String REASON_DO_NOT_DISTURB_CD = "2";
    String REASON_REQUEST_FAIL = "3";
    String REASON_CONFIG_DATA_ERROR = "4";
    String REASON_EXPOSED = "6";
    String REASON_CPS_TYPE_NEWEST_VERSION = "8";

    void logEvent(String eventName, String chamber, String columnName);

    void logEventWithPageId(String pageId, String chamber);

    void logAutoDownloadOp(String isOpen);

    void logCommunityUpdateBtn(String column, String source, String status, String errorCode, String isAutoDownload, String extraParams);

    void logGameCircleHeaderWithPageId(String pageId, String circleType, String circleId, String headerType, String deeplink, String hasPopup, String highLightedTitle);

    /**
     * The only method taking a non-String argument: an AdData passed between the popup type and
     * the reason string.
     */
    void logPopupErrorReason(String popUpType, AdData adData, String reason);

    void logResultCommunityUpdatePopus(String status, String errorCode, String containerId, String columnName, String clickType, String isAutoDownload);

    void clk_community_game_download_popups(String containerId, String columnName, String status, String gameId, String eventVersion, String extraParams);

    /**
     * The only method with a return value; what it returns for null or empty input is left to each
     * implementation.
     */
    String getDefaultIfEmpty(String param);

}
