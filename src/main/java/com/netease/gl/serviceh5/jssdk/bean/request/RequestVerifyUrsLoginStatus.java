/*
 * Gson bean for a web page's login-status check, holding either a mail address or a mobile number
 * with area code, plus auto-login, main-account and force flags. getAccount chooses the account
 * string. A non-empty mail wins. Otherwise, when both mobile and areaCode are non-empty, it
 * returns the mobile number, either bare or prefixed by the area code. Every method first lets an
 * installed Robust patch take over the call.
 */
package com.netease.gl.serviceh5.jssdk.bean.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceh5.jssdk.bean.Request;
import com.netease.xcrash.Util;

public class RequestVerifyUrsLoginStatus {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Anonymous subclass keeps the generic argument at runtime, so Gson can deserialize the
     * Request wrapper around this bean.
     */
    public static final TypeToken<Request<RequestVerifyUrsLoginStatus>> REQUEST_TYPE_TOKEN = new TypeToken<Request<RequestVerifyUrsLoginStatus>>() {
    };
    // 手机验证码登录，邮箱注册登录

    @SerializedName("mail")
    public String mail;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("areaCode")
    public String areaCode = Util.d("18TK\n");
    @SerializedName("autoLogin")
    public Boolean autoLogin;
    @SerializedName("mainAccount")
    public String mainAccount;
    /** True when the page asks for a new login even though a matching account is saved. */
    @SerializedName("isForce")
    public Boolean isForce;

    public @Nullable
    String getAccount() {
        // Robust hot-fix hook: when a patch for this method is installed, its result replaces the
        // body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111901, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111901, new Class[0], String.class);
        }
        // Returns null when neither mail nor a complete mobile pair is present. Example: mail
        // empty, mobile "7700", areaCode "+44" (different from the initial value) gives "44", then
        // the Util.d separator, then "7700". If areaCode equals the initial value, the result is
        // just "7700".
        return isMail() ?
                mail :
                isMobile() ?
                        Util.d("18TK\n").equals(
                                areaCode) ? mobile : areaCode.substring(1) + Util.d("0Q==\n") + mobile :
                        null;
    }

    public boolean isAutoLogin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111904, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111904, new Class[0], boolean.class);
        }
        // Null counts as true, so only an explicit false turns auto-login off.
        return autoLogin == null || autoLogin;
    }

    public boolean isMail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111902, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111902, new Class[0], boolean.class);
        }
        // Null and "" both count as no mail. getAccount checks this before the mobile branch.
        return !TextUtils
                .isEmpty(mail);
    }

    public boolean isMobile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 111903, new Class[0], boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 111903, new Class[0], boolean.class);
        }
        // Both parts must be non-empty. If a page sends an empty areaCode, getAccount falls
        // through to null even with a mobile number present.
        return !TextUtils
                .isEmpty(mobile) && !TextUtils
                .isEmpty(areaCode);
    }
}
