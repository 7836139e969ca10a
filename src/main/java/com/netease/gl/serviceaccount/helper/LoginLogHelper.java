/*
 * Builds login tracking events and sends each one through
 * Sdks.serviceLogSdk.eventTracker().trackEvent. Most methods fill a fresh
 * IEventTracker.MapBuilder, while clkLoginPop and exposeLoginPop add entries to a map the caller
 * supplies. Each public method first calls PatchProxy.proxy with its own arguments and a distinct
 * numeric id, and returns early when the result reports isSupported, so its own body runs only
 * when no patch handles the call. Every key, event name and fixed value comes from a Util.decode
 * call. Apart from the single lazily created instance, the class keeps no state between events, so
 * its methods can be called in any order.
 */
package com.netease.gl.serviceaccount.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.ui.ILoginLogHelper;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports login-related tracking events through the service log SDK.
 * Every method first gives a Robust hotfix patch the chance to replace it.
 */
public class LoginLogHelper implements ILoginLogHelper {
    /**
     * Shared by every PatchProxy.proxy call below. It is public and static so it can be assigned
     * from outside, and nothing in this class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only once, inside the synchronized block of getInstance, and read by every later
     * getInstance call.
     */
    private static LoginLogHelper sInstance;

    private LoginLogHelper() {}

    public static LoginLogHelper getInstance() {
        // The static flag is true and the target is null because there is no receiver here. The
        // declared return class lets a patched result be cast to LoginLogHelper on the next lines.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 97199, new Class[0], LoginLogHelper.class);
        if (proxy.isSupported) {
            return (LoginLogHelper) proxy.result;
        }
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (LoginLogHelper.class) {
                if (sInstance == null) {
                    sInstance = new LoginLogHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Maps providerType 0, 1 and 2 to three decoded labels, and any other value (for example -1 or
     * 3) to the empty string. Unlike the public methods, it has no proxy check.
     */
    private String mapProvider(int providerType) {
        return providerType == 0 ? Util.decode("") : providerType == 1 ? Util.decode("") : providerType == 2 ? Util.decode("") : "";
    }

    @Override
    public void clkLoginMaterialPop(String source, String action, String detail) {
        // For void methods, isSupported means the patch has already handled the call, so returning
        // here skips the rest of the body.
        if (PatchProxy.proxy(new Object[]{source, action, detail}, this, changeQuickRedirect, false, 97213, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), action);
        // TextUtils.equals is null-safe, so a null action does not throw. The detail entry is
        // simply left out unless action matches the decoded value.
        if (TextUtils.equals(action, Util.decode(""))) {
            mapBuilder.put(Util.decode(""), detail);
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void clkLoginPop(String source, Map<String, String> params, String action, String type) {
        if (PatchProxy.proxy(new Object[]{source, params, action, type}, this, changeQuickRedirect, false, 97208, new Class[]{String.class, Map.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller's own map is changed and passed to trackEvent, so params must be non-null and
        // mutable. Any existing entries under these three keys are overwritten, and the caller
        // sees the added entries.
        params.put(Util.decode(""), source);
        params.put(Util.decode(""), type);
        params.put(Util.decode(""), action);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), params);
    }

    @Override
    public void clkProtocolPop(String source, String protocol, boolean agreed) {
        // The boolean is boxed as a Byte holding 1 or 0, while the Class array still declares
        // Boolean.TYPE for that slot.
        if (PatchProxy.proxy(new Object[]{source, protocol, new Byte(agreed ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 97211, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), protocol);
        // Reports agreement as one of two decoded values rather than as boolean text.
        mapBuilder.put(Util.decode(""), agreed ? Util.decode("") : Util.decode(""));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void exposeLoginInButton(String source, String content) {
        if (PatchProxy.proxy(new Object[]{source, content}, this, changeQuickRedirect, false, 97214, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        // Wraps content in a one-entry map and serialises it with JsonUtil.toJsonString, so the
        // event carries it as a single JSON string value.
        HashMap hashMap = new HashMap();
        hashMap.put(Util.decode(""), content);
        mapBuilder.put(Util.decode(""), JsonUtil.toJsonString(hashMap));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void exposeLoginPop(String source, Map<String, String> params, long time) {
        if (PatchProxy.proxy(new Object[]{source, params, new Long(time)}, this, changeQuickRedirect, false, 97209, new Class[]{String.class, Map.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // As in clkLoginPop, params must be non-null and mutable, and same-key entries already in
        // it are replaced.
        params.put(Util.decode(""), source);
        // Turns time into its decimal text, so 1500 becomes "1500". The code does not fix a unit.
        params.put(Util.decode(""), String.valueOf(time));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), params);
    }

    @Override
    public void exposeProtocolPop(String source, String protocol) {
        if (PatchProxy.proxy(new Object[]{source, protocol}, this, changeQuickRedirect, false, 97210, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), protocol);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void exposeVerifyCodeError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 97212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the trackEvent overload that takes only an event name, so this event carries no
        // attributes.
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""));
    }

    @Override
    public void logClickLogin(String source, String type, String account, String result, String reason) {
        if (PatchProxy.proxy(new Object[]{source, type, account, result, reason}, this, changeQuickRedirect, false, 97202, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), type);
        // A null or empty account is reported as "". Result and reason are passed through exactly
        // as given.
        if (TextUtils.isEmpty(account)) {
            account = "";
        }
        mapBuilder.put(Util.decode(""), account);
        mapBuilder.put(Util.decode(""), result);
        mapBuilder.put(Util.decode(""), reason);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logClickLoginPageLoginButton(String source, String type, String value, int providerType) {
        if (PatchProxy.proxy(new Object[]{source, type, value, new Integer(providerType)}, this, changeQuickRedirect, false, 97205, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), type);
        mapBuilder.put(Util.decode(""), value);
        // Passes the provider through mapProvider, so providerType 2 reports the third label and 5
        // reports "".
        mapBuilder.put(Util.decode(""), mapProvider(providerType));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logClkCCAccountLogin(String source, boolean success, String reason) {
        if (PatchProxy.proxy(new Object[]{source, new Byte(success ? (byte) 1 : (byte) 0), reason}, this, changeQuickRedirect, false, 97206, new Class[]{String.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        // Same value reported for success and as the fallback for an empty reason
        String trueValue = Util.decode("");
        mapBuilder.put(Util.decode(""), success ? trueValue : Util.decode(""));
        // Example: with success false and reason null, the status entry gets the second decoded
        // value, while reason still falls back to trueValue.
        if (TextUtils.isEmpty(reason)) {
            reason = trueValue;
        }
        mapBuilder.put(Util.decode(""), reason);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logClkLoginAffirmPersonalData(boolean firstChecked, boolean secondChecked, boolean thirdChecked, boolean fourthChecked) {
        // Each of the four flags is boxed as a Byte holding 1 or 0 before being handed to the
        // proxy.
        if (PatchProxy.proxy(new Object[]{new Byte(firstChecked ? (byte) 1 : (byte) 0), new Byte(secondChecked ? (byte) 1 : (byte) 0), new Byte(thirdChecked ? (byte) 1 : (byte) 0), new Byte(fourthChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 97207, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        String trueValue = Util.decode("");
        String falseValue = Util.decode("");
        mapBuilder.put(Util.decode(""), firstChecked ? trueValue : falseValue);
        mapBuilder.put(Util.decode(""), secondChecked ? trueValue : falseValue);
        mapBuilder.put(Util.decode(""), thirdChecked ? trueValue : falseValue);
        // Reuses trueValue for the fourth flag by overwriting it with falseValue when the flag is
        // unchecked. This must stay after the first three puts, since they still read the original
        // trueValue.
        if (!fourthChecked) {
            trueValue = falseValue;
        }
        mapBuilder.put(Util.decode(""), trueValue);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logClkLoginCode(String source, String type) {
        if (PatchProxy.proxy(new Object[]{source, type}, this, changeQuickRedirect, false, 97203, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), type);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logResultLoginPagePhoneGet(boolean success, String code, String message, int providerType) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), code, message, new Integer(providerType)}, this, changeQuickRedirect, false, 97204, new Class[]{Boolean.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), success ? Util.decode("") : Util.decode(""));
        // A non-empty code gets a decoded prefix, so "1022" becomes that prefix followed by
        // "1022". A null or empty code is reported as "" with no prefix.
        if (TextUtils.isEmpty(code)) {
            code = "";
        } else {
            code = Util.decode("") + code;
        }
        mapBuilder.put(Util.decode(""), code);
        // A null message is reported as "" so the entry is always a string.
        if (TextUtils.isEmpty(message)) {
            message = "";
        }
        mapBuilder.put(Util.decode(""), message);
        // Shares mapProvider with logClickLoginPageLoginButton, so both events label providers the
        // same way.
        mapBuilder.put(Util.decode(""), mapProvider(providerType));
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }

    @Override
    public void logUrsLogin(String source, String type, String account, String result, String reason) {
        if (PatchProxy.proxy(new Object[]{source, type, account, result, reason}, this, changeQuickRedirect, false, 97200, new Class[]{String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with extra set to "", which the six-argument version treats as empty, so it
        // leaves out the extra entry. That method then runs its own proxy check as well.
        logUrsLogin(source, type, account, result, reason, "");
    }

    @Override
    public void logUrsLogin(String source, String type, String account, String result, String reason, String extra) {
        if (PatchProxy.proxy(new Object[]{source, type, account, result, reason, extra}, this, changeQuickRedirect, false, 97201, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.put(Util.decode(""), source);
        mapBuilder.put(Util.decode(""), type);
        // The extra entry is added only when extra is non-empty. Unlike in logClickLogin, account
        // here is put as given, even when it is null.
        if (!TextUtils.isEmpty(extra)) {
            mapBuilder.put(Util.decode(""), extra);
        }
        mapBuilder.put(Util.decode(""), account);
        mapBuilder.put(Util.decode(""), result);
        mapBuilder.put(Util.decode(""), reason);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.decode(""), mapBuilder.build());
    }
}
