package com.netease.loginapi.expose.vo;

import android.app.Activity;

import com.netease.loginapi.expose.Reserved;
import com.netease.nis.captcha.CaptchaConfiguration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * What a call needs to show a behaviour captcha: the captcha's settings (null: the SDK's own) and
 * the screen to show it on, held weakly.
 */
public class URSCaptchaConfiguration implements Reserved {
    private final CaptchaConfiguration.Builder builder;
    private final WeakReference<Activity> activityRef;

    private URSCaptchaConfiguration(CaptchaConfiguration.Builder builder, Activity activity) {
        this.builder = builder;
        this.activityRef = new WeakReference<>(activity);
    }

    public static URSCaptchaConfiguration createCaptchaConfigurationBuilder(CaptchaConfiguration.Builder builder, Activity activity) {
        return new URSCaptchaConfiguration(builder, activity);
    }

    public CaptchaConfiguration.Builder getBuilder() {
        return builder;
    }

    public Reference<Activity> getActivityRef() {
        return activityRef;
    }
}
