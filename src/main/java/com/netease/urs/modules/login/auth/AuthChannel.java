package com.netease.urs.modules.login.auth;

/**
 * The third-party channels a login can be authorised through.
 */
public enum AuthChannel {
    WEIXIN,
    QQ,
    SINAWEIBO,
    ALIPAY,
    UNKNOWN
}
