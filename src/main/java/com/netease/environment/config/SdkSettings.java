/*
 * Process-wide static holder for SDK settings, read and written through static getters and
 * setters. Channel, debug mode, host, app key, token, user id, report flag and init time live only
 * in memory. The other flags and the rstr and drpf strings are also written to SettingsStore under
 * a short key, and their getters ask SettingsStore for that key with the in-memory field as the
 * fallback argument. A value saved earlier can therefore be returned even when the field still
 * holds its default. Each SettingsStore call passes getContext(), which stays null until
 * setContext has received a non-null context.
 */
package com.netease.environment.config;

import android.content.Context;

public class SdkSettings {
    private static String channel;
    private static boolean debugMode;
    private static Context context;
    private static long initTime;
    /**
     * Defaults of true here (also for un, t2s and sig) are what the matching getters pass as the
     * fallback while the field is unchanged.
     */
    private static boolean f2hEnabled = true;
    private static String host;
    private static boolean jitEnabled;
    private static boolean unEnabled = true;
    private static String appKey;
    private static boolean luEnabled;
    /**
     * Starts as an empty string rather than null, so getToken returns "" before setToken is
     * called.
     */
    private static String token = "";
    private static String userId;
    /**
     * Kept only in memory; UrlBuilder uses it to choose between the two init page paths.
     */
    private static boolean reportEnabled;
    private static String drpfToken = "";
    private static boolean t2sEnabled = true;
    /**
     * Default fallback for getRstrValue until setRstrValue overwrites both the field and the
     * stored "rstr" entry.
     */
    private static String rstrValue = "***";
    private static boolean sigEnabled = true;

    public static boolean isUnEnabled() {
        // The stored "un" entry is queried first; the unEnabled field (true by default) is only
        // the fallback argument.
        return SettingsStore.getBoolean(getContext(), "un", unEnabled);
    }

    public static String getUserId() {
        return userId;
    }

    public static void setInitTime(long initTimeValue) {
        initTime = initTimeValue;
    }

    public static void setContext(Context contextValue) {
        // A null argument is ignored, so any previously stored context stays in place.
        if(contextValue != null) {
            // Keeps the application context instead of the given one, so an Activity passed in is
            // not what the class holds.
            context = contextValue.getApplicationContext();
        }
    }

    public static void setToken(String tokenValue) {
        token = tokenValue;
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setChannel(String c) {
        channel = c;
    }

    public static void setT2sEnabled(boolean enabled) {
        t2sEnabled = enabled;
        // Assigns the field first and then persists the same value; isT2sEnabled reads from
        // SettingsStore, not from the field.
        SettingsStore.putBoolean(getContext(), "t2s", t2sEnabled);
    }

    public static String getToken() {
        return token;
    }

    public static void setHost(String contentHost) {
        host = contentHost;
    }

    public static void setSigEnabled(boolean enabled) {
        sigEnabled = enabled;
        SettingsStore.putBoolean(getContext(), "sig", enabled);
    }

    public static void setLuEnabled(boolean enabled) {
        luEnabled = enabled;
        SettingsStore.putBoolean(getContext(), "lu", enabled);
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getHost() {
        return host;
    }

    public static void setRstrValue(String rstr) {
        rstrValue = rstr;
        SettingsStore.putString(getContext(), "rstr", rstrValue);
    }

    public static void setF2hEnabled(boolean enabled) {
        f2hEnabled = enabled;
        SettingsStore.putBoolean(getContext(), "f2h", f2hEnabled);
    }

    public static long getInitTime() {
        return initTime;
    }

    public static void setUserId(String userId) {
        // The parameter shadows the static field, which is why the assignment needs the
        // class-qualified name.
        SdkSettings.userId = userId;
    }

    public static void setUnEnabled(boolean enabled) {
        unEnabled = enabled;
        SettingsStore.putBoolean(getContext(), "un", unEnabled);
    }

    public static String getDrpfToken() {
        // The value saved under "drpf" is requested first, with the field (initially "") as the
        // fallback.
        return SettingsStore.getString(getContext(), "drpf", drpfToken);
    }

    public static void setAppKey(String appKeyValue) {
        appKey = appKeyValue;
    }

    public static void setJitEnabled(boolean enabled) {
        jitEnabled = enabled;
        SettingsStore.putBoolean(getContext(), "jit", jitEnabled);
    }

    public static Context getContext() {
        // Returns null until setContext has been called with a non-null context.
        return context;
    }

    public static void setDrpfToken(String token) {
        drpfToken = token;
        // Stores the string under "drpf" so getDrpfToken can return it later through
        // SettingsStore.
        SettingsStore.putString(getContext(), "drpf", drpfToken);
    }

    public static void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isT2sEnabled() {
        return SettingsStore.getBoolean(getContext(), "t2s", t2sEnabled);
    }

    public static String getRstrValue() {
        return SettingsStore.getString(getContext(), "rstr", rstrValue);
    }

    public static boolean isLuEnabled() {
        return SettingsStore.getBoolean(getContext(), "lu", luEnabled);
    }

    public static boolean isReportEnabled() {
        // Unlike most other flags, this one is not persisted and resets to false with each new
        // process.
        return reportEnabled;
    }

    public static boolean isF2hEnabled() {
        return SettingsStore.getBoolean(getContext(), "f2h", f2hEnabled);
    }

    public static boolean isSigEnabled() {
        return SettingsStore.getBoolean(getContext(), "sig", sigEnabled);
    }

    public static boolean isJitEnabled() {
        return SettingsStore.getBoolean(getContext(), "jit", jitEnabled);
    }
}
