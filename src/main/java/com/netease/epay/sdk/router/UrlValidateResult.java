package com.netease.epay.sdk.router;

/**
 * Answer of valid_outer_url.htm: whether the url may be opened, and the url to open in its place.
 */
public class UrlValidateResult {
    public boolean legal;
    public String redirectUrl;
}
