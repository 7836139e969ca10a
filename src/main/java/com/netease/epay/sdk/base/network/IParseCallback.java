package com.netease.epay.sdk.base.network;

/**
 * A response-parse callback that the host hands to HttpClient.setParseCallback; HttpClient keeps
 * one per class.
 */
public interface IParseCallback {
}
