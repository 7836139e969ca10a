/*
 * Gathers options for a login screen in a chained builder and writes them as extras onto an Intent
 * given by the caller. One of three with overloads creates the builder and records an Activity, a
 * Context or a Fragment; only the matching field is set and the other two stay null, as the
 * getters then report. Each setter stores one value and returns the same builder, so calls chain
 * before build. build copies every option into the Intent and replaces the Intent's flags only if
 * a flag was set. Each entry point first defers to PatchProxy when a hot patch claims it.
 */
package com.netease.gl.serviceaccount.account.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class LoginIntentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Exactly one of activity, context and fragment is non-null, chosen by whichever with overload
     * created the builder.
     */
    private Activity activity;

    private Context context;

    private Fragment fragment;

    /**
     * Boxed so that null can mean the Intent's flags are left alone; build calls setFlags only
     * when this is non-null.
     */
    private Integer flag;

    private int index = 0;

    private String account = null;

    private Class<?> originPageClass = null;

    private boolean isFromOpenSdk = false;

    private boolean disallowHistory = false;

    private boolean newUserNeedBindRole = false;

    private String routeInfo = null;

    private String visitLocation = "";

    private boolean isEmailAuthShowMobileEntrance = true;

    private boolean isMobileAuthShowEmailEntrance = true;

    private boolean isNeedLoginGl = true;

    private String tip = "";

    private boolean isFromGuide = false;

    private String squareId = "";

    private boolean ignoreGameAuth = false;

    private int animation = 1;

    private boolean isFromLoginInvalid = false;

    private boolean isMobileAuthAutoSendSms = false;

    private LoginIntentBuilder() {

    }

    /**
     * Overloads are picked at compile time by the argument's static type: an Activity reference
     * comes here, but an Activity held in a Context-typed variable goes to with(Context) and sets
     * the context field instead.
     */
    public static LoginIntentBuilder with(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 96104, new Class[]{Activity.class}, LoginIntentBuilder.class);
        if (result.isSupported) {
            return (LoginIntentBuilder) result.result;
        }
        LoginIntentBuilder builder = new LoginIntentBuilder();
        builder.activity = activity;
        return builder;
    }

    public static LoginIntentBuilder with(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 96103, new Class[]{Context.class}, LoginIntentBuilder.class);
        if (result.isSupported) {
            return (LoginIntentBuilder) result.result;
        }
        LoginIntentBuilder builder = new LoginIntentBuilder();
        builder.context = context;
        return builder;
    }

    /**
     * Takes the androidx Fragment; a framework android.app.Fragment does not match this overload.
     */
    public static LoginIntentBuilder with(Fragment fragment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null, changeQuickRedirect, true, 96105, new Class[]{Fragment.class}, LoginIntentBuilder.class);
        if (result.isSupported) {
            return (LoginIntentBuilder) result.result;
        }
        LoginIntentBuilder builder = new LoginIntentBuilder();
        builder.fragment = fragment;
        return builder;
    }

    /**
     * Adds extras to the passed Intent and returns that same object rather than a copy; a null
     * intent, unless a patch intercepts the call, fails with a NullPointerException at the first
     * putExtra.
     */
    public Intent build(Intent intent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 96102, new Class[]{Intent.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }

        // Every option is written whether or not its setter was called, so the receiving side
        // finds each key; account and routeInfo go in as null when never set, and index as 0.
        intent.putExtra(Util.d(""), index);
        intent.putExtra(Util.d(""), account);
        intent.putExtra(Util.d(""), originPageClass);
        intent.putExtra(Util.d(""), isFromOpenSdk);
        intent.putExtra(Util.d(""), disallowHistory);
        intent.putExtra(Util.d(""), newUserNeedBindRole);
        intent.putExtra(Util.d(""), routeInfo);
        intent.putExtra(Util.d(""), visitLocation);
        intent.putExtra(Util.d(""), isEmailAuthShowMobileEntrance);
        intent.putExtra(Util.d(""), isMobileAuthShowEmailEntrance);
        intent.putExtra(Util.d(""), isNeedLoginGl);
        intent.putExtra(Util.d(""), tip);
        intent.putExtra(Util.d(""), isFromGuide);
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), ignoreGameAuth);
        intent.putExtra(Util.d(""), animation);
        intent.putExtra(Util.d(""), isFromLoginInvalid);
        intent.putExtra(Util.d(""), isMobileAuthAutoSendSms);
        // setFlags replaces rather than adds to any flags already on the Intent, so a caller who
        // added a flag before build loses it when setFlag was given a value.
        if (flag != null) {
            intent.setFlags(flag);
        }
        return intent;
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * No validation here; null or empty values are stored and forwarded unchanged by build.
     */
    public LoginIntentBuilder setAccount(String account) {
        this.account = account;
        return this;
    }

    public LoginIntentBuilder setAnimation(int animation) {
        this.animation = animation;
        return this;
    }

    public LoginIntentBuilder setDisallowHistory(boolean disallowHistory) {
        this.disallowHistory = disallowHistory;
        return this;
    }

    public LoginIntentBuilder setEmailAuthShowMobileEntrance(boolean emailAuthShowMobileEntrance) {
        isEmailAuthShowMobileEntrance = emailAuthShowMobileEntrance;
        return this;
    }

    /**
     * Passing null restores the default, so build keeps whatever flags the Intent already carries.
     */
    public LoginIntentBuilder setFlag(Integer flag) {
        this.flag = flag;
        return this;
    }

    public LoginIntentBuilder setFromGuide(boolean fromGuide) {
        isFromGuide = fromGuide;
        return this;
    }

    public LoginIntentBuilder setFromLoginInvalid(boolean fromLoginInvalid) {
        isFromLoginInvalid = fromLoginInvalid;
        return this;
    }

    public LoginIntentBuilder setFromOpenSdk(boolean fromOpenSdk) {
        isFromOpenSdk = fromOpenSdk;
        return this;
    }

    public LoginIntentBuilder setIgnoreGameAuth(boolean ignoreGameAuth) {
        this.ignoreGameAuth = ignoreGameAuth;
        return this;
    }

    /**
     * No range check; any int, negative included, is forwarded to the Intent as-is.
     */
    public LoginIntentBuilder setIndex(int index) {
        this.index = index;
        return this;
    }

    public LoginIntentBuilder setMobileAuthAutoSendSms(boolean mobileAuthAutoSendSms) {
        isMobileAuthAutoSendSms = mobileAuthAutoSendSms;
        return this;
    }

    public LoginIntentBuilder setMobileAuthShowEmailEntrance(boolean mobileAuthShowEmailEntrance) {
        isMobileAuthShowEmailEntrance = mobileAuthShowEmailEntrance;
        return this;
    }

    public LoginIntentBuilder setNeedLoginGl(boolean needLoginGl) {
        isNeedLoginGl = needLoginGl;
        return this;
    }

    public LoginIntentBuilder setNewUserNeedBindRole(boolean newUserNeedBindRole) {
        this.newUserNeedBindRole = newUserNeedBindRole;
        return this;
    }

    /**
     * A null class is allowed and is the default; build writes it as a Serializable extra, since
     * Class implements Serializable.
     */
    public LoginIntentBuilder setOriginPageClass(Class<?> originPageClass) {
        this.originPageClass = originPageClass;
        return this;
    }

    public LoginIntentBuilder setRouteInfo(String routeInfo) {
        this.routeInfo = routeInfo;
        return this;
    }

    public LoginIntentBuilder setSquareId(String squareId) {
        this.squareId = squareId;
        return this;
    }

    /**
     * The default tip is the empty string, not null, so the receiving side gets a non-null value
     * unless null is passed in here.
     */
    public LoginIntentBuilder setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public LoginIntentBuilder setVisitLocation(String visitLocation) {
        this.visitLocation = visitLocation;
        return this;
    }
}
