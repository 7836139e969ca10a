package com.netease.epay.sdk.pay.mmodel;

/**
 * Answer of confirming a pay scheme: the scheme's id and the page to go on to.
 */
public class ConfirmPaySchemeResp {
    public String paySchemaId;
    public String redirectUrl;
}
