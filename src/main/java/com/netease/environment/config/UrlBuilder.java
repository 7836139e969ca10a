/*
 * Builds the HTTPS init page URL from the SdkSettings host and app key, using the p2 path when
 * reporting is on.
 */
package com.netease.environment.config;

public class UrlBuilder {
    public static String buildInitUrl() {
        String baseInitPath = "https://" + (SdkSettings.isReportEnabled() ? (SdkSettings.getHost() + "/initbox_p2_android_" + SdkSettings.getAppKey()) : (SdkSettings.getHost() + "/initbox_android_" + SdkSettings.getAppKey()));
        String ext = ".html";
        // In debug mode the suffix becomes "test.html", so key "k" gives
        // ".../initbox_android_ktest.html".
        if (SdkSettings.isDebugMode()) ext = "test.html";
        return baseInitPath + ext;
    }
}
