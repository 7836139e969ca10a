package com.netease.gl.serviceim.business.team.utils;


/**
 * Implemented by SocialContactLogHelper.
 */
public interface ISocialContactLogHelper {

    void logClickUserPageFilter(String fromPage, String token, boolean isFilterEffect, String pageKey);

    void logClickUserPageFollow(String fromPage, String clickFeature);

    void logClickUserPageFollowTab(String followModule, String fromPage, String token);

    void logEnterExpose(String expected_match, String expected_subscribe, String certain_match, String certain_subscribe);

    void clkCbgKolWindow(String origin);

    void exposeCbgKolWindow(String origin);

    void logCall(String rechargeCallUid, String callFeature, String fromPage);

    void logPermissionDialog(String agreePermission, String keyPermission);

    void setFrom(String from, String pageId, String uid, String token);

    void logEnter();

    void logEnterReverse(String from, String pageId);

    void syncMatchNum(String matchNum);

    void setNew(boolean isNew);

    void setMatchNum(int num);

    void setLocationPermission(boolean result);

    void logClkEditUserPage(String extraInfo);

    void logMatchResult(String ext);

    void logMatchResult();
}
