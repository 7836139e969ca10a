package com.netease.epay.sdk.base.model;

import java.util.List;

/**
 * The rate limits of bridge calls (SDK_H5C_HYBRID_CALL_CONFIG): commands that are never limited,
 * rules per command (optionally only on pages whose id starts with one of pages) and the rule for
 * every other call. Gson fills it from the config.
 */
public class HybridRateLimeConfig {
    public List<String> whitelist;
    public List<RateLimitRule> rules;
    public RateLimitRule global;

    public static class RateLimitRule {
        public String api;
        public Boolean enabled;
        public List<String> pages;
        /** The length of one counting window, in seconds. */
        public long windowSec;
        /** The calls allowed in one window. */
        public int maxCalls;
    }
}
