/*
 * Handles a web page's request to log in on a trusted page. It exchanges a stored account token
 * for a web ticket URL and loads that URL in the page's web view. handle parses the request and
 * checks the redirect and error URLs against the host whitelist in config entry 66. It then picks
 * either the logged-in account or the stored account whose MD5 matches the requested accountId,
 * and rejects accounts that are not URS accounts or are filtered as abroad mobiles. ticketLogin
 * then fetches the ticket and loads it. When nobody is logged in, a login screen is started with
 * request code 64, and onAsyncResult answers the page's callback once that login returns.
 */
package com.netease.gl.core.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceh5.handler.GlBridgeHandlerWrapper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestAuthorizeTrustingPage;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.gl.ui.activity.GuidanceActivity;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WebHandlerRegisterHelper$44 extends GlBridgeHandlerWrapper {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; when the proxy reports the
     * call as supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Subscription for the newest ticket request; ticketLogin disposes any unfinished one before
     * starting another.
     */
    private Disposable mTicketLoginDisposable;
    final WebHandlerRegisterHelper helper;

    WebHandlerRegisterHelper$44(WebHandlerRegisterHelper helper, String name) {
        super(name);
        this.helper = helper;
    }

    /**
     * Returns true only when all three checks pass: the request exists, its account filter applies
     * for this page (depending on whether the page URL is a cbg host), and the account helper
     * classifies the account as an abroad mobile. Both account paths in handle use it to reply
     * with error 40028.
     */
    final boolean isFilterAbroadMobile(RequestAuthorizeTrustingPage requestAuthorizeTrustingPage, AuthEntity authEntity, String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestAuthorizeTrustingPage, authEntity, url}, this, changeQuickRedirect, false, 71482, new Class[]{RequestAuthorizeTrustingPage.class, AuthEntity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (requestAuthorizeTrustingPage == null) {
            return false;
        }
        if (!requestAuthorizeTrustingPage.isAccountFilter(this.helper.isCbgHost(url))) {
            return false;
        }
        if (Sdks.getServiceAccount().accountHelper().isAbroadMobile(authEntity)) {
            return true;
        }
        return false;
    }

    // The url's host must be one of the entries configured in the whitelist value or a subdomain of one.
    private boolean isInAuthWhiteList(String url, AppConfigEntity appConfigEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, appConfigEntity}, this, changeQuickRedirect, false, 71481, new Class[]{String.class, AppConfigEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!TextUtils.isEmpty(url)) {
            Uri parse = Uri.parse(url);
            // A URL without a scheme, such as "host.com/path", parses with a null host, so a fixed
            // prefix is prepended and the URL is parsed again.
            if (parse != null && parse.getScheme() == null) {
                parse = Uri.parse(Util.d("") + url);
            }
            if (parse != null) {
                if (!(parse.getHost() == null || appConfigEntity == null || appConfigEntity.getValue() == null)) {
                    // The config value holds several whitelist entries joined by a separator, and
                    // each entry is tested on its own.
                    String[] split = appConfigEntity.getValue().split(Util.d(""));
                    if (split != null) {
                        for (int i = 0; i < split.length; i++) {
                            // Empty entries, such as one left by a trailing separator, are skipped
                            // and never match.
                            if (!TextUtils.isEmpty(split[i]) && isHostOrSubdomain(parse.getHost(), split[i])) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Entry "a.com" matches host "a.com" and "x.a.com" but not "ba.com", because a subdomain must
     * end in "." plus the entry. Entry ".a.com" matches "x.a.com" but not "a.com" itself.
     */
    private static boolean isHostOrSubdomain(String host, String entry) {
        if (entry.startsWith(".")) {
            return host.endsWith(entry);
        }
        return host.equals(entry) || host.endsWith("." + entry);
    }

    /**
     * On a non-empty ticket URL the web view loads it, and the callback is left unanswered; on an
     * empty result or an error the callback receives error 40002.
     */
    final void ticketLogin(@NonNull final X5JsWebView x5JsWebView, final CallBackFunction callBackFunction, String urs365Token, String redirectUrl, String errorUrl) {
        if (PatchProxy.proxy(new Object[]{x5JsWebView, callBackFunction, urs365Token, redirectUrl, errorUrl}, this, changeQuickRedirect, false, 71480, new Class[]{X5JsWebView.class, CallBackFunction.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the earlier request means only the latest ticket can load a URL or answer a
        // callback.
        if (this.mTicketLoginDisposable != null && !this.mTicketLoginDisposable.isDisposed()) {
            this.mTicketLoginDisposable.dispose();
        }
        // The second value of the emitted pair is the URL to load; redirectUrl and errorUrl go to
        // the URS service together with its 163 domain and the token.
        this.mTicketLoginDisposable = Sdks.getServiceAccount().URS().aquireWebTicketObservable(redirectUrl, errorUrl, Sdks.getServiceAccount().URS().get163Domain(), urs365Token).compose(Rx2Schedulers.observableIoToMain()).subscribe(pair -> {
            if (PatchProxy.proxy(new Object[]{x5JsWebView, callBackFunction, pair}, this, changeQuickRedirect, false, 71484, new Class[]{X5JsWebView.class, CallBackFunction.class, Pair.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null pair or an empty URL is reported as failure with the same code used for
            // stream errors.
            if (pair == null || TextUtils.isEmpty((CharSequence) pair.second)) {
                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
                }));
            } else {
                x5JsWebView.loadUrl(pair.second);
            }
        }, th -> {
            if (PatchProxy.proxy(new Object[]{callBackFunction, th}, this, changeQuickRedirect, false, 71483, new Class[]{CallBackFunction.class, Throwable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Stream errors produce the same 40002 reply as an empty ticket, so the page cannot
            // tell the two apart.
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40002, Util.d(""), ""), new TypeToken<Result<String>>() {
            }));
        });
        // The subscription is also registered with the wrapper's composite disposable, in addition
        // to being kept in the field.
        getCompositeDisposable().add(this.mTicketLoginDisposable);
    }

    @Override
    public void handle(@NonNull final X5JsWebView x5JsWebView, @NonNull final Activity activity, @Nullable final Fragment fragment, @NonNull String data, @NonNull final CallBackFunction callBackFunction) {
        if (!PatchProxy.proxy(new Object[]{x5JsWebView, activity, fragment, data, callBackFunction}, this, changeQuickRedirect, false, 71479, new Class[]{X5JsWebView.class, Activity.class, Fragment.class, String.class, CallBackFunction.class}, Void.TYPE).isSupported) {
            // The raw JSON is parsed into a RequestAuthorizeTrustingPage; a missing data object
            // falls through to the generic error at the end.
            final Request string2Request = X5WebUtils.string2Request(data, RequestAuthorizeTrustingPage.REQUEST_TYPE_TOKEN);
            if (string2Request.data != null) {
                // Config entry 66 supplies the whitelist; when it is absent, the method returns
                // without calling back.
                AppConfigEntity configEntity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 66);
                if (configEntity != null) {
                    // A missing redirect URL only shows a toast, and the page's callback is not
                    // called.
                    if (TextUtils.isEmpty(((RequestAuthorizeTrustingPage) string2Request.data).getRedirectUrl())) {
                        ToastUtil.showToast(BaseApplication.getApplication(), Util.d(""));
                        return;
                    } else if (isInAuthWhiteList(((RequestAuthorizeTrustingPage) string2Request.data).getRedirectUrl(), configEntity)) {
                        // The error URL is optional, but if it is given it must pass the same
                        // whitelist check as the redirect URL.
                        if (TextUtils.isEmpty(((RequestAuthorizeTrustingPage) string2Request.data).getErrorUrl()) || isInAuthWhiteList(((RequestAuthorizeTrustingPage) string2Request.data).getErrorUrl(), configEntity)) {
                            // Both repositories must exist; otherwise the request ends silently.
                            if (!(RepoHelper.getAuthRepo() == null || RepoHelper.getOAuthRepo() == null)) {
                                // An empty accountId means the currently logged-in account is
                                // used; otherwise the stored account list is searched.
                                if (TextUtils.isEmpty(((RequestAuthorizeTrustingPage) string2Request.data).getAccountId())) {
                                    if (RepoHelper.isLogined()) {
                                        AuthEntity loggedInEntity = RepoHelper.getAuthRepo().getLoggedInEntity();
                                        // Logged in but with no stored entity: the request ends
                                        // without a reply.
                                        if (loggedInEntity != null) {
                                            // Accounts that are not URS accounts cannot obtain a
                                            // ticket and get error 40031.
                                            if (loggedInEntity.isNotUrsAccount()) {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40031, Util.d("")), new TypeToken<Result<String>>() {
                                                }));
                                                return;
                                            } else if (isFilterAbroadMobile((RequestAuthorizeTrustingPage) string2Request.data, loggedInEntity, x5JsWebView.getUrl())) {
                                                callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40028, Sdks.getServiceAccount().accountHelper().getNotSupportAbroadMobile(activity, x5JsWebView.getUrl())), new TypeToken<Result<String>>() {
                                                }));
                                                return;
                                            } else {
                                                ticketLogin(x5JsWebView, callBackFunction, loggedInEntity.getUrsAuthedToken(), ((RequestAuthorizeTrustingPage) string2Request.data).getRedirectUrl(), ((RequestAuthorizeTrustingPage) string2Request.data).getErrorUrl());
                                                return;
                                            }
                                        }
                                        return;
                                    } else if (fragment != null) {
                                        Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(fragment).setIgnoreGameAuth(true), 64);
                                        return;
                                    } else {
                                        Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with(activity).setOriginPageClass(Sdks.serviceH5Sdk.normalWebActivityClass()).setIgnoreGameAuth(true), 64);
                                        return;
                                    }
                                }
                                AuthRepo authRepo = RepoHelper.getAuthRepo();
                                if (authRepo != null) {
                                    final LiveData<List<AuthEntity>> accountList = authRepo.getAccountList();
                                    // The observer removes itself on its first emission, so only
                                    // the current list is examined once.
                                    accountList.observeForever(new Observer<List<AuthEntity>>() {
                                        @Override
                                        public void onChanged(List<AuthEntity> list) {
                                            if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 71487, new Class[]{List.class}, Void.TYPE).isSupported) {
                                                accountList.removeObserver(this);
                                                AuthEntity authEntity = null;
                                                if (list != null) {
                                                    for (AuthEntity authEntity2 : list) {
                                                        // The page sends the MD5 of the account name, not
                                                        // the name itself; the first entry whose hash
                                                        // matches is taken.
                                                        if (authEntity2 != null && TextUtils.equals(MD5Util.getMD5Str(authEntity2.getAccount()), ((RequestAuthorizeTrustingPage) string2Request.data).getAccountId())) {
                                                            authEntity = authEntity2;
                                                            break;
                                                        }
                                                    }
                                                }
                                                if (authEntity == null) {
                                                    // No stored account matches the hash, so the page
                                                    // gets error 40004.
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40004, Util.d("")), new TypeToken<Result<String>>() {
                                                    }));
                                                } else if (authEntity.isNotUrsAccount()) {
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40031, Util.d("")), new TypeToken<Result<String>>() {
                                                    }));
                                                } else if (isFilterAbroadMobile((RequestAuthorizeTrustingPage) string2Request.data, authEntity, x5JsWebView.getUrl())) {
                                                    callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(40028, Sdks.getServiceAccount().accountHelper().getNotSupportAbroadMobile(activity, x5JsWebView.getUrl())), new TypeToken<Result<String>>() {
                                                    }));
                                                } else {
                                                    X5JsWebView view = x5JsWebView;
                                                    CallBackFunction function1 = callBackFunction;
                                                    String ursAuthedToken = authEntity.getUrsAuthedToken();
                                                    String redirectUrl = ((RequestAuthorizeTrustingPage) string2Request.data).getRedirectUrl();
                                                    String errorUrl = ((RequestAuthorizeTrustingPage) string2Request.data).getErrorUrl();
                                                    ticketLogin(view, function1, ursAuthedToken, redirectUrl, errorUrl);
                                                }
                                            }
                                        }
                                    });
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // The error URL exists but is not on the whitelist.
                        ToastUtil.showToast(BaseApplication.getApplication(), Util.d(""));
                        return;
                    } else {
                        // The redirect URL is not on the whitelist.
                        ToastUtil.showToast(BaseApplication.getApplication(), Util.d(""));
                        return;
                    }
                }
                return;
            }
            // Reached only when the request had no data object; it replies with a generic error.
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.ERROR(), new TypeToken<Result<String>>() {
            }));
        }
    }

    /**
     * Only request code 64 with a non-null callback is handled; the page receives SUCCESS whatever
     * the resultCode was, and the method returns true.
     */
    @Override
    public boolean onAsyncResult(@NonNull Context context, Fragment fragment, int requestCode, int resultCode, @Nullable Intent intent, @Nullable CallBackFunction callBackFunction) {
        boolean handled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, fragment, new Integer(requestCode), new Integer(resultCode), intent, callBackFunction}, this, changeQuickRedirect, false, 71478, new Class[]{Context.class, Fragment.class, Integer.TYPE, Integer.TYPE, Intent.class, CallBackFunction.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (requestCode == 64 && callBackFunction != null) {
            UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
            // A new user is sent to the guidance screen once; the flag is cleared first so later
            // logins skip it.
            if (uInfoRepo != null && uInfoRepo.isNewUser() && (context instanceof Activity)) {
                uInfoRepo.setNewUser(false);
                GuidanceActivity.start((Activity) context);
            }
            callBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(), new TypeToken<Result<String>>() {
            }));
            handled = true;
        }
        return handled;
    }

    /**
     * Returns true for this handler, whose login path answers the page later in onAsyncResult
     * rather than inside handle.
     */
    @Override
    public boolean stashCallback() {
        return true;
    }
}
