package com.netease.gl.serviceaccount.ui;

import java.util.Map;

public interface ILoginLogHelper {

    void clkLoginMaterialPop(String source, String action, String detail);

    void clkLoginPop(String source, Map<String, String> params, String action, String type);

    void clkProtocolPop(String source, String protocol, boolean agreed);

    void exposeLoginInButton(String source, String content);

    void exposeLoginPop(String source, Map<String, String> params, long time);

    void exposeProtocolPop(String source, String protocol);

    void exposeVerifyCodeError();

    void logClickLogin(String source, String type, String account, String result, String reason);

    void logClickLoginPageLoginButton(String source, String type, String value, int providerType);

    void logClkCCAccountLogin(String source, boolean success, String reason);

    void logClkLoginAffirmPersonalData(boolean firstChecked, boolean secondChecked, boolean thirdChecked, boolean fourthChecked);

    void logClkLoginCode(String source, String type);

    void logResultLoginPagePhoneGet(boolean success, String code, String message, int providerType);

    void logUrsLogin(String source, String type, String account, String result, String reason);

    void logUrsLogin(String source, String type, String account, String result, String reason, String extra);
}
