package com.netease.epay.sdk.router.biz;

import org.json.JSONObject;

/**
 * Reads a business command and its arguments out of a URL.
 */
public interface IBizParser {
    String parseBiz();

    JSONObject parseBizParams();
}
