/*
 * Wraps a one-pass phone login SDK in static helpers that return results as LiveData or an RxJava
 * Observable. Every flow shares one OnePassSdk, which getOnePassSdk creates on first use. doLogin
 * runs in two async steps: it fetches a ticket, then logs in with it. A failure at either step
 * arrives as a value, not an exception, and a successful login stores the mobile number in a
 * static field that getMobile reads back. Each patched method first asks PatchProxy whether a hot
 * fix replaces it.
 */
package com.netease.gl.serviceaccount.helper;

import android.app.Activity;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.urs.URSImp;
import com.netease.loginapi.expose.OnePassLoginTicket;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSAccount;
import com.netease.urs.android.sfl.OnePassSdk;
import com.netease.urs.android.sfl.OnePassSdkFactory;
import com.netease.urs.android.sfl.SdkHelper;
import com.netease.urs.android.sfl.callback.Callback;
import com.netease.xcrash.Util;

public class OneKeyLoginHelper {
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared SDK instance, created on first use by getOnePassSdk and then reused by every login
     * and phone-number call.
     */
    private static OnePassSdk onePassSdk;
    /**
     * Mobile number from the last successful ticket login. It stays null until doLogin's inner
     * onSuccess runs, and each later successful login overwrites it.
     */
    private static String sMobile;

    /**
     * 一键登录，请缓存好返回的LiveData
     */
    @SuppressWarnings("unchecked")
    public static LiveData<Pair<URSAuth, String>> doLogin() {
        // When a hot-fix patch handles this method, isSupported is true and the patch's result is
        // returned instead of running the body. The same check opens each callback below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97219, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData<Pair<URSAuth, String>>) result.result;
        }
        // Each call gets a new LiveData and starts its own login, so callers must keep and observe
        // this instance, because the result is posted to it later from a callback.
        final MutableLiveData<Pair<URSAuth, String>> liveData = new MutableLiveData<>();
        final OnePassSdk onePassSdk = getOnePassSdk();
        // Step one obtains a login ticket; step two, the ticket login, runs only if this step
        // succeeds.
        onePassSdk.getOnePassLoginTicket(new Callback<OnePassLoginTicket>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(OnePassLoginTicket ret) {
                if (PatchProxy.proxy(new Object[]{ret}, this, changeQuickRedirect, false, 97227, new Class[]{OnePassLoginTicket.class}, void.class).isSupported) {
                    return;
                }
                String ticket = ret.getTicket();
                // Step two exchanges the ticket for an account using default LoginOptions.
                onePassSdk.doTicketLogin(ticket, new LoginOptions(), new Callback<URSAccount>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(URSAccount account) {
                        if (PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 97230, new Class[]{URSAccount.class}, void.class).isSupported) {
                            return;
                        }
                        String mobile = account.getMobile();
                        sMobile = mobile;

                        // On success, the account's mobile number is paired with the app id and
                        // token held by URSImp, and the Pair's message is empty.
                        URSAuth.Auth auth = URSAuth.Auth.build(mobile, "", AuthType.Mobile);
                        URSAuth.Authed authed = URSAuth.Authed.build(URSImp.getInstance().getAppId(), URSImp.getInstance().getToken());
                        liveData.postValue(new Pair<>(URSAuth.build(auth, authed), ""));
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 97231, new Class[]{int.class, String.class}, void.class).isSupported) {
                            return;
                        }
                        // A failed ticket login carries only the error code, with an empty account
                        // and the SDK message in the Pair.
                        URSAuth.Auth auth = URSAuth.Auth.build("", "", AuthType.Mobile);
                        URSAuth.Authed authed = URSAuth.Authed.build(code);
                        liveData.postValue(new Pair<>(URSAuth.build(auth, authed), msg));
                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 97228, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // A failed ticket fetch is reported the same way as a failed ticket login, so
                // observers can tell the two steps apart only by code or message.
                URSAuth.Auth auth = URSAuth.Auth.build("", "", AuthType.Mobile);
                URSAuth.Authed authed = URSAuth.Authed.build(code);
                liveData.postValue(new Pair<>(URSAuth.build(auth, authed), msg));
            }
        });
        return liveData;
    }

    /**
     * 获取link
     */
    public static String getLink(int type) {
        // Types 0, 1 and 2 each map to a string from Util.d; any other type returns null.
        switch (type) {
            case 1:
                return Util.d("");
            case 2:
                return Util.d("");
            case 0:
                return Util.d("");
        }
        return null;
    }

    /**
     * 登录接口放回的手机号
     */
    public static String getMobile() {
        return sMobile;
    }

    private static OnePassSdk getOnePassSdk() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97215, new Class[0], OnePassSdk.class);
        if (result.isSupported) {
            return (OnePassSdk) result.result;
        }
        // Built once from a string given by Util.d; later calls return the cached instance.
        if (onePassSdk == null){
            onePassSdk = OnePassSdkFactory.getInstance(Util.d(""));
        }
        return onePassSdk;
    }

    /**
     * 运营商类型：0 移动，1 电信，2 联通，3 未知
     */
    public static int getOperatorType(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 97216, new Class[]{Activity.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Maps the SDK's operator enum to the int codes documented above; any other value falls
        // through to 3.
        switch (SdkHelper.getOperatorType(activity)){
            case CM:
                return 0;
            case CT:
                return 1;
            case CU:
                return 2;
        }
        return 3;
    }

    /**
     * 获取手机号码，缓存好返回的LiveData
     */
    @SuppressWarnings("unchecked")
    public static LiveData<Pair<Boolean, String>> getPhoneNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97217, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData<Pair<Boolean, String>>) result.result;
        }
        // As with doLogin, each call issues a new phone-number request and returns a new LiveData
        // that the caller must keep.
        final MutableLiveData<Pair<Boolean, String>> liveData = new MutableLiveData<>();
        final OnePassSdk onePassSdk = getOnePassSdk();
        onePassSdk.tryGetPhoneNumber(new Callback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(String s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 97221, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // The Boolean marks success; here the String is the phone number the SDK returned.
                liveData.postValue(new Pair<>(true, s));
            }

            @Override
            public void onError(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 97222, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                // On failure, the String joins the error code, a string from Util.d and the SDK
                // message, in that order.
                liveData.postValue(new Pair<>(false, "" + code + Util.d("") + msg));
            }
        });
        return liveData;
    }

    @SuppressWarnings("unchecked")
    public static Observable<Pair<Boolean, String>> getPhoneNumberRx() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97218, new Class[0], Observable.class);
        if (result.isSupported) {
            return (Observable<Pair<Boolean, String>>) result.result;
        }
        // Nothing runs until something subscribes, and each subscriber triggers its own
        // tryGetPhoneNumber call.
        return Observable.create(emitter -> {
            if (PatchProxy.proxy(new Object[]{emitter}, null, changeQuickRedirect, true, 97220, new Class[]{ObservableEmitter.class}, void.class).isSupported) {
                return;
            }
            final OnePassSdk onePassSdk = getOnePassSdk();
            onePassSdk.tryGetPhoneNumber(new Callback<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(String s) {
                    if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 97224, new Class[]{String.class}, void.class).isSupported) {
                        return;
                    }
                    // Exactly one item is emitted before completion, so the stream finishes after
                    // the first answer.
                    emitter.onNext(new Pair<>(true, s));
                    emitter.onComplete();
                }

                @Override
                public void onError(int code, String msg) {
                    if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 97225, new Class[]{int.class, String.class}, void.class).isSupported) {
                        return;
                    }
                    // Errors are emitted as a false Pair followed by onComplete, never through
                    // onError, so subscribers handle failure in onNext.
                    emitter.onNext(new Pair<>(false, "" + code + Util.d("") + msg));
                    emitter.onComplete();
                }
            });
        });
    }
}
