/*
 * Gates each router jump behind auth and login checks before the subclass's handleInternal
 * performs the jump. handle looks at extStr1: if it is empty, the jump runs at once. Otherwise
 * extStr1 is parsed as a URI. A ticket from one of two accepted sources is logged and passed to
 * authHandle, which waits for the first auth state and then jumps, opens login or shows an auth
 * dialog. Without such a ticket, loginSceneType decides whether a user who is not logged in goes
 * to login first.
 */
package com.netease.gl.router;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.router.handler.AbsRouterHandler;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceaccount.ui.AuthLoginDialogCallback;
import com.netease.gl.servicelog.interfaces.LogSource;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 支持权限拦截
 */
public abstract class SupportAuthRouterHandler extends AbsRouterHandler {


    /**
     * Values for loginSceneType; handle reacts to 2 and 3 only when the user is not logged in, and
     * treats 1 as a direct jump.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginSceneType {
        /**
         * 不需要登录
         */
        int NO_NEED_LOGIN = 1;
        /**
         * 需要登录，正常跳转页面
         */
        int NEED_LOGIN_NORMAL = 2;
        /**
         * 需要登录，登录成功后继续执行原来的操作
         */
        int NEED_LOGIN_CONTINUE_DO = 3;
    }

    /**
     * 在这里进行该类型跳转的处理
     *
     * @param context
     * @param params
     */
    public abstract void handleInternal(Context context, GlRouterParams params);


    /**
     * By default every action jumps without login; subclasses may override this per params. handle
     * calls it only when extStr1 is non-empty and carries no accepted ticket, and may call it
     * twice.
     */
    public int loginSceneType(@NonNull GlRouterParams params) {
        return LoginSceneType.NO_NEED_LOGIN;
    }

    /**
     * 具体的handler返回支持的actionType
     */
    @RouterAction
    public abstract int actionType();

    /**
     * 处理鉴权
     *
     * @param context
     * @param params
     */
    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        // With no extStr1 there is nothing to check, so the jump runs even if the action would
        // otherwise need login.
        if (TextUtils.isEmpty(params.getExtStr1())) {
            handleInternal(context, params);
        } else {
            // Each query value is null when absent; the ticket and its source are logged before
            // the check.
            Uri uri = Uri.parse(params.getExtStr1());
            String ticket = uri.getQueryParameter(Util.d(""));
            String authFrom = uri.getQueryParameter(Util.d(""));
            String account = uri.getQueryParameter(Util.d(""));
            String appType = uri.getQueryParameter(Util.d(""));
            LogUtil.i(TraceInstallUtils.TAG, Util.d("") + ticket + Util.d("") + authFrom);
            // Only a non-empty ticket from one of the two accepted sources takes the auth path;
            // any other source falls through to the login-scene checks.
            if (!TextUtils.isEmpty(ticket) && (Util.d("").equals(authFrom) || Util.d("").equals(authFrom))) {
                logTraceInstall(account, authFrom);
                authHandle(context, params, ticket, authFrom, account, appType, params.getExtStr1());
            } else if (loginSceneType(params) == SupportAuthRouterHandler.LoginSceneType.NEED_LOGIN_NORMAL && !RepoHelper.isLogined()) {
                // 需要登录的未登录状态，直接跳转登录界面
                Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context));
            } else if (loginSceneType(params) == SupportAuthRouterHandler.LoginSceneType.NEED_LOGIN_CONTINUE_DO && !RepoHelper.isLogined()) {
                // 跳转到登录界面，登录完成后会继续执行原跳转
                Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(context).setRouteInfo(params.getExtStr()));
            } else {
                // Reached when the user is logged in or the scene needs no login.
                handleInternal(context, params);

            }
        }
    }

    /**
     * Posts an event bus event holding the account and a label chosen from authFrom (one label for
     * one source, another for anything else). JSON failures are only printed, so the jump still
     * goes ahead.
     */
    private static void logTraceInstall(String account, String authFrom) {
        try {
            JSONObject jsonExt = new JSONObject();
            jsonExt.put(Util.d(""), account);
            String authFromStr = Util.d("").equals(authFrom) ? Util.d("") : Util.d("");
            jsonExt.put(Util.d(""), authFromStr);
            EventbusUtil.post(new UtmSchemeEvent(Util.d(""), jsonExt.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void authHandle(Context context, GlRouterParams params, String ticket, String authFrom, String
            account, String appType, String routeInfo) {
        // Without an auth repository the ticket is ignored and the jump runs directly.
        if (RepoHelper.getAuthRepo() != null) {
            LiveData liveData = RepoHelper.getAuthRepo().getAuthState();
            // The observer removes itself on its first callback, so only one auth state is handled
            // per call; LiveData delivers the current value at once if one is set.
            liveData.observeForever(new Observer<GLAuthState>() {
                @Override
                public void onChanged(GLAuthState glAuthState) {
                    liveData.removeObserver(this);
                    // A null state, or any state other than Auth, leaves isLogin false, so only a
                    // fully authed user skips the ticket flow.
                    boolean isLogin = false;
                    if (glAuthState != null && glAuthState.getState() == GLAuthState.State.Auth) {
                        isLogin = true;
                    } else if (glAuthState != null && glAuthState.getState() == GLAuthState.State.Anonym) {
                        isLogin = false;
                    }
                    if (isLogin) {
                        handleInternal(context, params);
                    } else {
                        // One source first tries share detection; on a result it opens login with
                        // routeInfo so the jump resumes after login, with history disallowed.
                        if (Util.d("").equals(authFrom)) {
                            Sdks.getServiceAccount().ui().shareAuthHelper().detectCCShare().subscribeWith(new DisposableObserver<ShareAuthBean>() {
                                @Override
                                public void onNext(ShareAuthBean authBean) {
                                    Sdks.getServiceAccount().ui().startLogin(LoginIntentBuilder.with(GLActivityManager.getInstance().getCurrentActivity()).setRouteInfo
                                            (routeInfo).setDisallowHistory(true).setVisitLocation(Util.d("")));
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // An error falls back to the same auth dialog used for other
                                    // sources; its callback runs the jump on whichever activity is
                                    // current at that moment, not on the original context.
                                    dispose();
                                    Dialog dialog = Sdks.getServiceAccount().ui().getAuthLoginDialogInstance(GLActivityManager.getInstance().getCurrentActivity(),
                                            ticket, authFrom, account, appType, routeInfo,
                                            new AuthLoginDialogCallback() {
                                                @Override
                                                public void onHandle() {
                                                    handleInternal(GLActivityManager.getInstance().getCurrentActivity(), params);
                                                }
                                            });
                                    // The isShowing check avoids calling show again when the
                                    // returned dialog is already displayed.
                                    if (!dialog.isShowing()) {
                                        dialog.show();
                                    }
                                }

                                @Override
                                public void onComplete() {
                                    dispose();
                                }
                            });
                        } else {
                            // Every source except the share-detection one goes straight to the
                            // auth dialog, which runs the jump through its callback.
                            Dialog dialog = Sdks.getServiceAccount().ui().getAuthLoginDialogInstance(GLActivityManager.getInstance().getCurrentActivity(),
                                    ticket, authFrom, account, appType, routeInfo,
                                    new AuthLoginDialogCallback() {
                                        @Override
                                        public void onHandle() {
                                            handleInternal(GLActivityManager.getInstance().getCurrentActivity(), params);
                                        }
                                    });
                            if (!dialog.isShowing()) {
                                dialog.show();
                            }
                        }
                        // This local map, separate from the outer params, holds log fields: the
                        // account and an auth mode label picked from authFrom.
                        Map params = new HashMap();
                        params.put(Util.d(""), account);
                        String authMode = Util.d("").equals(authFrom) ? Util.d("") : Util.d("");
                        params.put(Util.d(""), authMode);
                        String updateJson = JsonUtil.toJsonString(params);
                        // Resets the auth log source with that JSON and then refreshes public log
                        // info in the callback. This runs for every state that is not Auth,
                        // whichever branch above was taken.
                        Sdks.getServiceLogSdk().commonHelper().resetLogSource(LogSource.LOG_SOURCE_AUTH, updateJson, () -> Sdks.getServiceLogSdk().commonHelper().updatePublicLogInfo());
                    }
                }
            });

        } else {
            handleInternal(context, params);
        }
    }
}
