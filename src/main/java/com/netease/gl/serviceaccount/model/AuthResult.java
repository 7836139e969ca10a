/*
 * Defines the contract for an authentication result: a settable numeric code, sub-code and stage,
 * a read-only message, an untyped detail object, and boolean queries each implementation answers.
 * The int constants are fixed values for stages and result codes.
 */
package com.netease.gl.serviceaccount.model;

public interface AuthResult {

    int EMPTY = -1;
    int START = 0;

    int URS_API = 1;
    int URS = 2;
    int GL = 3;
    int ONEKEY = 4;
    int TICKET = 5;

    /**
     * 手机号未绑定使用邮箱登录
     */
    int CODE_MAIL_URS_LOGIN_NEW_DEVICE = 5051;

    /**
     * 手机未绑定的登录检测
     */
    int UN_BIND_PHONE_CHECK = 5059;

    /**
     * 未绑定密保手机，点了后强制要求绑定密保手机
     */
    int CODE_NO_BIND_SAFETY_MOBILE = 5751;

    /**
     * 账号注销登录(即：无效)
     */
    int CODE_LOGOFF = 5050;
    
    /**
     * 前置认证接口关闭
     */
    int CODE_CAPTCHA_CLOSE = -76;

    int getCode();

    void setCode(int code);

    int getSubCode();

    void setSubCode(int subCode);

    String getMsg();

    int getStage();

    void setStage(int stage);

    /**
     * Any Object is accepted, so the implementation decides what is kept and getDetailMsg hands it
     * back untyped.
     */
    void setDetailMsg(Object errorInfo);

    Object getDetailMsg();

    boolean isSuccess();

    boolean isMobile();

    boolean isStart();

    boolean isForbidden();

    boolean isNotSupportTip();

    boolean isInternationalMobile();
}
