package com.netease.oauth.expose;

/**
 * The settings of one third-party channel as the product hands them to {@code URSOauth.setup}; each
 * becomes the SDK's own config.
 */
public abstract class AuthConfig {

    public abstract com.netease.urs.modules.login.auth.AuthConfig convert();

    /** The channels, each with its code (the code that picks its API in URSOauth). */
    public enum AuthChannel {
        ALIPAY(0),
        QQ(1),
        SINAWEIBO(3),
        WEIXIN(13),
        QQ_UNIONID(29),
        ALIPAY_V2(103);

        public final int code;

        AuthChannel(int code) {
            this.code = code;
        }
    }
}
