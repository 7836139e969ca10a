package com.netease.epay.sdk.base.qconfig;

import java.util.List;

/**
 * A config the host app hands the SDK through its ConfigForSDK class: the urls that go over the
 * secure channel.
 */
public class ConfigResponseFromApp {
    public List<String> securityUrls;
}
