/*
 * Sends mail-account login, SMS-code and secondary-verification requests through the shared
 * request executor, each only after the init module confirms initialization. Every entry point
 * first reports a tracking event. It then validates its inputs and, on empty values, fails the
 * callback with 660002 without sending anything. Login encodes the password unless it is already
 * an MD5 value. It also wraps the caller's callback in CaptchaResultCallback2 together with a
 * MailLoginTask, so a captcha demand from the server is handled before the caller sees a result.
 */
package com.netease.urs;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.model.MailAccount;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.URSConfig;

import java.lang.ref.WeakReference;

public class MailLoginModule extends BaseModule {
    /**
     * Domains after the last "@" for which a long password is encoded in full rather than cut.
     */
    private static final String[] mailDomains = new String[]{"126.com", "188.com", "vip.163.com"};

    public MailLoginModule(HttpInterceptorChain requestExecutor, IServiceKeeperMaster serviceKeeperMaster) {
        super(requestExecutor, serviceKeeperMaster);
    }

    @Override
    public void init() {
    }

    @Override
    public void release() {
    }

    /**
     * Cuts the password to its first 16 characters only when it is longer than 16 and the identity
     * contains an "@" whose domain is not in mailDomains. For example, a 20-character password
     * with an unlisted domain encodes 16 characters. With "126.com", or with no "@", all 20 are
     * encoded.
     */
    private String encryptPassword(String identity, String password) {
        // Passwords of 16 characters or fewer are never cut, and an empty identity or password
        // skips the domain check entirely.
        if (TextUtils.isEmpty(identity) || TextUtils.isEmpty(password) ||
                password.length() <= 16) {
            return PasswordEncoder.encode(password);
        }
        // lastIndexOf makes only the text after the final "@" count as the domain.
        int position = identity.lastIndexOf("@");
        if (position != -1) {
            String domain = identity.substring(position + 1);
            // 如果域名为网易邮箱，不截取密码
            if (CommonUtils2.contains(domain, mailDomains)) {
                return PasswordEncoder.encode(password);
            }
            // 密码截取16位
            password = password.substring(0, 16);
            return PasswordEncoder.encode(password);
        }
        return PasswordEncoder.encode(password);
    }

    public void sendSmsCode(String ticket, final TypedCallback<ReceiveSMSResult> callback) {
        EventTracker2.event("SEND_SMS_START")
                .step("2")
                .put("ticket", ticket)
                .report(serviceKeeperMaster);
        // Checked after the start event, so an empty ticket is still tracked before the call
        // fails.
        if (CommonUtils2.hasAnyEmpty(ticket)) {
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "ticket不能为空"));
            }
            return;
        }
        final HttpRequest2 request = new HttpRequest2().path("/uns/sdk/login/mail/pwd/v1/send")
                .secure(false)
                .query("ticket", ticket)
                .build();
        // The request is built now but sent only once initialization succeeds; a missing init
        // module fails the callback with 669013 instead.
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.send(request, callback);
            }
        });
    }

    public void loginWithEmail(@NonNull String identity, @NonNull String password, boolean isMD5
            , @NonNull final WeakReference<Activity> activityRef, final TypedCallback<MailAccount> callback, final CaptchaListener listener) {
        // Passes a null guard value, so no "cp" parameter is sent.
        loginWithEmailAndCp(identity, password, isMD5 , activityRef, null, callback, listener);
    }

    void loginWithEmailAndCp(@NonNull String identity, @NonNull String password, boolean isMD5, @NonNull final WeakReference<Activity> activityRef
            , String guardRaw, final TypedCallback<MailAccount> callback, final CaptchaListener listener) {

        EventTracker2.event("START_LOGIN")
                .method("EmailPwd")
                .account(identity)
                .put("isMD5", isMD5)
                .report(serviceKeeperMaster);

        if (CommonUtils2.hasAnyEmpty(identity, password)) {
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "邮箱、密码不能为空"));
            }
            return;
        }

        // A missing config fails the callback with the URSException from getConfig and sends
        // nothing.
        URSConfig config;
        try {
            config = ModuleAccessor.getConfig(serviceKeeperMaster);
        } catch (URSException e) {
            if (callback != null) {
                callback.onFailure(e);
            }

            return;
        }

        // Handed to the wrapper, which sets mode, id and listener on it; when it is null, the
        // wrapper creates a default builder.
        final CaptchaConfiguration.Builder builder = config.getCaptchaConfigBuilder();
        // With isMD5 true the password is sent as given; encryptPassword is skipped.
        String encryptPassword = !isMD5 ? encryptPassword(identity, password) : password;

        // Gets the raw password and the isMD5 flag, not the encoded value, and serves as the
        // wrapper's captcha callback.
        final MailLoginTask loginTask = new MailLoginTask(this, identity, password, isMD5, listener, activityRef, callback);
        // Because of this wrapper, a 12010 response opens a captcha on the activity before
        // anything reaches the caller; other results pass straight to callback.
        final TypedCallback<MailAccount> wrapped = new CaptchaResultCallback2<>(
                serviceKeeperMaster, activityRef, builder, callback, listener, loginTask);

        final HttpRequest2 request = new HttpRequest2().path("/uns/sdk/login/mail/pwd/v1/login")
                .secure(false)
                .query("username", identity)
                .query("pwd", encryptPassword)
                .build();
        // "cp" is added only when a guard value is supplied, which the public loginWithEmail never
        // does.
        if (guardRaw != null) {
            request.param("cp", guardRaw);
        }
        // A missing init module is reported to the unwrapped callback, while the request's result
        // goes through wrapped.
        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.send(request, wrapped);
            }
        });
    }

    public void verifySecondaryCertification(String ticket,  boolean checkUpSms, String sMSCode, final TypedCallback<Object> callback) {
        EventTracker2.event("SECONDARY_CERTIFICATION_START")
                .put("checkUpSms", checkUpSms)
                .put("ticket", ticket)
                .put("SMSCode", sMSCode)
                .report(serviceKeeperMaster);
        // The SMS code is required only when checkUpSms is false; with checkUpSms true an empty
        // code is accepted and sent as it is.
        if (TextUtils.isEmpty(ticket) || (!checkUpSms && TextUtils.isEmpty(sMSCode))) {
            if (callback != null) {
                callback.onFailure(URSException.create(660002, "参数不能为空，请传入有效参数！"));
            }
            return;
        }
        // Unlike the send and login requests, this one does not call secure(false), so it keeps
        // HttpRequest2's default.
        final HttpRequest2 request = new HttpRequest2().path("/uns/sdk/login/mail/pwd/v1/verify")
                .query("checkUpSms", checkUpSms)
                .query("ticket", ticket)
                .query("verifyCode", sMSCode)
                .build();

        ModuleAccessor.callWhenInitialized(serviceKeeperMaster, callback, new NFunc0() {
            @Override
            public void call() {
                requestExecutor.send(request, callback);
            }
        });
    }
}
