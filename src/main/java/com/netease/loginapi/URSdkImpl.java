/*
 * Implements the URSAPIs facade by turning each public request into a call on the shared
 * URSInstance. Each call wraps the caller's URSAPIBuilder in a CallbackAdapter, whose parseResult
 * reshapes the raw model into the value object reported back. Request methods return the URSAPI
 * code of the operation at once rather than a result; the outcome travels through the adapter.
 * Token-based calls fall back to the token in NEConfig when none is passed. The deprecated error
 * half maps error codes and URSErrorInfo payloads to toasts, alert dialogs and WebviewActivity
 * pages, and reads userName, which only the mail-login path sets.
 */
package com.netease.loginapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.loginapi.expose.Reserved;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSAPIs;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.MobileRegisterInfo;
import com.netease.loginapi.expose.vo.MobileSecureCenter;
import com.netease.loginapi.expose.vo.MobileSecureCenterUrlConfig;
import com.netease.loginapi.expose.vo.SmsUnlockCode;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.loginapi.expose.vo.URSErrorInfo;
import com.netease.loginapi.expose.vo.URSMailAccount;
import com.netease.loginapi.expose.vo.WebTicket;
import com.netease.loginapi.library.vo.QueryPhoneExistResult;
import com.netease.loginapi.library.vo.RAquireSmsCode;
import com.netease.loginapi.library.vo.SecondCheck;
import com.netease.loginapi.ursuiwidget.activity.WebviewActivity;
import com.netease.loginapi.ursuiwidget.dialog.DialogBuilder;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.URSInstance;
import com.netease.urs.model.CheckTokenResult;
import com.netease.urs.model.LoginResult;
import com.netease.urs.model.MailAccount;
import com.netease.urs.model.PhoneAccountCheckResult;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.Token2Ticket;
import com.netease.urs.model.URSPhoneAccount;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Locale;

/**
 * Apart from userName, every field is fixed at construction from the builder, so one instance
 * serves any number of requests.
 */
public final class URSdkImpl implements URSAPIs {

    /**
     * Kept as the application context so the instance holds no Activity reference; toasts are
     * shown through it.
     */
    private final Context appContext;
    /**
     * Source of the default token, user name, account type and product used by the overloads and
     * the error URLs.
     */
    private final NEConfig config;
    private final URSAPIBuilder apiBuilder;
    /**
     * Performs every remote operation in this class; taken from the builder, so it is shared with
     * whatever else uses that builder.
     */
    private final URSInstance ursInstance;

    /**
     * A null context falls back to URSdk.getContext(); the builder must be non-null because its
     * config and instance are read here.
     */
    public URSdkImpl(Context context, URSAPIBuilder builder) {
        if (context == null) context = URSdk.getContext();
        this.appContext = context.getApplicationContext();
        this.apiBuilder = builder;
        this.config = builder.getConfig();
        this.ursInstance = builder.getDatUrsInstance();
    }

    @Override
    public Context getApplicationContext() {
        // Falls back to URSdk's context when appContext is null, so showToast still has a context.
        return appContext != null ? appContext : URSdk.getContext();
    }

    @Override
    public int aquireSmsCode(int intent, @NonNull String phoneNum, @NonNull URSCaptchaConfiguration captchaConfig, @Nullable CaptchaListener listener) {
        // Intent 1 requests a plain SMS code and 2 a code for mobile registration. Any other
        // value, for example 3, skips both cases and reaches the throw below.
        switch (intent) {
            case 1:
                return requestSmsCode(phoneNum, captchaConfig, listener);
            case 2:
                return requestRegisterSmsCode(phoneNum, captchaConfig, listener);
            default:
                break;
        }
        // Thrown synchronously to the caller instead of being reported through a callback, so
        // callers passing an unchecked intent must be ready for it.
        throw new URSException(536870912,
                2030, -1, new Exception("Intent code not allowed"));
    }

    @Override
    public int aquireSmsCode(int intent, @NonNull String phoneNum, @NonNull URSCaptchaConfiguration captchaConfig) {
        // Same request without a captcha listener.
        return aquireSmsCode(intent, phoneNum, captchaConfig, null);
    }

    @Override
    public int aquireSmsCode(@NonNull String phoneNum, @NonNull URSCaptchaConfiguration captchaConfig) {
        // Defaults to intent 1, the plain SMS code request.
        return aquireSmsCode(1, phoneNum, captchaConfig);
    }

    /**
     * Reads the Activity from the configuration's Reference; it stays null when no reference is
     * set or the referent is gone, and receiveSMSCode gets that null along with the captcha
     * listener.
     */
    private int requestSmsCode(String phoneNum, URSCaptchaConfiguration conf, CaptchaListener listener) {
        URSAPI api = URSAPI.AQUIRE_SMS_CODE;
        Activity activity = null;
        {
            Reference holder = conf.getActivityRef();
            if (holder != null) activity = (Activity) holder.get();
        }
        CallbackAdapter<ReceiveSMSResult> apiCallback = new CallbackAdapter<ReceiveSMSResult>(api, apiBuilder) {
            @Override
            public RAquireSmsCode parseResult(int reqId, ReceiveSMSResult vo) {
                // Keeps only the up-message, up-code and captcha type from the raw SMS result.
                return new RAquireSmsCode(vo.getUpMessage(), vo.getUpCode(), vo.getCaptchaType());
            }
        };
        ursInstance.receiveSMSCode(phoneNum, activity, apiCallback, listener);
        return api.code;
    }

    /**
     * Same flow as requestSmsCode but on the registration endpoint. Its URSAPI code is one of
     * those processAllError checks before showing the SMS unlock dialog for code 411.
     */
    private int requestRegisterSmsCode(String phoneNum, URSCaptchaConfiguration conf, CaptchaListener listener) {
        URSAPI api = URSAPI.AQUIRE_SMS_CODE_FOR_MOBILE_REGISTER;
        Activity activity = null;
        {
            Reference holder = conf.getActivityRef();
            if (holder != null) activity = (Activity) holder.get();
        }
        CallbackAdapter<ReceiveSMSResult> apiCallback = new CallbackAdapter<ReceiveSMSResult>(api, apiBuilder) {
            @Override
            public RAquireSmsCode parseResult(int reqId, ReceiveSMSResult vo) {
                return new RAquireSmsCode(vo.getUpMessage(), vo.getUpCode(), vo.getCaptchaType());
            }
        };
        ursInstance.receivePhoneAccountRegisterSMSCode(phoneNum, activity, apiCallback, listener);
        return api.code;
    }

    @Override
    public int registerMobileAccount(@NonNull MobileRegisterInfo info) {
        final URSAPI api = URSAPI.MOBILE_REGISTER;
        String phone = info.getMobile();
        String code = info.getSmsCode();
        String pwd = info.getPassword();
        CallbackAdapter<URSPhoneAccount> apiCallback = new CallbackAdapter<URSPhoneAccount>(api, apiBuilder) {
            @Override
            public URSAccount parseResult(int reqId, URSPhoneAccount vo) {
                return new URSAccount(vo);
            }
        };
        // A null or empty SMS code selects registerPhoneAccountByUpSMS, which takes no code;
        // otherwise the typed code goes to registerPhoneAccountBySMS. Either way the phone account
        // is wrapped in a URSAccount.
        if (TextUtils.isEmpty(code)) {
            ursInstance.registerPhoneAccountByUpSMS(phone, pwd, apiCallback);
        } else {
            ursInstance.registerPhoneAccountBySMS(phone, code, pwd, apiCallback);
        }
        return api.code;
    }

    @Override
    public int requestURSLogin(@NonNull String nameOrPhone, @NonNull String password, @Nullable LoginOptions options, @NonNull URSCaptchaConfiguration captchaConf, @Nullable CaptchaListener listener) {
        // A null options object is replaced by a fresh LoginOptions, so the checks below never see
        // null.
        if (options == null) options = new LoginOptions();
        // MOBILE accounts branch off before userName is assigned, so a phone login leaves the
        // previous userName in place for processAllError.
        if (options.accuntType == LoginOptions.AccountType.MOBILE) {
            return loginByPhone(nameOrPhone, password, options, captchaConf, listener);
        }

        // remembered for the reset-password page url in processAllError
        this.userName = nameOrPhone;
        // The password is passed through fixLenOfPasswordBefore09 only when it is not already an
        // MD5 value. The md5 flag sent below is alreadyMD5Password as given, and encryptPassword
        // is not read on this path.
        if (!options.alreadyMD5Password) {
            password = LoginOptions.fixLenOfPasswordBefore09(nameOrPhone, password);
        }
        final URSAPI api = URSAPI.LOGIN;
        Activity activity = null;
        {
            Reference holder = captchaConf.getActivityRef();
            if (holder != null) activity = (Activity) holder.get();
        }

        CallbackAdapter<MailAccount> apiCallback = new CallbackAdapter<MailAccount>(api, apiBuilder) {
            @Override
            public void onSuccess(int reqCode, MailAccount vo) {
                // Request code 12040 is not reported as success. It becomes an onError with this
                // api, getErrorType(12040), code 428 and a SecondCheck, so the caller can start
                // second verification.
                if (12040 == reqCode) {
                    int type = getErrorType(reqCode);
                    URSAPICallback callback = builder.getCallback();
                    String upMessage = vo.getUpMsg();
                    String upNum = vo.getUpNum();
                    // Example: upMsg "A" with upNum "B" gives supportSMS true and the flag "0"; if
                    // either is null or empty the flag is "1".
                    boolean supportSMS = !TextUtils.isEmpty(upMessage) && !TextUtils.isEmpty(upNum);
                    SecondCheck varInfo = new SecondCheck(vo.getMobile(), supportSMS ? "0" : "1", vo.getTicket(), upMessage, upNum);
                    // With no callback registered on the builder, the second-check case is dropped
                    // silently.
                    if (callback != null)
                        callback.onError(api, type, 428,
                                -1, "需要二次验证!", varInfo, builder.getTag());
                } else {
                    // Every other request code follows the adapter's normal success path, which
                    // ends in parseResult below.
                    super.onSuccess(reqCode, vo);
                }
            }

            @Override
            public URSMailAccount parseResult(int reqId, MailAccount vo) {
                return new URSMailAccount(vo);
            }
        };
        boolean md5 = options.alreadyMD5Password;
        ursInstance.loginByMail(nameOrPhone, password, md5, activity, apiCallback, listener);
        return api.code;
    }

    @Override
    public int requestURSLogin(@NonNull String nameOrPhone, @NonNull String password, @Nullable LoginOptions options, @NonNull URSCaptchaConfiguration captchaConf) {
        // Same login without a captcha listener.
        return requestURSLogin(nameOrPhone, password, options, captchaConf, null);
    }

    @Override
    public int requestURSLogin(@NonNull String nameOrPhone, @NonNull String password, @NonNull URSCaptchaConfiguration captchaConf) {
        // Delegates with encryptPassword true.
        return requestURSLogin(nameOrPhone, password, true, captchaConf);
    }

    @Override
    public int requestURSLogin(@NonNull String nameOrPhone, @NonNull String password, boolean encryptPassword, @NonNull URSCaptchaConfiguration captchaConf) {
        LoginOptions options = new LoginOptions();
        // disablePasswordEncrypt is called only when encryption is turned off; otherwise
        // LoginOptions keeps its own defaults.
        if (!encryptPassword) {
            options.disablePasswordEncrypt();
        }
        return requestURSLogin(nameOrPhone, password, options, captchaConf);
    }

    /**
     * Phone login with its own password handling. alreadyMD5Password true sends the password
     * unchanged with md5 true. Otherwise encryptPassword true hashes it with Md5Util and sets md5
     * true, and encryptPassword false sends it raw with md5 false.
     */
    private int loginByPhone(String phone, String password, LoginOptions options, URSCaptchaConfiguration captchaConf, CaptchaListener listener) {
        final URSAPI api = URSAPI.MOBILE_LOGIN;
        Activity activity = null;
        {
            Reference holder = captchaConf.getActivityRef();
            if (holder != null) activity = (Activity) holder.get();
        }
        boolean md5 = false;
        if (!options.alreadyMD5Password) {
            if (options.encryptPassword) {
                password = Md5Util.md5(password);
                md5 = true;
            }
        } else {
            md5 = true;
        }

        CallbackAdapter<URSPhoneAccount> apiCallback = new CallbackAdapter<URSPhoneAccount>(api, apiBuilder) {
            @Override
            public URSAccount parseResult(int reqId, URSPhoneAccount vo) {
                return new URSAccount(vo);
            }
        };
        ursInstance.loginByPhoneNum(phone, password, md5, activity, apiCallback, listener);
        return api.code;
    }

    @Override
    public int vertifySmsCode(@NonNull String phone, @Nullable String upCode, LoginOptions options) {
        final URSAPI api = URSAPI.VERTIFY_SMS_CODE;
        CallbackAdapter<URSPhoneAccount> apiCallback = new CallbackAdapter<URSPhoneAccount>(api, apiBuilder) {
            @Override
            public URSAccount parseResult(int reqId, URSPhoneAccount vo) {
                return new URSAccount(vo);
            }
        };
        if (TextUtils.isEmpty(upCode)) {
            ursInstance.loginByUpSMS(phone, apiCallback);
        } else {
            ursInstance.loginBySMS(phone, upCode, apiCallback);
        }
        return api.code;
    }

    @Override
    public int isPhoneAccountExist(@NonNull String phone) {
        final URSAPI api = URSAPI.Code_IS_PHONEACCOUNT_EXIST;
        CallbackAdapter<PhoneAccountCheckResult> apiCallback = new CallbackAdapter<PhoneAccountCheckResult>(api, apiBuilder) {
            @Override
            public QueryPhoneExistResult parseResult(int reqId, PhoneAccountCheckResult vo) {
                // Reduces the check result to two flags: whether the account exists and whether it
                // has a password.
                return new QueryPhoneExistResult(vo.isExist(), vo.hasPassword());
            }
        };
        ursInstance.checkPhoneAccountExist(phone, apiCallback);
        return api.code;
    }

    /**
     * Uses the token of the login result currently held by ursInstance, not the config token, and
     * passes the LoginResult through unchanged.
     */
    @Override
    public int qrVerifyForMail(@NonNull String appKey) {
        final URSAPI api = URSAPI.QR_VERIFY;
        CallbackAdapter<LoginResult> callback = new CallbackAdapter<LoginResult>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, LoginResult vo) {
                return vo;
            }
        };
        String token = ursInstance.getLoginResult().getToken();
        ursInstance.checkQRCodeForMail(appKey, token, callback);
        return api.code;
    }

    /**
     * Same as qrVerifyForMail but calls checkQRCode. Both return QR_VERIFY's code, so the return
     * value cannot tell the two apart.
     */
    @Override
    public int qrVerify(@NonNull String appKey) {
        final URSAPI api = URSAPI.QR_VERIFY;
        CallbackAdapter<LoginResult> callback = new CallbackAdapter<LoginResult>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, LoginResult vo) {
                return vo;
            }
        };
        String token = ursInstance.getLoginResult().getToken();
        ursInstance.checkQRCode(appKey, token, callback);
        return api.code;
    }

    /**
     * The token is supplied by the caller here rather than read from the stored login result.
     */
    @Override
    public int qrAuthVerifyForMail(@NonNull String token, @NonNull String qrCode) {
        final URSAPI api = URSAPI.QR_AUTH_VERIFY;
        CallbackAdapter<LoginResult> callback = new CallbackAdapter<LoginResult>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, LoginResult vo) {
                return vo;
            }
        };
        ursInstance.loginByQRCodeForMail(token, qrCode, callback);
        return api.code;
    }

    /**
     * Same as qrAuthVerifyForMail but calls loginByQRCode; both share QR_AUTH_VERIFY's code.
     */
    @Override
    public int qrAuthVerify(@NonNull String token, @NonNull String qrCode) {
        final URSAPI api = URSAPI.QR_AUTH_VERIFY;
        CallbackAdapter<LoginResult> callback = new CallbackAdapter<LoginResult>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, LoginResult vo) {
                return vo;
            }
        };
        ursInstance.loginByQRCode(token, qrCode, callback);
        return api.code;
    }

    @Override
    public int requestCheckToken() {
        boolean isMail = isMobileEmail(config.getUserName());
        if (!isMail && config.getAccountType() != LoginOptions.AccountType.MOBILE) {
            isMail = false;
        } else {
            isMail = true;
        }
        LoginOptions.AccountType type = !isMail ? LoginOptions.AccountType.EMAIL : LoginOptions.AccountType.MOBILE;
        return requestCheckToken(type, config.getToken());
    }

    @Override
    public int requestCheckToken(@Nullable LoginOptions.AccountType type, @NonNull final String token) {
        // A null type counts as non-mobile and selects CHECK_TOKEN. The type only chooses the
        // reported code; checkToken is called the same way in both cases.
        final URSAPI api = type == LoginOptions.AccountType.MOBILE ? URSAPI.CHECK_MOBILE_TOKEN : URSAPI.CHECK_TOKEN;
        CallbackAdapter<CheckTokenResult> apiCallback = new CallbackAdapter<CheckTokenResult>(api, apiBuilder) {
            @Override
            public URSAccount parseResult(int reqId, CheckTokenResult vo) {
                String email = vo.getUsername();
                // The account is built from the token that was checked, captured from the
                // parameter. aliasuser fills two positions, and hasPassword becomes 1 or 0.
                return new URSAccount(email, vo.getAliasuser(), token, vo.getAliasuser(),
                        vo.hasPassword() ? 1 : 0, vo.getProduct(), vo.getVerifyTime());
            }
        };
        ursInstance.checkToken(token, apiCallback);
        return api.code;
    }

    @Override
    public int aquireWebTicket(@Nullable String domain, @Nullable String path, @Nullable String function) {
        // Uses the token stored in config.
        return aquireWebTicket(domain, path, function, config.getToken());
    }

    @Override
    public int aquireWebTicket(@Nullable String domain, @Nullable String path, @Nullable String function, @NonNull String token) {
        URSAPI api = URSAPI.AQUIRE_WEB_TICKET;
        CallbackAdapter<Token2Ticket> apiCallback = new CallbackAdapter<Token2Ticket>(api, apiBuilder) {
            @Override
            public WebTicket parseResult(int reqId, Token2Ticket vo) {
                // Keeps the ticket and the authorized URL from the exchange result.
                return new WebTicket(vo.getTicket(), vo.getAuthorizedUrl());
            }
        };
        ursInstance.getWebLoginUrl(token, domain, path, function, apiCallback);
        return api.code;
    }

    @Override
    public int requestInitMobApp() {
        // Runs ursInstance.ensureInit and reports its string result unchanged.
        URSAPI api = URSAPI.SDK_INIT;
        CallbackAdapter<String> apiCallback = new CallbackAdapter<String>(api, apiBuilder) {
            @Override
            public String parseResult(int reqId, String vo) {
                return vo;
            }
        };

        ursInstance.ensureInit(apiCallback);
        return api.code;
    }

    @Override
    public int requestLogout() {
        // Logs out the token stored in config.
        return requestLogout(config.getToken());
    }

    @Override
    public int requestLogout(@NonNull String token) {
        final URSAPI api = URSAPI.URS_LOGOUT;
        CallbackAdapter<Object> apiCallback = new CallbackAdapter<Object>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, Object vo) {
                return vo;
            }
        };
        ursInstance.logout(token, apiCallback);
        return api.code;
    }

    /**
     * Token and module both come from the passed configuration; the returned string is wrapped in
     * a MobileSecureCenter.
     */
    @Override
    public int acquireMobileSecureCenterUrl(MobileSecureCenterUrlConfig vo) {
        final URSAPI api = URSAPI.GET_MASC_URL;
        CallbackAdapter<String> apiCallback = new CallbackAdapter<String>(api, apiBuilder) {
            @Override
            public MobileSecureCenter parseResult(int reqId, String vo) {
                return new MobileSecureCenter(vo);
            }
        };
        ursInstance.getMobileSecureCenterUrl(vo.getToken(), vo.getModule(), apiCallback);
        return api.code;
    }

    @Override
    public int sendSecondCheckVerifyCode(@NonNull String mail) {
        // Requests the second-check SMS for a mail account and reports the raw SMS result
        // unchanged.
        final URSAPI api = URSAPI.SEND_SECOND_CHECK_VERIFY_CODE;
        CallbackAdapter<ReceiveSMSResult> apiCallback = new CallbackAdapter<ReceiveSMSResult>(api, apiBuilder) {
            @Override
            public ReceiveSMSResult parseResult(int reqId, ReceiveSMSResult vo) {
                return vo;
            }
        };
        ursInstance.receiveMailCheckSMS(mail, apiCallback);
        return api.code;
    }

    @Override
    public int confirmSecondCheck(@NonNull String mail, @Nullable String verifyCode) {
        final URSAPI api = URSAPI.CONFIRM_SECOND_CHECK;
        CallbackAdapter<Object> apiCallback = new CallbackAdapter<Object>(api, apiBuilder) {
            @Override
            public Object parseResult(int reqId, Object vo) {
                return vo;
            }
        };
        // An empty verifyCode selects loginMailByUpSMS; otherwise the code is checked with
        // loginMailBySMS.
        if (TextUtils.isEmpty(verifyCode)) {
            ursInstance.loginMailByUpSMS(mail, apiCallback);
        } else {
            ursInstance.loginMailBySMS(mail, verifyCode, apiCallback);
        }
        return api.code;
    }

    @Override
    public int exchangeTokenByCrossAppTicket(@NonNull String crossAppTicket, @NonNull String anonAppKey) {
        return URSAPI.EXCHANGE_TOKEN_BY_TICKET.code;
    }

    /**
     * Unlike the other requests it returns nothing; the transformed map reaches the caller only
     * through the adapter, unchanged.
     */
    @Override
    public void fetchTransformedData(@NonNull HashMap<String, String> mp, @NonNull String appKey) {
        CallbackAdapter<HashMap<String, String>> apiCallback = new CallbackAdapter<HashMap<String, String>>(URSAPI.FETCH_TRANSFORMED_DATA, apiBuilder) {
            @Override
            public Object parseResult(int reqId, HashMap<String, String> hashMap) {
                return hashMap;
            }
        };
        ursInstance.fetchTransformedData(mp, appKey, apiCallback);
    }

    /**
     * Written only by the mail branch of requestURSLogin and read when building the 412201
     * password page URL; it is null until the first such login.
     */
    private String userName;

    /**
     * Code 2002 gives the network message. Otherwise the two type values give the generic retry
     * message with the code, and any other type gives null. Example: type 536870912 with code 500
     * yields "…[500]", which is also toasted. A null exception returns "" and shows nothing.
     */
    @Deprecated
    public String getErrorMessage(int type, URSException exception) {
        String message = "";
        if (exception != null) {
            if (exception.getCode() == 2002) {
                message = "网络异常，请稍后重试 [2002]";
            } else if (type == 1073741824 || type == 536870912) {
                message = String.format(Locale.CHINA, "请求失败，请稍后重试 [%d]", exception.getCode());
            } else {
                message = null;
            }
            if (!TextUtils.isEmpty(message)) showToast(message);
        }
        return message;
    }

    @Deprecated
    @Override
    public String processAllError(Activity activity, URSAPI api, int type, int code, String msg, Object vo) {
        String eMsg = null;

        // Only a URSException together with one of the two type values takes this short path; any
        // other payload, including a URSException with another type, is handled as a logic error
        // below.
        if (vo instanceof URSException && (type == 1073741824 || type == 536870912)) {
            //网络类型错误
            eMsg = getErrorMessage(type, (URSException) vo);
            return eMsg;
        }

        //逻辑上的错误
        String url = "";
        boolean jumpToWeb = false;
        URSErrorInfo errorInfo = null;
        if (vo instanceof URSErrorInfo) {
            errorInfo = (URSErrorInfo) vo;
        }

        // When handleErrorInfo has already shown a server-supplied dialog, nothing else happens
        // and null is returned.
        if (!handleErrorInfo(activity, errorInfo)) {
            if (errorInfo != null) {
                url = errorInfo.getUrl();
            }
            // Fallback pages are chosen only when the server sent no URL, and only for codes 422,
            // 602 and 412201.
            if (TextUtils.isEmpty(url)) {
                if (code == 422) {
                    url = "https://security.example/ydaq/welcome?module=offAccountUnlock&noBack=true";
                } else if (code == 602) {
                    url = "https://security.example/ydaq/welcome?module=offAccountAppeal&noBack=true";
                } else if (code == 412201) {
                    url = String.format("https://account.example/email/mailPassword.html?product=%s&username=%s", config.getProduct(), userName);
                }
            }
            // Code 412201 always ends in the risk dialog that opens the URL in WebviewActivity. No
            // toast is shown and null is returned.
            if (code == 412201) {
                final String tmpWebUrl = url;
                showAlertDialog(activity, null, "本次登录存在风险，为确保账号安全请前往安全中心修改密码", "前往修改", new AlertClickListener() {
                    @Override
                    public boolean onClick(View view, DialogBuilder builder) {
                        Intent intent = new Intent(URSdk.getContext(), WebviewActivity.class);
                        intent.putExtra("url", tmpWebUrl);
                        activity.startActivity(intent);
                        return false;
                    }
                });
            } else {
                String tmpMsg = null;
                // Message priority: the server's cnMsg first, then the plain msg, but only for
                // codes of 1000 or more.
                if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getCnMsg())) {
                    tmpMsg = errorInfo.getCnMsg();
                }
                if (TextUtils.isEmpty(tmpMsg) && code >= 1000 && !TextUtils.isEmpty(msg)) {
                    tmpMsg = msg;
                }
                // A message is toasted as-is only when there is no URL. Example: code 1005 with
                // msg "x" and no URL toasts "x"; with a URL the code table below is used instead.
                if (!TextUtils.isEmpty(tmpMsg) && TextUtils.isEmpty(url)) {
                    showToast(tmpMsg);
                    eMsg = tmpMsg;
                } else {
                    // Codes 414 through 419 share a single rate-limit message that includes the
                    // code.
                    if (code >= 414 && code <= 419) {
                        eMsg = String.format(Locale.CHINA, "操作过于频繁，请稍后再试 [%d]", code);
                    } else if (code == 401 || code == 402) {
                        eMsg = null;
                        // eMsg stays null because the toast is shown here, which keeps the final
                        // toast step from showing it twice.
                        showRetryFailedToast(code);
                    } else if (code == 411) {
                        eMsg = null;
                        // Code 411 opens the SMS unlock dialog only for the three SMS-code APIs
                        // when the payload is an SmsUnlockCode; any other 411 gets the generic
                        // message.
                        if ((api == URSAPI.AQUIRE_SMS_CODE || api == URSAPI.ACQUIRE_SMS_CODE_FOR_REGISTER_EMAIL_USER ||
                                api == URSAPI.AQUIRE_SMS_CODE_FOR_MOBILE_REGISTER) && vo instanceof SmsUnlockCode) {
                            showSmsUnlockDialog(activity, (SmsUnlockCode) vo);
                        } else {
                            eMsg = String.format(Locale.CHINA, "请求失败，请稍后重试 [%d]", code);
                        }
                    } else if (code == 420
                            || code == 460) {
                        eMsg = "账号或密码错误";
                    } else if (code == 609) {
                        eMsg = "为保证您的账号安全，请使用短信登录";
                    } else if (code == 635) {
                        eMsg = "您的账号正处于考察期";
                    } else if (code == 602) {
                        // Codes 602 and 422 show a dialog and return null before reaching the
                        // toast step.
                        showAccountFrozenDialog(activity, url);
                        jumpToWeb = true;
                    } else if (code == 422) {
                        showAccountLockedDialog(activity, url);
                        jumpToWeb = true;
                    } else if (code == 423) {
                        eMsg = "邮箱服务已到期，请联系客服：4000000000";
                    } else {
                        eMsg = String.format(Locale.CHINA, "请求失败，请稍后重试 [%d]", code);
                    }
                    // A dialog is already on screen, so no toast follows.
                    if (jumpToWeb)//上面已showdailog
                        return eMsg;
                    if (!TextUtils.isEmpty(eMsg))
                        showToast(eMsg);
                }
            }
        }
        // Returns the text that was toasted or would describe the error, or null when a dialog was
        // shown or nothing applies.
        return eMsg;
    }

    private void showRetryFailedToast(int code) {
        String message = String.format(Locale.CHINA, "请求失败，请稍后重试 [%d]", code);
        showToast(message);
    }

    /**
     * Falls back to a built message from the unlock code and number, and to a default button text,
     * when the payload leaves them empty. The button opens an smsto: view with the code as the
     * message body.
     */
    private void showSmsUnlockDialog(final Activity activity, SmsUnlockCode vo) {
        final String smsCode = vo.getUnlockCode();
        final String smsNum = vo.getNumber();
        String msg = vo.getCnMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = String.format("请编辑 %s 发送至 %s 获取验证码，短信费用由运营商收取。", smsCode, smsNum);
        }
        String btnText = vo.getBtn();
        if (TextUtils.isEmpty(btnText)) {
            btnText = "立即发送";
        }

        showAlertDialog(activity, null, msg, btnText, new AlertClickListener() {
            @Override
            public boolean onClick(View view, DialogBuilder builder) {
                Uri uri = Uri.parse("smsto:" + smsNum);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.putExtra("sms_body", smsCode);
                // With no app able to take the smsto: intent, the exception is swallowed and the
                // dialog simply closes.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no app available to handle the SMS link
                }
                return false;
            }
        });
    }

    /**
     * Every alert has a cancel button with no listener and one positive button carrying the given
     * listener; a null title is passed straight to DialogBuilder.
     */
    private void showAlertDialog(Activity activity, String title, String msg, String btnText, AlertClickListener listener) {
        new DialogBuilder(activity)
                .setTitle(title)
                .setMessage(msg)
                .addNegativeButton("取消", null)
                .addPositiveButton(btnText, listener)
                .create().show();
    }

    /**
     * Uses the same fallback appeal page as processAllError when no URL is given, so a
     * frozen-account dialog always has a target.
     */
    private void showAccountFrozenDialog(final Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://security.example/ydaq/welcome?module=offAccountAppeal&noBack=true";
        }
        final String loadUrl = url;
        showAlertDialog(activity, "号码已被冻结", "该账号已被冻结，可前往安全中心解冻", "解冻", new AlertClickListener() {
            @Override
            public boolean onClick(View view, DialogBuilder builder) {
                Intent intent = new Intent(URSdk.getContext(), WebviewActivity.class);
                intent.putExtra("url", loadUrl);
                activity.startActivity(intent);
                return false;
            }
        });
    }

    /**
     * Uses the same fallback unlock page as processAllError when no URL is given.
     */
    private void showAccountLockedDialog(final Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            url = "https://security.example/ydaq/welcome?module=offAccountUnlock&noBack=true";
        }
        final String loadUrl = url;
        showAlertDialog(activity, "账号被锁定", "该账号已被锁定，请自助解锁", "解锁", new AlertClickListener() {
            @Override
            public boolean onClick(View view, DialogBuilder builder) {
                Intent intent = new Intent(URSdk.getContext(), WebviewActivity.class);
                intent.putExtra("url", loadUrl);
                activity.startActivity(intent);
                return false;
            }
        });
    }

    /**
     * 处理服务器特殊错误，尤其是弹出需要网页操作的错误
     *
     * @return error is handled or not.
     */
    private boolean handleErrorInfo(final Activity activity, final URSErrorInfo errorInfo) {
        // Returns false, leaving the caller to handle the error, when there is no error info, no
        // activity, or any of cnMsg, btn and url is empty.
        if (errorInfo == null) return false;
        if (activity == null) return false;
        boolean b = !TextUtils.isEmpty(errorInfo.getCnMsg())
                && !TextUtils.isEmpty(errorInfo.getBtn())
                && !TextUtils.isEmpty(errorInfo.getUrl());
        if (!b) return false;
        showAlertDialog(activity, null, errorInfo.getCnMsg(), errorInfo.getBtn(), new AlertClickListener() {
            @Override
            public boolean onClick(View view, DialogBuilder builder) {
                Intent intent = new Intent(URSdk.getContext(), WebviewActivity.class);
                // The URL is read from errorInfo when the button is pressed, not when the dialog
                // is built.
                intent.putExtra("url", errorInfo.getUrl());
                activity.startActivity(intent);
                return false;
            }
        });
        return true;
    }

    /**
     * Null-safe suffix check on the account name.
     */
    private boolean isMobileEmail(String account) {
        return account != null && account.endsWith("@mobile.mail.example");
    }

    /**
     * Always a long toast on the application context, so it works without an Activity.
     */
    private void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Combines DialogBuilder.OnClickListener and Reserved without adding members; the dialog
     * callbacks in this class are written against it.
     */
    public interface AlertClickListener extends DialogBuilder.OnClickListener, Reserved {
    }
}
