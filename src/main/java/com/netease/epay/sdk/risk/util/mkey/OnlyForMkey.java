package com.netease.epay.sdk.risk.util.mkey;

/** Holds the one mobile-key listener that the host app registers, for the risk check to ask for a password. */
public final class OnlyForMkey {

    private static final OnlyForMkey INSTANCE = new OnlyForMkey();

    private volatile GeneralMkeyEpayCalledListener listener;

    private OnlyForMkey() {
    }

    public static OnlyForMkey getInstance() {
        return INSTANCE;
    }

    public void registMkeyCalledListener(GeneralMkeyEpayCalledListener listener) {
        this.listener = listener;
    }

    public void unregistMkeyCalledListener() {
        this.listener = null;
    }

    /** The password the registered mobile key gives now, or null without one. */
    public String callMkey() {
        GeneralMkeyEpayCalledListener l = listener;
        return l == null ? null : l.called();
    }
}
