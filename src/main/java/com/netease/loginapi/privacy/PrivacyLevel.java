package com.netease.loginapi.privacy;

/**
 * How much device information the login SDK may read: LOOSE (device ids allowed), BASE (no
 * device ids) or STRICT (no device information at all).
 */
public enum PrivacyLevel {
    LOOSE,
    BASE,
    STRICT
}
