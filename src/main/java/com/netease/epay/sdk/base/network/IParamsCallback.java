package com.netease.epay.sdk.base.network;

import org.json.JSONObject;

/**
 * Builds a request's parameters when the request is sent, not when it is made.
 */
public interface IParamsCallback {

    JSONObject getJsonObject();
}
