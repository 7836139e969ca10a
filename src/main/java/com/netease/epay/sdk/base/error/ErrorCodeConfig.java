package com.netease.epay.sdk.base.error;

/**
 * One configured error code: the code the server sends, the code shown for it, and its level.
 */
public class ErrorCodeConfig {
    public String code;
    public String mappingCode;
    public String level;
}
