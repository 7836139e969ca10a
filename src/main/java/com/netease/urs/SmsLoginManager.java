/*
 * Runs SMS-based phone login: sending a verification code with captcha handling, logging in with a
 * received code, and checking an upstream SMS. Each entry point reports an event and rejects empty
 * arguments with 660002 through the callback. It then builds a POST request and executes it only
 * once ModuleAccessor.callWhenInitialized runs its NFunc0. upMsg is state set through setUpMsg and
 * sent by checkUpSms, so it needs to be set before that call.
 */
package com.netease.urs;

import android.app.Activity;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.URSConfig;
import com.netease.urs.model.URSPhoneAccount;

import java.lang.ref.WeakReference;

public class SmsLoginManager extends BaseModule {
    private String upMsg; // 上行短信，用于手机号登录


    public SmsLoginManager(HttpInterceptorChain interceptorChain, IServiceKeeperMaster serviceKeeperMaster) {
        super(interceptorChain, serviceKeeperMaster);
    }

    public void checkUpSms(final String username, final TypedCallback<URSPhoneAccount> callback) {
        EventTracker2.create("UP_SMS_CHECK_START").username(username).put("checkUpSms", true).report(this.serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(username)) {
            // 校验不通过
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }
            return;
        }
        // upMsg is sent exactly as stored and is null if setUpMsg was never called.
        final HttpRequest2 request = new HttpRequest2()
                .path("/uns/sdk/login/mob/sms/v1/check")
                .withAuth(false)
                .param("username", username)
                .param("upMsg", upMsg)
                .post();
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.execute(request, callback);
            }
        });
    }

    public void loginWithSms(final String phone, final String sms, final TypedCallback<URSPhoneAccount> callback) {
        // The SMS code is masked as "***" in the event, or left null when sms is null, so the real
        // code never appears in tracking data.
        EventTracker2.create("START_LOGIN").loginType("PhoneSMS")
            .username(phone).put("checkUpSms", false)
            .put("SMSCode", sms == null ? null : "***")
            .report(this.serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(phone, sms)) {
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }
            return;
        }
        final HttpRequest2 request = new HttpRequest2()
                .path("/uns/sdk/login/mob/sms/v1/login")
                .withAuth(false)
                .param("username", phone)
                .param("smsCode", sms)
                .post();
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.execute(request, callback);
            }
        });
    }

    public void sendSms(String phone, final WeakReference<Activity> activity,
                        final TypedCallback<ReceiveSMSResult> call, CaptchaListener listener) {
        sendSmsWithCp(phone, activity, null, call, listener);
    }

    /**
     * sendSms reaches this method with cp set to null. The send response is handled by
     * CaptchaResultCallback2 rather than by call directly; it is built with call, listener, the
     * configured captcha builder, and a CaptchaResultCallback bound to this manager and phone.
     */
    void sendSmsWithCp(final String phone, final WeakReference<Activity> activity, final String cp,
                       final TypedCallback<ReceiveSMSResult> call,
                       CaptchaListener listener) {
        EventTracker2.create("SEND_SMS_START")
            .username(phone)
            .smsType("1")
            .report(serviceKeeperMaster);
        if (CommonUtils2.hasAnyEmpty(phone)) {
            if (call != null) {
                call.onFailure(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }
            return;
        }
        final URSConfig config;
        //获得配置
        try {
            // The config must be available because it supplies the captcha builder. If it cannot
            // be read, call fails with that exception and no request is sent.
            config = ModuleAccessor.getConfig(serviceKeeperMaster);
        } catch (URSException exp) {
            if (call != null) {
                call.onFailure(exp);
            }
            return;
        }
        //验证码结果后续处理器
        final TypedCallback captchaCallback = new CaptchaResultCallback2<>(serviceKeeperMaster,
                activity,
                config.getCaptchaConfigBuilder(),
                call,
                listener, new CaptchaResultCallback(this, phone, listener, activity, call));

        final HttpRequest2 request = new HttpRequest2()
                .path("/uns/sdk/login/mob/sms/v1/send")
                .withAuth(false)
                .param("username", phone)
                .post();
        // cp is added as a request extra only when it is non-null.
        if (cp != null) {
            request.addExtra("cp", cp);
        }
        // call is the failure target if initialization fails, while the request's own response
        // goes to captchaCallback.
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, call, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.execute(request, captchaCallback);
            }
        });
    }

    public void setUpMsg(String upMsg) {
        this.upMsg = upMsg;
    }

    @Override
    public void reset() {
    }

    @Override
    public void release() {
    }
}
