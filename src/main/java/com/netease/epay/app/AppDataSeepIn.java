package com.netease.epay.app;

/**
 * Values the host app hands to the pay SDK (multi-open state and the main app's hash), with a
 * version that moves when they change. This app hands in none: every value is absent and the
 * version stays 0.
 */
public final class AppDataSeepIn {
    private AppDataSeepIn() {
    }

    public static String read(String key) {
        return null;
    }

    public static int seepVersion() {
        return 0;
    }
}
