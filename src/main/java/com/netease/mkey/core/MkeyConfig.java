package com.netease.mkey.core;

/**
 * The key's settings issued by the pay platform.
 */
public final class MkeyConfig {
    private MkeyConfig() {
    }

    /**
     * The app key the pay platform issued for the key's wallet. It is not part of the source; with
     * none the wallet pages are refused.
     */
    public static final String MkeyAppKey = null;
}
