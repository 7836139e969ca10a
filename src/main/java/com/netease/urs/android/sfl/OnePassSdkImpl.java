/*
 * Wraps a URSInstance to offer one-pass login, phone number prefetch and phone lookup through the
 * SDK's Callback interface, translating URS callbacks and error codes on the way.
 * tryGetPhoneNumber stores the looked-up number in a map shared by all instances and keyed by
 * product id. getOnePassLoginTicket later reads that map, so a ticket carries a mobile only after
 * tryGetPhoneNumber has succeeded for the same product. Reads and writes of the map are guarded by
 * the class lock.
 */
package com.netease.urs.android.sfl;

import android.text.TextUtils;

import com.netease.loginapi.ErrorCodeMapper;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.loginapi.library.vo.RGetOnePassLoginTicket;
import com.netease.urs.URSInstance;
import com.netease.urs.android.sfl.callback.Callback;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.model.URSPhoneAccount;

import java.util.HashMap;
import java.util.Map;

public class OnePassSdkImpl implements OnePassSdk, ErrorCodes {
    /**
     * Static, so it is shared by every instance; keys are product ids from each instance's config,
     * and access is synchronized on OnePassSdkImpl.class.
     */
    private static final Map<String, String> prePhoneNumbers = new HashMap<>();
    private final URSInstance mURSInstance;
    private final NEConfig mConfig;

    /**
     * Both values are looked up once here; the factory builds this object only after checking that
     * URSdk holds an instance for the id.
     */
    OnePassSdkImpl(String productId) {
        mURSInstance = URSdk.getURSInstance(productId);
        mConfig = URSdk.getConfig(productId);
    }

    @Override
    public void doTicketLogin(String phoneNumber, LoginOptions options, final Callback<URSAccount> callback) {
        mURSInstance.loginByOnePass(new URSCallback<URSPhoneAccount>() {
            @Override
            public void onError(URSException e) {
                // 屏蔽掉不需要透传的错误码
                int code = ErrorCodeMapper.toPublicErrorCode(e);
                // If the mapper already changed the code, that mapped value is reported and the
                // table below is skipped.
                if (code != e.getCode()) {
                    callback.onError(code, e.getMsg());
                    return;
                }
                // Otherwise selected internal codes are translated, e.g. 12011 becomes 412 and 200
                // becomes 201; any other code passes through unchanged.
                switch (e.getCode()) {
                    case 200:
                        code = 201;
                        break;
                    case 12011:
                        code = 412;
                        break;
                    case 12017:
                        code = 635;
                        break;
                    case 12021:
                        code = 413;
                        break;
                    case 12025:
                        code = 427;
                        break;
                    case 12039:
                        code = 604;
                        break;
                    case 15004:
                        code = 401;
                        break;
                    default:
                        code = e.getCode();
                        break;
                }
                callback.onError(code, e.getMsg());
            }

            @Override
            public void onSuccess(int code, URSPhoneAccount result) {
                // 底层登录完成之后，更新默认的账号类型
                URSAccount account = new URSAccount(result);
                String token = account.getToken();
                // The account type is taken from the token when one is present, falling back to
                // the SSN when the token is null or empty; this updates the shared config before
                // the caller is told of success.
                mConfig.setAccountType(TextUtils.isEmpty(token)
                        ? mConfig.getAccountTypeBySsn(account.getSSN())
                        : mConfig.getAccountTypeByToken(token));
                callback.onSuccess(account);
            }
        });
    }

    @Override
    public void getOnePassLoginTicket(Callback<OnePassLoginTicket> callback) {
        String appId = mURSInstance.getConfig().getProductId();
        RGetOnePassLoginTicket ticket = new RGetOnePassLoginTicket();
        // The ticket value is a fixed string; only the mobile varies.
        ticket.setTicket("default_ticket");
        synchronized (OnePassSdkImpl.class) {
            // Null when no number has been cached for this product id yet.
            ticket.setMobile(prePhoneNumbers.get(appId));
        }
        // The callback runs on the caller's thread before this method returns; this path has no
        // error branch.
        callback.onSuccess(ticket);
    }

    @Override
    public void prefetchPhoneNumbers(final Callback<URSPhoneNumber> callback) {
        mURSInstance.prefetchPhoneNumbers(new URSCallback<com.netease.urs.model.URSPhoneNumber>() {
            @Override
            public void onError(URSException e) {
                // Every failure is reported as 502 whatever the underlying code, with the original
                // message kept.
                callback.onError(502, e.getMsg());
            }

            @Override
            public void onSuccess(int code, com.netease.urs.model.URSPhoneNumber result) {
                // Converts the model type into this package's URSPhoneNumber, which has the same
                // name.
                URSPhoneNumber phoneNumber = new URSPhoneNumber(result);
                callback.onSuccess(phoneNumber);
            }
        });
    }

    @Override
    public void tryGetPhoneNumber(final Callback<String> callback) {
        mURSInstance.requestPhoneNum(new URSCallback<String>() {
            @Override
            public void onError(URSException e) {
                callback.onError(502, e.getMsg());
            }

            @Override
            public void onSuccess(int code, String phoneNumber) {
                // 将结果缓存，等待后续使用
                String appId;
                synchronized (OnePassSdkImpl.class) {
                    appId = mURSInstance.getConfig().getProductId();
                    // Overwrites any earlier number for the product, so later tickets use the most
                    // recent successful lookup.
                    prePhoneNumbers.put(appId, phoneNumber);
                }
                callback.onSuccess(phoneNumber);
            }
        });
    }
}
