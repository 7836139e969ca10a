/*
 * Handles the JS bridge call that opens a game role-binding flow. Each call takes a new token from
 * the helper's counter and clears any pending invoke. It then parses and checks the request, looks
 * up the game's app info, and on success chooses a login or binding page. After each asynchronous
 * gap, helper.isRoleBindingRequestCurrent decides whether the call may still act. Failures go
 * through helper.notifyRoleBindingFailed with a reason string. Before navigating, pendingInvoke
 * records the JS callback, the game code, and either CALLBACK or RELOAD.
 */
package com.netease.gl.serviceh5.js;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.util.BattleNetHelper;
import com.netease.gl.serviceconfig.game.AppInfoChecker;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceh5.component.Sdks;
import com.netease.gl.serviceh5.jssdk.JsSdkHelper;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenGameRoleBindingPage;
import com.netease.gl.serviceh5.ui.NormalWebFragment;
import com.netease.gl.serviceh5.util.WebLauncher;
import com.netease.gl.serviceh5.webview.InvokeType;
import com.netease.gl.serviceh5.webview.PendingInvoke;
import com.netease.gl.serviceh5.webview.ServerTypeExtProvider;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.jsbridge.CallBackFunction;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import jsmodel.JsRequest;

    class OpenGameRoleBindingHandler extends GlBridgeHandler {
        private final RegisterHandlerHelper helper;
        private final PendingInvoke pendingInvoke;
        /**
         * Used only to tell a NormalWebFragment host that an external page was opened.
         */
        private final IWebViewContainer webViewHost;

        OpenGameRoleBindingHandler(RegisterHandlerHelper this$0, X5JsWebView target, String handlerName, PendingInvoke pendingInvoke, IWebViewContainer webViewHost) {
            super(target, handlerName);
            helper = this$0;
            this.pendingInvoke = pendingInvoke;
            this.webViewHost = webViewHost;
        }

        @Override
        public void onHandle(String json, CallBackFunction function) {
            // The token identifies this call. Every later step checks it with
            // isRoleBindingRequestCurrent before doing anything.
            long token = helper.mOpenGameRoleBindingRequestToken.incrementAndGet();// 中断未完成及后续的流程
            helper.mOpenGameRoleBindingDisposable.b(Disposables.a());// 中断未完成的流程
            // Clears the invoke armed by an earlier call before validation, so a rejected request
            // leaves nothing pending.
            pendingInvoke.setInvoke(InvokeType.NULL, null);
            JsRequest<RequestOpenGameRoleBindingPage> jsResult;
            // Parse exceptions are caught and reported as parse_params_failed instead of escaping
            // into the bridge.
            try {
                jsResult = JsSdkHelper.parseRequest(json, RequestOpenGameRoleBindingPage.REQUEST_TYPE_TOKEN);
            } catch (RuntimeException e) {
                helper.notifyRoleBindingFailed(token, null, function, "parse_params_failed", e);
                return;
            }
            // Missing data, or a game code rejected by isGameCodeInvalid, yields invalid_params.
            // The game code is still included in the report when it was parsed.
            if (jsResult == null || jsResult.data == null || helper.isGameCodeInvalid(jsResult.data.gameCode)) {
                String gameCode = null;
                if (jsResult != null && jsResult.data != null) {
                    gameCode = jsResult.data.gameCode;
                }
                helper.notifyRoleBindingFailed(token, gameCode, function, "invalid_params", null);
                return;
            }

            // Copied into locals that the subscription lambdas capture.
            boolean onlyCurrentAccount = jsResult.data.onlyCurrentAccount;
            boolean disableRefresh = jsResult.data.disableRefresh;
            String channel = jsResult.data.channel;
            String serverType = jsResult.data.serverType;
            String gameCode = jsResult.data.gameCode;
            try {
                // The app-info result goes to invokeNavigation and a lookup error goes to
                // onResolveAppInfoFailed, both carrying this call's token.
                Disposable disposable = Sdks.serviceConfigSdk.getGameConfig().getAppInfo(gameCode)
                        .x(RxSchedulers.mainThread())
                        .f1(
                                appInfo -> invokeNavigation(OpenGameRoleBindingHandler.this, token, gameCode, function, pendingInvoke, disableRefresh, serverType, webViewHost, onlyCurrentAccount, channel, appInfo),
                                error -> onResolveAppInfoFailed(token, gameCode, function, error)
                        );
                // A call that is no longer current disposes its own subscription instead of
                // storing it in the helper.
                if (helper.isRoleBindingRequestCurrent(token)) {
                    helper.mOpenGameRoleBindingDisposable.b(disposable);
                } else {
                    disposable.dispose();
                }
            } catch (RuntimeException e) {
                helper.notifyRoleBindingFailed(token, gameCode, function, "resolve_app_info_subscribe_failed", e);
            }
        }

        private void onResolveAppInfoFailed(long token, String gameCode, CallBackFunction function, Throwable error) {
            helper.notifyRoleBindingFailed(token, gameCode, function, "resolve_app_info_failed", error);
        }

        /**
         * Static entry used by the success lambda; it only forwards to navigateToRoleBinding on
         * the given handler.
         */
        public static void invokeNavigation(OpenGameRoleBindingHandler this$0, long token, String gameCode, CallBackFunction function, PendingInvoke pendingInvoke, boolean disableRefresh, String serverType, IWebViewContainer webViewHost, boolean onlyCurrentAccount, String channel, AppInfoEntity appInfo) {
            this$0.navigateToRoleBinding(token, gameCode, function, pendingInvoke, disableRefresh, serverType, webViewHost, onlyCurrentAccount, channel, appInfo);
        }

        private void navigateToRoleBinding(
                long token,
                String gameCode,
                CallBackFunction function,
                PendingInvoke pendingInvoke,
                boolean disableRefresh,
                String serverType,
                IWebViewContainer webViewHost,
                boolean onlyCurrentAccount,
                String channel,
                AppInfoEntity appInfo
        ) {
            // A stale token returns silently, with no callback and no failure report.
            if (!helper.isRoleBindingRequestCurrent(token)) {
                return;
            }
            // The activity can finish while app info is loading; that case is reported as
            // activity_not_alive.
            if (!ActivityUtils.isActivityAlive(helper.context)) {
                helper.notifyRoleBindingFailed(token, gameCode, function, "activity_not_alive", null);
                return;
            }
            // disableRefresh selects CALLBACK; otherwise RELOAD is used. The choice is stored with
            // the function and the game code.
            pendingInvoke.setInvokeWithAppKey(disableRefresh ? InvokeType.CALLBACK : InvokeType.RELOAD, function, gameCode);
            // Checked again after arming. If the call went stale, the invoke is cleared so a
            // superseded request never leaves its callback pending.
            if (!helper.isRoleBindingRequestCurrent(token)) {
                pendingInvoke.setInvoke(InvokeType.NULL, null);
                return;
            }
            try {
                // Branch order matters. Battle.net games come first whatever the login state, then
                // the login screen, then current-account, channel, partner and default binding.
                // The channel and partner cases differ only in the number passed to
                // openChannelBinding.
                if (AppInfoChecker.isBattleNetGame(appInfo)) {
                    helper.skipGameRoleBindBeforeUrl = helper.targetCompatWebView.getUrl();// 记录跳转前的H5页面
                    WebLauncher.getInstance().launchWithExtProvider(helper.context, BattleNetHelper.getBattleLoginUrl(gameCode), "", new ServerTypeExtProvider(serverType));
                    // Only a NormalWebFragment host is notified; other host types get no signal.
                    if (webViewHost instanceof NormalWebFragment) {
                        ((NormalWebFragment) webViewHost).onExternalPageOpened();
                    }
                } else if (!RepoHelper.isLogined()) {
                    // When not logged in, only the login screen is shown, and pendingInvoke stays
                    // armed.
                    Sdks.serviceAccountSdk.getRoleBinding().showLogin(LoginIntentBuilder.with(helper.context));
                } else if (onlyCurrentAccount) {
                    Sdks.serviceAccountSdk.getRoleBinding().openCurrentAccountBinding(helper.context, gameCode, "web", helper.targetCompatWebView.getUrl(), serverType);
                } else if (AppInfoChecker.needsChannelLogin(appInfo, channel)) {
                    Sdks.serviceAccountSdk.getRoleBinding().openChannelBinding(helper.context, gameCode, 2, "web", helper.targetCompatWebView.getUrl());
                } else if (AppInfoChecker.needsPartnerLogin(appInfo, channel)) {
                    Sdks.serviceAccountSdk.getRoleBinding().openChannelBinding(helper.context, gameCode, 3, "web", helper.targetCompatWebView.getUrl());
                } else {
                    Sdks.serviceAccountSdk.getRoleBinding().openBinding(helper.context, gameCode, "web", helper.targetCompatWebView.getUrl(), serverType);
                }
            } catch (RuntimeException e) {
                // Cleanup runs only for the current call, so a stale failure cannot wipe state
                // that a newer call has set. This includes the saved before-URL.
                if (helper.isRoleBindingRequestCurrent(token)) {
                    pendingInvoke.setInvoke(InvokeType.NULL, null);
                    helper.skipGameRoleBindBeforeUrl = null;
                    helper.notifyRoleBindingFailed(token, gameCode, function, "navigation_failed", e);
                }
            }
        }
    }
