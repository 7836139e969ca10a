/*
 * Drives login through one of two external key apps: it checks which of the two packages are
 * installed, builds candidate intents that carry the credentials in a data URI plus optional
 * display extras, and reports errors through several callback shapes. Foreground login hands the
 * intents to the caller, starts a chosen one for a result, and decodes that result in
 * onActivityResult. Background login binds to the CallbackManager's target service, uploads the
 * query string, and relays the service's reply through a Handler to the CallbackManager. The
 * static fields hold the one binding in progress and are cleared once a reply arrives. Every
 * method first offers the call to the PatchProxy hook and returns the patched result when the hook
 * reports support.
 */
package com.netease.gl.authsdk.auth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.epmkey.ILoginAuthService2;
import com.netease.epmkey.LoginAuthServiceCallback;
import com.netease.gl.authsdk.exception.AuthException;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static members, so all callers share the binding state below; a new callServiceOrderly
 * call replaces whatever these fields held.
 */
public class AuthHelper {
    /**
     * The what code of the result message; onResult obtains messages with the literal 0 and
     * handleMessage acts only on what == 0, both matching this value.
     */
    private static final int MSG_SEND_RESULT = 0;
    /**
     * Hook read by PatchProxy.proxy; when a patch is installed and claims a method, that method
     * returns the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Application context that did the binding, kept so handleMessage can unbind with the same
     * context; nulled after each reply.
     */
    private static Context sContext;
    private static Handler sHandler;
    /**
     * Remote interface obtained in onServiceConnected; null before the connection arrives and
     * after a reply.
     */
    private static ILoginAuthService2 sIRemoteService;
    /**
     * Callback passed to uploadOtp; it is assigned before bindService runs, so it is set by the
     * time onServiceConnected uses it.
     */
    private static LoginAuthServiceCallback sServiceCallback;
    /**
     * Connection that must be passed back to unbindService, which is why it is kept past
     * callServiceOrderly.
     */
    private static ServiceConnection sServiceConnection;

    /**
     * Optional display fields for the key app; buildIntent copies all six into intent extras,
     * including any that are null.
     */
    public static class Extra {
        public String op;
        public String opTargetTitle;
        public String opTargetSubtitle;
        public String opTargetTitleRemark;
        public String opHighlight;
        public String opImgUrl;
    }

    /**
     * Builds an explicit intent for component (name, targetName), with the credentials in the data
     * URI and, when extra is non-null, six display extras each under its own decoded key.
     */
    private static Intent buildIntent(String name, String targetName, String clientId, String pid, String clientSecret, String token, Extra extra) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        // Arguments are the call's values, null as the receiver for a static method, true for
        // static, a method number that identifies this method to the patch, and the parameter and
        // return types.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{name, targetName, clientId, pid, clientSecret, token, extra}, null, changeQuickRedirect, true, 586,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, Extra.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        } else {
            Intent intent = new Intent();
            // The credentials travel only in the data URI, which both the activity path and the
            // service path receive.
            intent.setData(Uri.parse(buildQueryString(clientId, pid, clientSecret, token)));
            // Without an Extra no display extras are added at all.
            if (extra != null) {
                intent.putExtra(Util.decode(""), extra.op);
                intent.putExtra(Util.decode(""), extra.opTargetTitle);
                intent.putExtra(Util.decode(""), extra.opTargetSubtitle);
                intent.putExtra(Util.decode(""), extra.opTargetTitleRemark);
                intent.putExtra(Util.decode(""), extra.opHighlight);
                intent.putExtra(Util.decode(""), extra.opImgUrl);
            }
            // An explicit component makes the intent resolve only to that class in that package,
            // never to a chooser.
            intent.setComponent(new ComponentName(name, targetName));
            return intent;
        }
    }

    /**
     * Concatenates a decoded prefix with clientId, pid, clientSecret and token, each preceded by
     * its own decoded separator, in that order; values are appended as given, so a null value
     * becomes the text "null".
     */
    private static String buildQueryString(String clientId, String pid, String clientSecret, String token) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{clientId, pid, clientSecret, token}, null, changeQuickRedirect, true, 585,
                new Class[]{String.class, String.class, String.class, String.class}, String.class);
        return proxyResult.isSupported ? (String) proxyResult.result : new StringBuilder(Util.decode("")).append(Util.decode("")).append(clientId).append(Util.decode("")).append(pid).append(Util.decode("")).append(clientSecret).append(Util.decode("")).append(token).toString();
    }

    /**
     * Runs one background attempt against cm.getTargetIntent() under the class lock: version
     * check, then handler, connection and callback are created and the service is bound. On
     * connect the query string is uploaded; the service's onResult posts a message; the handler
     * unbinds, clears the static state and reports. Status 0 means success, 8 cancel, anything
     * else is an error followed by another attempt while cm is not completed. Codes 6, 4 and 9 are
     * reported here for an outdated app, a failed bind and any other exception.
     */
    @SuppressLint({"HandlerLeak"})
    private static void callServiceOrderly(final Context context, final CallbackManager cm, final String qs, final String pid) {
        synchronized (AuthHelper.class) {
            ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{context, cm, qs, pid}, null, changeQuickRedirect, true, 581,
                    new Class[]{Context.class, CallbackManager.class, String.class, String.class}, void.class).isSupported) {
                try {
                    // An intent that is null, lacks a component or names an app below its minimum
                    // version ends this attempt with code 6, prefixed by the app's display name.
                    if (!checkVersion(context, cm.getTargetIntent())) {
                        cm.onError(6, getKeyAppName(cm.getTargetIntent()) + Util.decode(""));
                        return;
                    }
                    // The application context is used so the binding is not tied to the lifetime
                    // of an activity passed in.
                    sContext = context.getApplicationContext();
                    // Unbinds the service, then reports the result; a failure retries with the next target unless finished
                    sHandler = new Handler() {
                        // Each anonymous class has its own patch hook, separate from the outer
                        // one.
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void handleMessage(Message msg) {
                            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                            if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 593,
                                    new Class[]{Message.class}, void.class).isSupported) {
                                return;
                            }
                            synchronized (this) {
                                try {
                                    // Unbinding errors are only printed; the finally block still
                                    // clears all four static references, so the next attempt
                                    // starts from empty state.
                                    AuthHelper.sContext.unbindService(AuthHelper.sServiceConnection);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    AuthHelper.sServiceConnection = null;
                                    AuthHelper.sIRemoteService = null;
                                    AuthHelper.sContext = null;
                                    AuthHelper.sServiceCallback = null;
                                }
                            }
                            // Messages with any other what only cause the unbind above.
                            if (msg.what == 0) {
                                int otpFailStatus = msg.getData().getInt(Util.decode(""));
                                String errorMsg = msg.getData().getString(Util.decode(""));
                                // Example: status 3 with message m calls cm.onError(3, m); if cm
                                // is then not completed, callServiceOrderly runs again with the
                                // same qs and pid and binds to whatever cm.getTargetIntent() now
                                // returns.
                                if (otpFailStatus == 0) {
                                    cm.onSuccess();
                                } else if (otpFailStatus == 8) {
                                    cm.onCancel();
                                } else {
                                    cm.onError(otpFailStatus, errorMsg);
                                    if (!cm.isCompleted()) {
                                        // This retry runs on the handler's thread and takes the
                                        // class lock again, which is free because the previous
                                        // attempt released it when it returned.
                                        AuthHelper.callServiceOrderly(context, cm, qs, pid);
                                    }
                                }
                            }
                        }
                    };
                    sServiceConnection = new ServiceConnection() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onServiceConnected(ComponentName className, IBinder boundService) {
                            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                            if (PatchProxy.proxy(new Object[]{className, boundService}, this, patchRedirect, false, 594,
                                    new Class[]{ComponentName.class, IBinder.class}, void.class).isSupported) {
                                return;
                            }
                            // Wraps the raw binder in the generated proxy so calls cross to the
                            // key app's process.
                            AuthHelper.sIRemoteService = ILoginAuthService2.LoginAuthServiceStub.asInterface(boundService);
                            try {
                                // Remote and security failures here are only printed; no message
                                // is posted, so the handler is not invoked for this attempt.
                                AuthHelper.sIRemoteService.uploadOtp(qs, AuthHelper.sServiceCallback);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } catch (SecurityException e2) {
                                e2.printStackTrace();
                            }
                        }

                        // Nothing happens on disconnect; all cleanup is done in handleMessage
                        // after a reply.
                        @Override
                        public final void onServiceDisconnected(ComponentName className) {
                        }
                    };
                    sServiceCallback = new LoginAuthServiceCallback.LoginAuthServiceCallbackStub() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onResult(int resultCode, String errorMsg) {
                            ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                            if (PatchProxy.proxy(new Object[]{new Integer(resultCode), errorMsg}, this, patchRedirect, false, 595,
                                    new Class[]{int.class, String.class}, void.class).isSupported) {
                                return;
                            }
                            // onResult arrives on a binder thread; posting a message moves the
                            // reporting onto the handler's thread, where cm is called.
                            Message msg = Message.obtain(AuthHelper.sHandler, 0);
                            Bundle bundle = new Bundle();
                            // These keys must match the two that handleMessage reads.
                            bundle.putInt(Util.decode(""), resultCode);
                            bundle.putString(Util.decode(""), errorMsg);
                            msg.setData(bundle);
                            msg.sendToTarget();
                        }

                        @Override
                        public final String getId() {
                            // Reports the pid captured when the attempt was set up.
                            return pid;
                        }
                    };
                    // BIND_AUTO_CREATE starts the service if needed; a false return means no
                    // connection will arrive, so code 4 is reported at once.
                    if (!sContext.bindService(cm.getTargetIntent(), sServiceConnection, Context.BIND_AUTO_CREATE)) {
                        cm.onError(4, Util.decode(""));
                    }
                } catch (SecurityException e2) {
                    cm.onError(4, Util.decode(""));
                } catch (Exception e3) {
                    cm.onError(9, Util.decode(""));
                }
            }
        }
    }

    /**
     * Accepts the target only if it has a component and its package's versionCode meets a
     * per-package minimum: 6500 for one decoded package, 40 for the other, 0 for any other
     * package.
     */
    private static boolean checkVersion(Context context, Intent targetIntent) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, targetIntent}, null, changeQuickRedirect, true, 589,
                new Class[]{Context.class, Intent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (targetIntent == null || targetIntent.getComponent() == null) {
            return false;
        }
        int targetVersion = 0;
        String packageName = targetIntent.getComponent().getPackageName();
        if (Util.decode("").equals(packageName)) {
            targetVersion = 6500;
        } else if (Util.decode("").equals(packageName)) {
            targetVersion = 40;
        }
        // getPackageVersionCode returns 0 for a missing package, so for example versionCode 6400
        // against 6500 fails, while an unrecognized package passes since 0 < 0 is false.
        if (getPackageVersionCode(packageName, context.getPackageManager()) < targetVersion) {
            return false;
        }
        return true;
    }

    // Builds the candidate login intents depending on which key apps are installed
    private static List<Intent> getIntent(Context context, String clientId, String pid, String clientSecret, String token, Extra extra, int loginType, boolean isBackground) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = loginType;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, clientId, pid, clientSecret, token, extra, new Integer(i), new Byte(isBackground ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 582,
                new Class[]{Context.class, String.class, String.class, String.class, String.class, Extra.class, int.class, boolean.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        // Background and foreground use different component class names for each of the two apps.
        String targetName;
        List<Intent> result = new ArrayList();
        if (isBackground) {
            targetName = Util.decode("");
        } else {
            targetName = Util.decode("");
        }
        String targetWXName;
        if (isBackground) {
            targetWXName = Util.decode("");
        } else {
            targetWXName = Util.decode("");
        }
        PackageManager packageManager = context.getPackageManager();
        // Presence alone is tested here; version checks happen only on the background path.
        boolean isMiaoshe = isPackageInstalled(Util.decode(""), packageManager);
        boolean isWX = isPackageInstalled(Util.decode(""), packageManager);
        // With neither app installed, AuthException code 5 is thrown; the login methods turn it
        // into an onError report.
        if (!isMiaoshe && !isWX) {
            throw new AuthException(5, Util.decode(""));
        } else if (!isMiaoshe || isWX) {
            if (!isMiaoshe) {
                result.add(buildIntent(Util.decode(""), targetWXName, clientId, pid, clientSecret, token, extra));
            } else {
                if (1 == loginType || 3 == loginType) {
                    result.add(buildIntent(Util.decode(""), targetName, clientId, pid, clientSecret, token, extra));
                }
                if (2 == loginType || 3 == loginType) {
                    result.add(buildIntent(Util.decode(""), targetWXName, clientId, pid, clientSecret, token, extra));
                }
                // No earlier test matches 4, so the list is still empty here and the isMiaoshe
                // app's intent is added.
                if (4 == loginType && result.isEmpty()) {
                    result.add(buildIntent(Util.decode(""), targetName, clientId, pid, clientSecret, token, extra));
                }
            }
            return result;
        } else {
            // Only the isMiaoshe app is installed, so its single intent is returned regardless of
            // loginType.
            result.add(buildIntent(Util.decode(""), targetName, clientId, pid, clientSecret, token, extra));
            return result;
        }
    }

    /**
     * Maps the target's package to a decoded display name used to prefix code 6 messages; a null
     * intent, missing component or unrecognized package gives the empty string.
     */
    public static String getKeyAppName(Intent targetIntent) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{targetIntent}, null, changeQuickRedirect, true, 588,
                new Class[]{Intent.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (targetIntent == null || targetIntent.getComponent() == null) {
            return "";
        } else {
            String packageName = targetIntent.getComponent().getPackageName();
            if (Util.decode("").equals(packageName)) {
                return Util.decode("");
            }
            if (Util.decode("").equals(packageName)) {
                return Util.decode("");
            }
            return "";
        }
    }

    /**
     * Returns the installed versionCode, or 0 when the package is not found, which checkVersion
     * treats as below any positive minimum.
     */
    private static int getPackageVersionCode(String packageName, PackageManager packageManager) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName, packageManager}, null, changeQuickRedirect, true, 584,
                new Class[]{String.class, PackageManager.class}, int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        try {
            return packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Flag 1 is PackageManager.GET_ACTIVITIES; only whether the lookup throws matters, so the
     * returned info is discarded.
     */
    private static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{packageName, packageManager}, null, changeQuickRedirect, true, 583,
                new Class[]{String.class, PackageManager.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            packageManager.getPackageInfo(packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when any non-null entry reports silence; a null or empty list, or one of only null
     * entries, gives false.
     */
    public static boolean isSilence(List<ErrorResult> result) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 591,
                new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (result != null) {
            for (ErrorResult item : result) {
                if (item != null && item.isSilence()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Starts the chosen intent with request code 4097, which onActivityResult requires. A missing
     * activity maps to code 6 with the app name, any other failure to code 9; both are reported as
     * not silent.
     */
    public static void login(Activity activity, Intent targeIntent, AuthCallback authResult) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{activity, targeIntent, authResult}, null, changeQuickRedirect, true, 579,
                new Class[]{Activity.class, Intent.class, AuthCallback.class}, void.class).isSupported) {
            return;
        }
        try {
            activity.startActivityForResult(targeIntent, 4097);
        } catch (ActivityNotFoundException e) {
            onError(authResult, 6, getKeyAppName(targeIntent) + Util.decode(""), false);
        } catch (Exception e2) {
            onError(authResult, 9, Util.decode(""), false);
        }
    }

    /**
     * Same as the overload below with no display extras.
     */
    public static void login(final Activity activity, String clientId, String pid, String clientSecret, final String token, int loginType, final AuthCallback authResult) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = loginType;
        if (!PatchProxy.proxy(new Object[]{activity, clientId, pid, clientSecret, token, new Integer(i), authResult}, null, changeQuickRedirect, true, 577,
                new Class[]{Activity.class, String.class, String.class, String.class, String.class, int.class, AuthCallback.class}, void.class).isSupported) {
            login(activity, clientId, pid, clientSecret, token, null, loginType, authResult);
        }
    }

    /**
     * Builds foreground intents and passes them to authResult.onChoose; nothing is started here.
     * With a null authResult the list is dropped, and an AuthException's own code and message are
     * forwarded.
     */
    public static void login(Activity activity, String clientId, String pid, String clientSecret, String token, Extra extra, int loginType, AuthCallback authResult) {
        List<Intent> intentList;
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = loginType;
        if (PatchProxy.proxy(new Object[]{activity, clientId, pid, clientSecret, token, extra, new Integer(i), authResult}, null, changeQuickRedirect, true, 578,
                new Class[]{Activity.class, String.class, String.class, String.class, String.class, Extra.class, int.class, AuthCallback.class}, void.class).isSupported) {
            return;
        }
        try {
            intentList = getIntent(activity, clientId, pid, clientSecret, token, extra, loginType, false);
            if (intentList != null && authResult != null) {
                authResult.onChoose(intentList);
            }
        } catch (AuthException e) {
            onError(authResult, e.getErrorCode(), e.getMessage(), false);
        } catch (Exception e2) {
            onError(authResult, 9, Util.decode(""), false);
        }
    }

    /**
     * Builds background intents without extras and, on success, starts the service path with a
     * CallbackManager over that list and the same query string the intents carry. Errors raised
     * while building are reported with silence set to true.
     */
    public static void loginInBackground(Context context, String clientId, String pid, String clientSecret, String token, int loginType, AuthCallback authResult) {
        List<Intent> intentList;
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = loginType;
        if (PatchProxy.proxy(new Object[]{context, clientId, pid, clientSecret, token, new Integer(i), authResult}, null, changeQuickRedirect, true, 580,
                new Class[]{Context.class, String.class, String.class, String.class, String.class, int.class, AuthCallback.class}, void.class).isSupported) {
            return;
        }
        String msg;
        try {
            intentList = getIntent(context, clientId, pid, clientSecret, token, null, loginType, true);
        } catch (AuthException e) {
            onError(authResult, e.getErrorCode(), e.getMessage(), true);
            intentList = null;
        } catch (Exception e2) {
            msg = Util.decode("");
            onError(authResult, 9, msg, true);
            intentList = null;
        }
        // A null list means an error was already reported, so no binding is attempted.
        if (intentList != null) {
            callServiceOrderly(context, new CallbackManager(authResult, intentList), buildQueryString(clientId, pid, clientSecret, token), pid);
        }
    }

    /**
     * Returns true only when it consumed the result: request code 4097, a non-null callback and
     * data, a non-null message extra, and a type extra equal to a decoded value. resultCode is not
     * consulted.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data, AuthCallback authResult) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = requestCode;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i), new Integer(resultCode), data, authResult}, null, changeQuickRedirect, true, 587,
                new Class[]{int.class, int.class, Intent.class, AuthCallback.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (i == 4097 && authResult != null && data != null) {
            String msg = data.getStringExtra(Util.decode(""));
            if (msg == null) {
                return false;
            }
            String type = data.getStringExtra(Util.decode(""));
            if (type != null && type.equals(Util.decode(""))) {
                // A missing code defaults to -1, which takes the error branch. Example: code 8
                // calls onCancel and returns true; code 2 calls onError with 2 and the message.
                int errorCode = data.getIntExtra(Util.decode(""), -1);
                if (errorCode == 0) {
                    authResult.onSuccess();
                    return true;
                } else if (errorCode == 8) {
                    authResult.onCancel();
                    return true;
                } else {
                    onError(authResult, errorCode, msg, false);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Reports one error in the form the callback's type expects: a one-entry ErrorResult list, a
     * one-entry (code, message) pair list, or a plain code and message. Types are tested in this
     * order, so a callback matching several receives only the first form; a null callback or any
     * other type receives nothing.
     */
    private static void onError(AuthCallback authResult, int errorInt, String errorString, boolean silence) {
        ChangeQuickRedirect changeQuickRedirect = AuthHelper.changeQuickRedirect;
        int i = errorInt;
        if (PatchProxy.proxy(new Object[]{authResult, new Integer(i), errorString, new Byte(silence ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 590,
                new Class[]{AuthCallback.class, int.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        } else if (authResult != null) {
            List<ErrorResult> er;
            List<Pair<Integer, String>> lr;
            if (authResult instanceof AuthOrderlyClearCallback) {
                er = new ArrayList();
                er.add(new ErrorResult(null, errorInt, errorString, silence));
                ((AuthOrderlyClearCallback) authResult).onError(er);
            } else if (authResult instanceof AuthOrderlyCallback) {
                lr = new ArrayList();
                lr.add(new Pair(Integer.valueOf(errorInt), errorString));
                ((AuthOrderlyCallback) authResult).onError(lr);
            } else if (authResult instanceof AuthDefaultCallback) {
                ((AuthDefaultCallback) authResult).onError(errorInt, errorString);
            }
        }
    }
}
