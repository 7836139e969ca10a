/*
 * Builds and starts Intents that open in-app web pages: every entry point except launchTransparent
 * targets the class returned by getActivityClass, while launchTransparent always targets
 * GlTransparentWebActivity. Most public entry points first give a hot-patch proxy the chance to
 * handle the call, then ask GlUrlInterceptorHelper whether it takes over the url, and only when it
 * does not do they fill in extras and start the page. Shorter overloads fill in defaults and
 * forward to longer ones, several ending in the private five-argument launch. Every url is passed
 * through WebComponentLaunchUtil.hookUrl together with its Intent before being stored, and most
 * starts go through callStartActivity, which adds a new-task flag for non-Activity contexts and an
 * optional enter animation. Callers share one lazily created instance through getInstance.
 */
package com.netease.gl.serviceh5.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.WebComponentLaunchUtil;
import com.netease.gl.serviceh5.R;
import com.netease.gl.serviceh5.handler.IWebLaunchUtil;
import com.netease.gl.serviceh5.ui.GlTransparentWebActivity;
import com.netease.gl.serviceh5.ui.NormalWebActivity;
import com.netease.gl.serviceh5.webview.IWebViewExtProvider;
import com.netease.gl.servicenet.Sdks;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.xcrash.Util;

public class WebLaunchUtil implements IWebLaunchUtil {

    /**
     * Shared instance, created on first use by getInstance and read there once without the lock
     * and again under the class monitor.
     */
    private static WebLaunchUtil Instance;
    /**
     * Redirect consulted by every PatchProxy.proxy call in this class; each call passes its own
     * arguments, a distinct constant and its parameter types, and proceeds with the body below
     * only when the returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patched result when the proxy handles the call, otherwise the single shared
     * instance, built with double-checked locking.
     */
    public static WebLaunchUtil getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 112577, new Class[0], WebLaunchUtil.class);
        if (proxyResult.isSupported) {
            return (WebLaunchUtil) proxyResult.result;
        } else {
            if (Instance == null) {
                synchronized (WebLaunchUtil.class) {
                    // Rechecked under the lock because another thread may have created the
                    // instance while this one waited, which would otherwise leave two instances.
                    if (Instance == null) {
                        Instance = new WebLaunchUtil();
                    }
                }
            }
            return Instance;
        }
    }

    /**
     * Private so that instances only come from getInstance.
     */
    private WebLaunchUtil() {

    }

    @Override
    public Class<?> getActivityClass(String url) {
        return NormalWebActivity.class;
    }

    @Override
    public void launch(Context context, String url) {
        // Forwards with an empty title; the chain then reaches the provider overload and finally
        // the private launch with orientation 0 and a null provider.
        if (!PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 112579, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            launch(context, url, "");
        }
    }

    @Override
    public void launch(Context context, String url, String title) {
        if (!PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 112582, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            // The null can only bind to the IWebViewExtProvider overload, because the boolean
            // overload cannot take null, so this call ends in the private launch with orientation
            // 0.
            launch(context, url, title, null);
        }
    }

    @Override
    public void launch(Context context, String url, String title, boolean checkVersion) {
        // The && short-circuits: the interceptor is asked only when no patch handled the call, and
        // the Intent is built only when the interceptor returns false.
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Byte(checkVersion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112594, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title, "", checkVersion, "", true, true)) {
            Intent intent = new Intent(context, getActivityClass(url));
            // hookUrl receives the Intent along with the url, and the page gets hookUrl's returned
            // string rather than the raw url.
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), checkVersion);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, String title, String action, boolean checkVersion, boolean encodeCookie) {
        // Unlike the five-argument overload below, action goes into the interceptor's sixth
        // argument with an empty fourth, and encodeCookie replaces the fixed true in the seventh.
        if (!PatchProxy.proxy(new Object[]{context, url, title, action, new Byte(checkVersion ? (byte) 1 : (byte) 0), new Byte(encodeCookie ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112595, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title, "", checkVersion, action, encodeCookie, true)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), action);
            intent.putExtra(Util.d(""), checkVersion);
            intent.putExtra(Util.d(""), encodeCookie);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, String title, String action, boolean checkVersion) {
        // Here action fills the interceptor's fourth argument, the sixth is empty, and the last
        // two are fixed to true; keep this ordering when editing, since the overloads differ.
        if (!PatchProxy.proxy(new Object[]{context, url, title, action, new Byte(checkVersion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112592, new Class[]{Context.class, String.class, String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title, action, checkVersion, "", true, true)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), action);
            intent.putExtra(Util.d(""), checkVersion);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, int orientation) {
        if (!PatchProxy.proxy(new Object[]{context, url, new Integer(orientation)}, this, changeQuickRedirect, false, 112580, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            // Forwards with an empty title and a null provider; for example, launch(ctx, url, 5)
            // reaches the private launch, which sets the empty-title flag and stores orientation
            // 5.
            launch(context, url, "", orientation, null);
        }
    }

    @Override
    public void launch(Context context, String url, boolean checkVersion) {
        // Uses the three-argument interceptor with an empty title, so checkVersion reaches the
        // page only as an extra, alongside an empty title and a constant true flag.
        if (!PatchProxy.proxy(new Object[]{context, url, new Byte(checkVersion ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112593, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, "")) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), "");
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), checkVersion);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, String title, boolean checkVersion, boolean allowIntercept, boolean encodeCookie) {
        // allowIntercept is used twice: as the interceptor's last argument, and stored on the
        // Intent so the page receives the same value.
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Byte(checkVersion ? (byte) 1 : (byte) 0), new Byte(allowIntercept ? (byte) 1 : (byte) 0), new Byte(encodeCookie ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112596, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title, "", checkVersion, "", encodeCookie, allowIntercept)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), checkVersion);
            intent.putExtra(Util.d(""), allowIntercept);
            intent.putExtra(Util.d(""), encodeCookie);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, String title, boolean checkVersion, boolean allowIntercept, boolean encodeCookie, boolean extraOption) {
        // Asks the interceptor exactly as the six-argument overload does; extraOption only affects
        // the page, as one more extra.
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Byte(checkVersion ? (byte) 1 : (byte) 0), new Byte(allowIntercept ? (byte) 1 : (byte) 0), new Byte(encodeCookie ? (byte) 1 : (byte) 0), new Byte(extraOption ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112597, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title, "", checkVersion, "", encodeCookie, allowIntercept)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), checkVersion);
            intent.putExtra(Util.d(""), allowIntercept);
            intent.putExtra(Util.d(""), encodeCookie);
            intent.putExtra(Util.d(""), extraOption);
            callStartActivity(context, intent);
        }
    }

    /**
     * Common end point for the provider and orientation overloads, and the only path that stores
     * an orientation or an IWebViewExtProvider on the Intent.
     */
    private void launch(Context context, String url, String title, int orientation, IWebViewExtProvider extProvider) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Integer(orientation), extProvider}, this, changeQuickRedirect, false, 112584, new Class[]{Context.class, String.class, String.class, Integer.TYPE, IWebViewExtProvider.class}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, title)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            // TextUtils.isEmpty is true for null and for "", so both cases add the extra flag,
            // while a non-empty title leaves it absent.
            if (TextUtils.isEmpty(title)) {
                intent.putExtra(Util.d(""), true);
            }
            // Zero is treated as "not given": launch(ctx, url, "t", provider) passes 0, so no
            // orientation extra is written, while 5 would be stored.
            if (orientation != 0) {
                intent.putExtra(Util.d(""), orientation);
            }
            // Stored even when null, which happens on the orientation path and on the title-only
            // chain.
            intent.putExtra(Util.d(""), extProvider);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Context context, String url, String title, IWebViewExtProvider extProvider) {
        if (!PatchProxy.proxy(new Object[]{context, url, title, extProvider}, this, changeQuickRedirect, false, 112583, new Class[]{Context.class, String.class, String.class, IWebViewExtProvider.class}, Void.TYPE).isSupported) {
            launch(context, url, title, 0, extProvider);
        }
    }

    @Override
    public void launchWithTitleAction(Context context, String url, String title, String action) {
        // The interceptor is asked with an empty title instead of the given one; title and action
        // still reach the page as extras.
        if (!PatchProxy.proxy(new Object[]{context, url, title, action}, this, changeQuickRedirect, false, 112590, new Class[]{Context.class, String.class, String.class, String.class}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, "")) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            // Same test as TextUtils.isEmpty, so a null or empty title adds the extra flag.
            if (title == null || "".equals(title)) {
                intent.putExtra(Util.d(""), true);
            }
            intent.putExtra(Util.d(""), action);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launch(Fragment fragment, Context context, String url, String title) {
        // The fragment is passed only to the interceptor; the page itself is started from context,
        // not from the fragment.
        if (!PatchProxy.proxy(new Object[]{fragment, context, url, title}, this, changeQuickRedirect, false, 112578, new Class[]{Fragment.class, Context.class, String.class, String.class}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(fragment, context, url, title)) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            if (title == null || "".equals(title)) {
                intent.putExtra(Util.d(""), true);
            }
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launchFinishWhenAuth(Context context, String url, boolean isShowTitle) {
        // Stores a constant true flag plus isShowTitle; the title extra used by the other
        // overloads is never written here.
        if (!PatchProxy.proxy(new Object[]{context, url, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112581, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, "")) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), isShowTitle);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launchOAuth(Activity activity, String url, int requestCode) {
        // Started for a result directly on the activity, so it bypasses callStartActivity: no
        // new-task flag and no animation check, and the outcome returns under requestCode.
        if (!PatchProxy.proxy(new Object[]{activity, url, new Integer(requestCode)}, this, changeQuickRedirect, false, 112585, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(activity, url, "")) {
            Intent intent = new Intent(activity, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), "");
            intent.putExtra(Util.d(""), true);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void launchOAuth(Activity activity, String url, boolean isEncodeCookie, int requestCode) {
        // Same as the shorter OAuth overload, plus an isEncodeCookie extra.
        if (!PatchProxy.proxy(new Object[]{activity, url, new Byte(isEncodeCookie ? (byte) 1 : (byte) 0), new Integer(requestCode)}, this, changeQuickRedirect, false, 112587, new Class[]{Activity.class, String.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(activity, url, "")) {
            Intent intent = new Intent(activity, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), "");
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), isEncodeCookie);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void launchOAuth(Fragment fragment, String url, int requestCode) {
        // The interceptor receives getActivity(), which is null for a detached fragment, and
        // requireContext then throws IllegalStateException; the result is delivered to the
        // fragment under requestCode.
        if (!PatchProxy.proxy(new Object[]{fragment, url, new Integer(requestCode)}, this, changeQuickRedirect, false, 112586, new Class[]{Fragment.class, String.class, Integer.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(fragment.getActivity(), url, "")) {
            Intent intent = new Intent(fragment.requireContext(), getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), "");
            intent.putExtra(Util.d(""), true);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void launchKeFu(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 112588, new Class[]{Context.class}, Void.TYPE).isSupported) {
            launchKeFu(context, null, false);
        }
    }

    @Override
    public void launchKeFu(Context context, String orderId, boolean isShowTitle) {
        // A null context ends the call here through the && before anything else runs.
        if (!PatchProxy.proxy(new Object[]{context, orderId, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112589, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && context != null) {
            // Showing the title needs an order id, so a null orderId returns silently;
            // launchKeFu(context) passes null and false, so it continues.
            if (isShowTitle && orderId == null) {
                return;
            }
            String uri;
            // The build config decides between the test and the non-test base address.
            if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                uri = Util.d("");
            } else {
                uri = Util.d("");
            }
            // Interception is checked against the base address before any order parameters are
            // appended.
            if (!GlUrlInterceptorHelper.getInstance().intercept(context, uri, "")) {
                if (isShowTitle) {
                    // The order id is hashed with MD5 before being appended; if building the uri
                    // throws, the stack trace is printed and the base address is used unchanged.
                    try {
                        uri = Uri.parse(uri).buildUpon()
                                .appendQueryParameter(Util.d(""), Util.d(""))
                                .appendQueryParameter(Util.d(""), MD5Util.getMD5Str(orderId))
                                .build().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The target class is chosen from the final uri, including any appended
                // parameters.
                Intent intent = new Intent(context, getActivityClass(uri));
                intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, uri));
                intent.putExtra(Util.d(""), "");
                intent.putExtra(Util.d(""), true);
                intent.putExtra(Util.d(""), false);
                // Started directly rather than through callStartActivity, so neither the new-task
                // flag nor the animation extra is applied here.
                context.startActivity(intent);
            }
        }
    }

    @Override
    public void launchOptionsShare(Context context, String url, boolean isShowTitle) {
        // Same shape as launchFinishWhenAuth: a constant true flag plus isShowTitle, and no title
        // extra.
        if (!PatchProxy.proxy(new Object[]{context, url, new Byte(isShowTitle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112591, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported
                && !GlUrlInterceptorHelper.getInstance().intercept(context, url, "")) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), true);
            intent.putExtra(Util.d(""), isShowTitle);
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launchTransparent(Context context, String url) {
        // Skips the interceptor and getActivityClass and stores only the hooked url, always
        // opening GlTransparentWebActivity.
        if (!PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 112600, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, GlTransparentWebActivity.class);
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launchDirect(Context context, String url, String title) {
        // Skips the interceptor, so the page opens for any url; an empty or null title adds the
        // extra flag.
        if (!PatchProxy.proxy(new Object[]{context, url, title}, this, changeQuickRedirect, false, 112598, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            if (TextUtils.isEmpty(title)) {
                intent.putExtra(Util.d(""), true);
            }
            callStartActivity(context, intent);
        }
    }

    @Override
    public void launchDirect(Context context, String url, String title, boolean isShowTitle, boolean isShowLoading, boolean isShowErr, int screenOrient, boolean isInWhiteList) {
        // Skips the interceptor and writes every display option as given, plus a constant true
        // extra.
        if (!PatchProxy.proxy(new Object[]{context, url, title, new Byte(isShowTitle ? (byte) 1 : (byte) 0), new Byte(isShowLoading ? (byte) 1 : (byte) 0), new Byte(isShowErr ? (byte) 1 : (byte) 0), new Integer(screenOrient), new Byte(isInWhiteList ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 112599, new Class[]{Context.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            Intent intent = new Intent(context, getActivityClass(url));
            intent.putExtra(Util.d(""), WebComponentLaunchUtil.hookUrl(intent, url));
            intent.putExtra(Util.d(""), title);
            intent.putExtra(Util.d(""), isShowTitle);
            intent.putExtra(Util.d(""), isShowLoading);
            intent.putExtra(Util.d(""), isShowErr);
            intent.putExtra(Util.d(""), screenOrient);
            intent.putExtra(Util.d(""), isInWhiteList);
            intent.putExtra(Util.d(""), true);
            callStartActivity(context, intent);
        }
    }

    /**
     * Shared start step for most launches; the Intent must already carry all of its extras,
     * because the animation choice reads one back from it.
     */
    private void callStartActivity(Context context, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 112601, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
            // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK
            // throws on Android, so application or service contexts get the flag.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A true boolean under this key (false when absent) selects the switch_top_in enter
            // animation with activity_no_anim as the exit; otherwise the system default transition
            // is used.
            if (intent != null && intent.getBooleanExtra(Util.d(""), false)) {
                context.startActivity(intent, ActivityOptionsCompat.makeCustomAnimation(context, R.anim.switch_top_in, R.anim.activity_no_anim).toBundle());
            } else {
                context.startActivity(intent);
            }
        }
    }
}
