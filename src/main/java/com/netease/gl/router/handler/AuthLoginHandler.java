/*
 * Handles type code 47 by splitting the params value into a code part and a from part and opening
 * the auth-login confirmation with them. A logged-in user goes straight to confirmation.
 * Otherwise, when the context is an Activity, the login screen is started for request code 66, and
 * a page-life callback on that activity opens confirmation once login returns RESULT_OK. A
 * logged-out user with a non-Activity context gets nothing.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.xcrash.Util;

public class AuthLoginHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 47;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, params}, this, patchRedirect, false, 82041, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(params.getValue())) {
            return;
        }
        // split treats its argument as a regular expression, and the value must yield exactly two
        // parts: "abc<sep>app" gives code abc and from app, "abc<sep>" gives one part because
        // trailing empty strings are dropped, and "<sep>app" is accepted with an empty code.
        String[] codeAndFrom = params.getValue().split(Util.d("xw==\n"));
        if (codeAndFrom.length != 2) {
            return;
        }
        final String code = codeAndFrom[0];
        final String from = codeAndFrom[1];
        if (RepoHelper.isLogined()) {
            Sdks.getServiceAccount().ui().startAuthLoginConfirmActivity(context, code, from);
        } else if (context instanceof Activity) {
            // SINGLE_TOP with CLEAR_TOP brings back an existing login activity from the back stack
            // instead of stacking a new one; 66 is the request code that the callback below
            // checks.
            Sdks.getServiceAccount().ui().startLoginForResult(LoginIntentBuilder.with((Activity) context).setFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), 66);
            PageLifeManager.INSTANCE.registerPageLifeStateChanged(
                (Activity) context, PageLifeManager.PageLifeState.OnActivityResult, new PageLifeManager.PageLifeStateChangedCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Returns false for a null param or any other request code, and true once
                    // request 66 arrives whether or not login succeeded; only RESULT_OK opens
                    // confirmation with the captured code and from.
                    public boolean onState(@Nullable PageLifeManager.ActivityResultParam param) {
                        ChangeQuickRedirect patchRedirect1 = changeQuickRedirect;
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{param}, this, patchRedirect1, false, 82042, new Class[]{PageLifeManager.ActivityResultParam.class}, Boolean.TYPE);
                        if (patchProxyResult.isSupported) {
                            return (Boolean) patchProxyResult.result;
                        }
                        if (param == null || param.getRequestCode() != 66) {
                            return false;
                        }
                        if (param.getResultCode() == Activity.RESULT_OK) {
                            Sdks.getServiceAccount().ui().startAuthLoginConfirmActivity(context, code, from);
                        }
                        return true;
                    }

                    @Override
                    public boolean onState(@Nullable PageLifeManager.Param param) {
                        ChangeQuickRedirect patchRedirect1 = changeQuickRedirect;
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{param}, this, patchRedirect1, false, 82043, new Class[]{PageLifeManager.Param.class}, Boolean.TYPE);
                        return patchProxyResult.isSupported ? (Boolean) patchProxyResult.result : onState((PageLifeManager.ActivityResultParam) param);
                    }
                }
            );
        }
    }
}
