/*
 * Adapts internal URS callbacks to the public URSAPICallback style for one URSAPI call. onError
 * turns an internal URSException into public, auxiliary and type codes and wraps them in an
 * exposed exception. It then offers that exception to the global type-7 handler, then to the
 * global handler for its type, then to the builder's callback, and stops at the first handler that
 * returns true. onSuccess either reroutes an SMS result that needs an upstream message as an
 * error, or converts the result with the subclass's parseResult. In that second case it delivers
 * the result and records the account type on the builder's config for login-style APIs.
 */
package com.netease.loginapi;

import android.content.Context;
import android.text.TextUtils;

import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPIBuilder;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.URSErrorHandler;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.SmsUnlockCode;
import com.netease.loginapi.expose.vo.URSErrorInfo;
import com.netease.urs.err.ErrorStyle;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.model.ReceiveSMSResult;
import com.netease.urs.model.URSPhoneAccount;

/**
 * 进行URSCallback的处理，遵守统一风格
 *
 */
public abstract class CallbackAdapter<T> implements URSCallback<T> {

    /**
     * NOT NULL
     */
    private final URSAPI api;
    /**
     * Source of the callback, tag and config; each is read from the builder at delivery time
     * rather than captured at construction.
     */
    protected final URSAPIBuilder builder;

    public CallbackAdapter(URSAPI api, URSAPIBuilder builder) {
        this.api = api;
        this.builder = builder;
    }

    /**
     * 根据errCode返回错误类型
     * @param errCode
     * @return
     */
    public int getErrorType(int errCode) {
        // By default every code is classed as type 536870912. onError uses this value both to pick
        // a global handler and to build the exposed exception, so overriding it reroutes errors.
        return 536870912;
    }

    /**
     * 解析结果为对应的实体bean
     * @param code code
     * @param result 结果
     * @return
     */
    public abstract Object parseResult(int code, T result);

    @Override
    public void onError(URSException ursException) {
        // 标准错误码
        int standardCode = ursException.getCode();
        // ErrorCodeMapper returns unlisted codes unchanged, so equality here means the internal
        // table left the code alone and the URL-based table gets a chance. Codes it maps to
        // anything else, including -1, skip that step.
        int realCode = ErrorCodeMapper.toPublicErrorCode(ursException);
        if (standardCode == realCode) {
            realCode = ResponseCodeMap.mapCode(ursException.getUrl(), standardCode);
        }
        // 辅助错误码
        int aideCode = ResponseCodeMap.mapLegacyCode(ursException.getUrl(), standardCode);
        // errorType comes from the override, and the exposed exception below is built with the
        // same type.
        int errorType = getErrorType(ursException.getCode());
        com.netease.loginapi.expose.URSException exposedException;
        Context context = URSdk.getContext();
        URSAPICallback myCallback = builder.getCallback();
        boolean interrupted = false;
        exposedException = new com.netease.loginapi.expose.URSException(
                errorType, realCode,
                aideCode,
                ursException);
        final ErrorStyle errorStyle = ursException.getErrorStyle();
        if (errorStyle != null) {
            exposedException.setUrsErrorInfo(new URSErrorInfo(errorStyle.getContent(),
                    errorStyle.getRightUrl(), errorStyle.getRightBtn()));
        }
        /*
         * 优先级1：全局特殊类型
         */
        URSErrorHandler errorHandler = URSdk.getGlobalErrorHandler(7);
        // The type-7 handler runs before the type-specific one whatever errorType is. Builders
        // that disallow interruption bypass both global stages but still reach their own callback.
        if (errorHandler != null && !builder.isInterruptErrorDisallowed()) {
            // error interrupted.
            interrupted = errorHandler.handle(context, api,
                    errorType, realCode,
                    aideCode,
                    ursException.getMsg(), exposedException);
        }
        /*
         * 优先级2：全局错误处理器
         */
        errorHandler = URSdk.getGlobalErrorHandler(errorType);
        // Consulted only if the type-7 handler did not claim the error. A true return from either
        // global handler suppresses the builder callback entirely.
        if (!interrupted && errorHandler != null && !builder.isInterruptErrorDisallowed()) {
            // error interrupted.
            interrupted = errorHandler.handle(context, api,
                    errorType, realCode,
                    aideCode,
                    ursException.getMsg(), exposedException);
        }
        if (!interrupted && myCallback != null) {
            myCallback.onError(api,
                    errorType, realCode,
                    aideCode,
                    ursException.getMsg(), exposedException, builder.getTag());
        }
    }

    @Override
    public void onSuccess(int code, T result) {
        // A 12020 code or the needUpMessage flag is reported through onError with type 1610612736
        // and code 411, carrying the up code and message. The method then returns early, so
        // parseResult, onSuccess and the config update are all skipped. With no callback the
        // result is dropped.
        if (result instanceof ReceiveSMSResult) {
            ReceiveSMSResult r = (ReceiveSMSResult) result;
             /*
            成功事件额外，返回needUpMessage字段，判断是否需要对短信上行验证
            */
            if (code == 12020
                    || r.isNeedUpMessage()) {
                URSAPICallback myCallback = builder.getCallback();
                if (myCallback != null) {
                    // 收短信验证码需上行
                    com.netease.loginapi.expose.URSException smsUnlock =
                            new com.netease.loginapi.expose.URSException(
                                    1610612736,
                                    411,
                                    -1,
                                    new Exception());
                    smsUnlock.setExposedErrorResponse(
                            new SmsUnlockCode(r.getUpCode(), r.getUpMessage()));
                    // Global error handlers are not consulted on this path; only the builder's own
                    // callback receives the unlock request.
                    myCallback.onError(api, 1610612736,
                            411, -1, "", smsUnlock, builder.getTag());
                }
                return;
            }
        }
        // core behaviour
        Object response = parseResult(code, result);
        URSAPICallback callback = builder.getCallback();
        if (callback != null) {
            callback.onSuccess(api, response, builder.getTag());
        }
        /*
         * append logics for success callback.
         */
        NEConfig config = builder.getConfig();
        // Runs after the success callback. Config must be non-null for the APIs matched below,
        // since it is dereferenced there.
        switch (this.api) {
            case LOGIN:
                config.setAccountType(LoginOptions.AccountType.EMAIL);
                break;
            case VERTIFY_SMS_CODE:
            case MOBILE_LOGIN:
            case MOBILE_REGISTER:
            case EXCHANGE_TOKEN_BY_TICKET:
                // Only URSPhoneAccount results update the type. An empty or null token falls back
                // to classifying by username; otherwise the token decides.
                if (result instanceof URSPhoneAccount) {
                    URSPhoneAccount account = (URSPhoneAccount) result;
                    String token = account.getToken();
                    config.setAccountType(TextUtils.isEmpty(token)
                            ? config.getAccountTypeBySsn(account.getUsername())
                            : config.getAccountTypeByToken(token));
                }
                break;
            default:
                break;
        }
    }
}
