package com.netease.urs.constants;

/**
 * The SDK's stored values, each under its key name in the SDK's (encrypted) preferences.
 */
public enum SpKey {
    APP_ID("app_id"),
    TOKEN("token"),
    USERNAME("username"),
    ALIASUSER("aliasuser"),
    HAS_PASSWORD("has_password"),
    MIGRATE_TAG("migrate_tag"),
    URS_VERSION_NAME("urs_version_name"),
    CALCULATION_VERIFICATION_APIS("cv_apis"),
    CALCULATION_VERIFICATION_PUZZLE_CACHES("cv_puzzle_caches"),
    CALCULATION_VERIFICATION_SID("cv_sid"),
    CALCULATION_VERIFICATION_SWITCH("cv_switch"),
    CALCULATION_VERIFICATION_TIMEOUT("cv_timeout");

    private final String keyName;

    SpKey(String keyName) {
        this.keyName = keyName;
    }

    public String getKeyName() {
        return keyName;
    }
}
