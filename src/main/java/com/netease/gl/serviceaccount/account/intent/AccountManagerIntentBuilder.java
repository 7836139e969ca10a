/*
 * Collects options for an account-manager screen in a chained builder and copies them as extras
 * onto an Intent supplied by the caller. Callers get an instance only through with(Context), chain
 * setters that each store one field and return the same builder, then call build to write every
 * field onto the Intent. Each entry point first asks PatchProxy whether a hot patch takes over the
 * call; if so, the patch's result is returned and the rest of the method is skipped. The Context
 * is stored and exposed through getContext, but build does not use it.
 */
package com.netease.gl.serviceaccount.account.intent;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class AccountManagerIntentBuilder {
    /**
     * Static patch hook shared by every instance; PatchProxy consults it on each proxied call to
     * decide whether a patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private boolean isLightDialog = true;

    private Class<?> returnOriginPageClass = null;

    private boolean isMkeyEnable = false;

    private String mRouteInfo = null;

    private String mVisitLocation = "";

    private boolean newUserBindFlag = false;

    private String squareId = "";

    private boolean ignoreGameAuth = false;

    /**
     * Private so that the static with factory is the only way to create a builder from outside the
     * class.
     */
    private AccountManagerIntentBuilder() {

    }

    public static AccountManagerIntentBuilder with(Context context) {
        AccountManagerIntentBuilder builder;
        // Passes null as the receiver because the factory is static; the argument array and its
        // declared types let a patch reproduce the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96101, new Class[]{Context.class}, AccountManagerIntentBuilder.class);
        if (result.isSupported) {
            return (AccountManagerIntentBuilder) result.result;
        }
        builder = new AccountManagerIntentBuilder();
        builder.context = context;
        return builder;
    }

    public Intent build(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 96100, new Class[]{Intent.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        // Every field is written whether or not its setter ran, so unset options arrive with their
        // defaults, for example true for the light dialog, false for the flags and null for the
        // route info.
        intent.putExtra(Util.d(""), isLightDialog);
        intent.putExtra(Util.d(""), returnOriginPageClass);
        intent.putExtra(Util.d(""), isMkeyEnable);
        intent.putExtra(Util.d(""), mRouteInfo);
        intent.putExtra(Util.d(""), mVisitLocation);
        intent.putExtra(Util.d(""), newUserBindFlag);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), ignoreGameAuth);
        return intent;
    }

    public Context getContext() {
        return context;
    }

    public AccountManagerIntentBuilder setIgnoreGameAuth(boolean ignoreGameAuth) {
        this.ignoreGameAuth = ignoreGameAuth;
        return this;
    }

    public AccountManagerIntentBuilder setLightDialog(boolean lightDialog) {
        isLightDialog = lightDialog;
        return this;
    }

    public AccountManagerIntentBuilder setMkeyEnable(boolean mkeyEnable) {
        isMkeyEnable = mkeyEnable;
        return this;
    }

    public AccountManagerIntentBuilder setNewUserBindFlag(boolean newUserBindFlag) {
        this.newUserBindFlag = newUserBindFlag;
        return this;
    }

    public AccountManagerIntentBuilder setReturnOriginPageClass(Class<?> returnOriginPageClass) {
        this.returnOriginPageClass = returnOriginPageClass;
        return this;
    }

    public AccountManagerIntentBuilder setRouteInfo(String routeInfo) {
        this.mRouteInfo = routeInfo;
        return this;
    }

    public AccountManagerIntentBuilder setSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }

    public AccountManagerIntentBuilder setVisitLocation(String visitLocation) {
        this.mVisitLocation = visitLocation;
        return this;
    }
}
