package com.netease.urs;

/**
 * Whether the SDK's buffered logs may be sent now. Nothing in the SDK holds them back, so they
 * always may.
 */
public final class UploadGate {
    private UploadGate() {
    }

    public static boolean isUploadAllowed() {
        return true;
    }
}
