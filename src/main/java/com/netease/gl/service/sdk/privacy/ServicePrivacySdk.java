package com.netease.gl.service.sdk.privacy;

import android.content.Context;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * 隐私协议：用户是否同意了用户协议、同意的协议版本与 App 版本。
 */
public interface ServicePrivacySdk {

    boolean check();

    boolean checkAgreeUserAgreement(Context context);

    boolean checkAgreeUserAgreement();

    void updateAgreeVersionLaunch(AppConfigEntity config);

    void updateAgreeVersion(AppConfigEntity config);

    void agreeUserAgreement();

    long getCurrentAgreeVersion();

    void saveAgreeAppVersion();

    String getAgreeAppVersion();
}
