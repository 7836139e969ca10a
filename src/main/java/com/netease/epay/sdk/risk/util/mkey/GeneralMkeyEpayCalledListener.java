package com.netease.epay.sdk.risk.util.mkey;

/** The host's mobile key: asked by the pay SDK's risk check for the current one-time password (null for none). */
public interface GeneralMkeyEpayCalledListener {
    String called();
}
