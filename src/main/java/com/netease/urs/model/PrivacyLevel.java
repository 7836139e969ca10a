package com.netease.urs.model;

/**
 * The SDK's privacy level (see com.netease.loginapi.privacy.PrivacyLevel): only LOOSE may read
 * device ids.
 */
public enum PrivacyLevel {
    LOOSE,
    BASIC,
    STRICT;

    public boolean isLooseLevel() {
        return this == LOOSE;
    }
}
