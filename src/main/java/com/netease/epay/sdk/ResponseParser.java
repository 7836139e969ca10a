package com.netease.epay.sdk;

/**
 * The parser SdkInit is handed for the pay server's answers. The SDK's requests read their
 * answers through their own callbacks, so it holds no state of its own.
 */
public class ResponseParser {
}
