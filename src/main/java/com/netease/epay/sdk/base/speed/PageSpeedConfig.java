package com.netease.epay.sdk.base.speed;

import java.util.List;

/**
 * Which page a business's speed is measured on, the apis that page waits for, and the optional
 * ones (one entry of the speed manager's config).
 */
public class PageSpeedConfig {
    public String bizType;
    public String page;
    public List<String> apiList;
    public List<String> optApiList;
}
