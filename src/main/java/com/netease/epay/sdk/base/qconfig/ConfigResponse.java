package com.netease.epay.sdk.base.qconfig;

import java.util.List;

/**
 * The answer of query_config.data: the entries whose value changed.
 */
public class ConfigResponse {
    public List<ConfigObj> configInfos;
}
