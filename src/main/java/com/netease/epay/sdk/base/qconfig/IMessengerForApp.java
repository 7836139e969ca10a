package com.netease.epay.sdk.base.qconfig;

/**
 * What a host app's MessengerForSDK class implements: takes a message from the SDK and says
 * whether it was delivered.
 */
public interface IMessengerForApp {
    boolean send(String key, String value);
}
