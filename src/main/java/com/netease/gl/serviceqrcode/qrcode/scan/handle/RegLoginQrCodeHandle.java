/*
 * Recognises scanned QR payloads in several login formats and routes each one to a login screen,
 * reporting the outcome through a QrCodeHandleListener. handleQrCode runs the format checks in a
 * fixed order. For URL formats it first rebuilds the query parameters into a JSON string, so the
 * single-account login step only ever receives JSON. Single and mixed-multi payloads pass a config
 * gate, then, when a user is logged in, an asynchronous game-config query whose callbacks lead to
 * the same inner login step. Multi payloads go straight to the multi-account picker once the gate
 * and key checks pass. Each method first offers the call to an installed Robust patch through
 * PatchProxy and returns that result instead of running its own body.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.handle;

import android.content.Context;
import android.content.Intent;
import android.net.UrlQuerySanitizer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceqrcode.R;
import com.netease.gl.serviceqrcode.component.Sdks;
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginConfigHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginMultiConfigHelper;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickMultiUrsActivity;
import com.netease.gl.serviceqrcode.qrcode.scan.ui.QrCodeLoginPickUrsActivity;
import com.netease.gl.serviceqrcode.qrcode.utils.Checker;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the Context handed to the superclass; every entry point reads only its
 * argument and global SDK or config state, so one instance can handle any number of scans.
 */
public class RegLoginQrCodeHandle extends AbsQrCodeHandler {

    /**
     * Robust patch slot; it stays null until a patch is installed, and then PatchProxy.isSupport
     * lets each guarded method forward to the patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String regex = "https?://reg\\.qrlogin\\.example/qr\\.do\\?.*";

    public static final String ACTION = "";
    public static final String ACTION_LOGIN = "login";
    public static final String LOGIN = "";
    public static final String PRODUCT = "";
    public static final String SOURCE = "";
    public static final String SOURCE_URS = "";
    public static final String UUID_I = "";
    public static final String UUID_U = "";

    /**
     * The Context is passed to AbsQrCodeHandler, which exposes it as mContext; that context is
     * later used for config lookups and to start the picker activities.
     */
    public RegLoginQrCodeHandle(Context context) {
        super(context);
    }

    /**
     * Dispatches the payload to the first matching format, so the order of the checks decides
     * which handler wins when a string satisfies more than one checker.
     */
    @Override
    public void handleQrCode(@NonNull String qrCode, QrCodeHandleListener listener) {
        // When a patch supports this method, the call goes to the patch and the body below is
        // skipped entirely, including the onPreHandle notification.
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118267, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118267, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        // The listener is told that handling has started before any format check runs, so even an
        // unrecognised code produces a pre-handle call followed by an error tip.
        listener.onPreHandle(qrCode, "", Util.d(""));
        // URL formats are converted to JSON before login, while JSON formats are passed through
        // unchanged; this keeps startQrCodeLogin working on one input shape.
        if (isRegexUrl(qrCode)) {
            startQrCodeLogin(qrcodeUrlToSingleJson(qrCode), listener);
        } else if (isSingleLoginJson(qrCode)) {
            startQrCodeLogin(qrCode, listener);
        } else if (isMultiLoginJson(qrCode)) {
            startQrCodeMultiLogin(qrCode, listener);
        } else if (isMixedMultiLoginUrl(qrCode)) {
            startQrCodeMixedMultiLogin(qrCode, listener);
        } else if (isLoginUrl(qrCode)) {
            startQrCodeLogin(parseLoginUrlToJson(qrCode), listener);
        } else {
            // Reached only when none of the five checkers accepts the string; both texts come from
            // string resources, and no further callback follows.
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt), AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_unrecognizable_two_dimensional_code), Util.d(""), null);
        }
    }

    /**
     * Accepts exactly the payloads handleQrCode can route, using the same five predicates; because
     * they are ORed, their order only affects which checkers run before one returns true.
     */
    @Override
    public boolean intercept(@NonNull String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118268, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118268, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return isRegexUrl(qrCode) || isSingleLoginJson(qrCode) || isMultiLoginJson(qrCode)
                || isLoginUrl(qrCode) || isMixedMultiLoginUrl(qrCode);
    }

    private boolean isRegexUrl(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118269, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118269, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        } else {
            // The pattern comes from Util.d rather than from the regex field, and String.matches
            // needs the whole payload to match, not just a prefix.
            return qrCode.matches(Util.d(""));
        }
    }

    /**
     * 此为另外一种二维码类型
     */
    private boolean isLoginUrl(String qrCode) {
        // Recognises the plain login URL, which handleQrCode checks last and converts with
        // parseLoginUrlToJson.
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118275, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118275, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return new Utils.Checker.MkeyQrCodeUrlChecker().check(qrCode);
    }

    /**
     * Recognises the URL that carries a list of ids; handleQrCode sends it to
     * startQrCodeMixedMultiLogin.
     */
    private boolean isMixedMultiLoginUrl(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118274, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118274, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return new Utils.Checker.MkeyMixedMultiQrCodeUrlChecker().check(qrCode);
    }

    /**
     * Recognises the multi-account JSON form, which goes to startQrCodeMultiLogin unchanged.
     */
    private boolean isMultiLoginJson(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118273, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118273, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return new Checker.MkeyQrCodeMultiChecker().check(qrCode);
    }

    /**
     * Recognises the single-account JSON form, which goes to startQrCodeLogin unchanged.
     */
    private boolean isSingleLoginJson(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118272, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118272, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return new Checker.MkeyQrCodeChecker().check(qrCode);
    }

    /**
     * Builds the single-login JSON from a URL: two fixed top-level entries, plus a nested params
     * object filled from two query parameters of the URL.
     */
    private String qrcodeUrlToSingleJson(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118270, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118270, new Class[]{String.class}, String.class);
        } else {
            UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
            // With no sanitizers registered, unregistered parameters would otherwise be dropped,
            // and getValue would return null for every key.
            urlQuerySanitizer.setAllowUnregisteredParamaters(true);
            urlQuerySanitizer.parseUrl(qrCode);
            // getValue returns null when the parameter is absent from the URL.
            final String firstValue = urlQuerySanitizer.getValue(Util.d(""));
            final String secondKey = Util.d("");
            final String secondValue = urlQuerySanitizer.getValue(secondKey);
            JSONObject expect = new JSONObject();
            try {
                expect.put(Util.d(""), Util.d(""));
                expect.put(Util.d(""), Util.d(""));

                JSONObject params = new JSONObject();
                // JSONObject.put with a null value removes the key instead of storing it, so a
                // parameter missing from the URL is simply absent from params rather than written
                // as null.
                params.put(secondKey, secondValue);
                params.put(Util.d(""), firstValue);

                expect.put(Util.d(""), params);
            } catch (JSONException e) {
                // A JSONException leaves expect partly filled, and that partial object is still
                // serialised and returned; callers never get null.
                e.printStackTrace();
                Logging.logStackTrace(e);
            }
            return expect.toString();
        }
    }

    /**
     * Converts a mixed multi-account URL into the same single-login JSON shape, so a list URL can
     * be handled by startQrCodeLoginInner when the multi-account path is not taken.
     */
    private String qrcodeMixedMultiUrlToSingleJson(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118271, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118271, new Class[]{String.class}, String.class);
        } else {
            UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
            urlQuerySanitizer.setAllowUnregisteredParamaters(true);
            urlQuerySanitizer.parseUrl(qrCode);
            final String listKey = Util.d("");
            String UUIDListUrl = urlQuerySanitizer.getValue(listKey);
            final String arrays[];
            // A missing or empty list parameter yields a null array rather than a split result,
            // which the check below turns into an empty uuid value.
            if (!TextUtils.isEmpty(UUIDListUrl)) {
                arrays = UUIDListUrl.split(Util.d(""));
            } else {
                arrays = null;
            }
            final String otherKey = Util.d("");
            final String otherValue = urlQuerySanitizer.getValue(otherKey);
            // only the first entry of the list is kept
            String uuidValue = "";
            // For example, a list parameter holding three ids joined by the separator splits into
            // an array of length 3, and only arrays[0] is written into params; with a null array,
            // uuidValue stays the empty string.
            if (arrays != null && arrays.length > 0) {
                uuidValue = arrays[0];
            }
            JSONObject expect = new JSONObject();
            try {
                expect.put(Util.d(""), Util.d(""));

                expect.put(Util.d(""), Util.d(""));

                JSONObject params = new JSONObject();
                // otherValue may be null when its parameter is absent, in which case put leaves
                // that key out of params.
                params.put(otherKey, otherValue);
                params.put(listKey, uuidValue);

                expect.put(Util.d(""), params);
            } catch (JSONException e) {
                e.printStackTrace();
                Logging.logStackTrace(e);
            }
            return expect.toString();
        }
    }

    /**
     * Same conversion pattern as qrcodeUrlToSingleJson, but the params object takes its two values
     * from the login URL's own two query keys.
     */
    private String parseLoginUrlToJson(String qrCode) {
        if (PatchProxy.isSupport(new Object[]{qrCode}, this, changeQuickRedirect, false, 118281, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{qrCode}, this, changeQuickRedirect, false, 118281, new Class[]{String.class}, String.class);
        } else {
            UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
            urlQuerySanitizer.setAllowUnregisteredParamaters(true);
            urlQuerySanitizer.parseUrl(qrCode);
            final String uuidIKey = Util.d("");
            final String uuidI = urlQuerySanitizer.getValue(uuidIKey);
            final String uuidUKey = Util.d("");
            final String uuidU = urlQuerySanitizer.getValue(uuidUKey);

            JSONObject loginJson = new JSONObject();
            try {
                loginJson.put(Util.d(""), Util.d(""));
                loginJson.put(Util.d(""), Util.d(""));
                JSONObject params = new JSONObject();
                params.put(uuidUKey, uuidU);
                params.put(uuidIKey, uuidI);
                loginJson.put(Util.d(""), params);
            } catch (JSONException e) {
                // Unlike the other converters, this catch only prints the stack trace, so nothing
                // reaches Logging here.
                e.printStackTrace();
            }
            return loginJson.toString();
        }
    }

    /**
     * Single-account login: the config gate runs first. A logged-out user goes straight to the
     * inner step, while a logged-in user waits for the game-config query before reaching it.
     */
    private void startQrCodeLogin(final String qrCode, final QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118276, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118276, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        // isConfigValid returns false only when the remote config names this build and holds the
        // disabling value; in that case the user gets the unsupported-scan tip.
        if (!isConfigValid()) {
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_end_game_code_scanning_login_is_not_supported_temporarily), Util.d(""), null);
            return;
        }
        // With no logged-in account, the game-config query is skipped and the picker opens
        // synchronously.
        if (!RepoHelper.isLogined()) {
            startQrCodeLoginInner(qrCode, listener);
            return;
        }

        // The inner step runs from onNext or onError. If the observable completes without
        // emitting, onComplete only disposes, and neither listener success nor error is reported.
        QrCodeMixedLoginConfigHelper.INSTANCE.queryGameConfig().subscribeWith(new DisposableObserver<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                // The static patch slot of this anonymous class is null-checked before PatchProxy
                // is consulted, so unpatched builds skip the lookup.
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 118286, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 118286, new Class[0], Void.TYPE);
                    return;
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 118285, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 118285, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // A failed query falls back to the ordinary picker, so a network or config error
                // never blocks the scan.
                startQrCodeLoginInner(qrCode, listener);
                e.printStackTrace();
                dispose();
            }

            /**
             * 有匹配的游戏配置时打开混合登录页，否则按普通扫码登录处理
             */
            @Override
            public void onNext(Boolean success) {
                // The keys are resolved before the patch guard, so they are computed even when a
                // patch takes over the call.
                String appIdKey = Util.d("");
                String paramsKey = Util.d("");
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 118284, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, 118284, new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                try {
                    // success is an unboxed Boolean; a null emission throws a NullPointerException
                    // here, which the catch below swallows.
                    if (success) {
                        JsonParser parser = new JsonParser();
                        // JsonParser throws on malformed JSON and getAsJsonObject throws for
                        // non-object JSON; both land in the catch, and execution continues to the
                        // inner login step.
                        JsonElement element = parser.parse(qrCode);
                        JsonObject jsonObject = element.getAsJsonObject();
                        if (jsonObject != null && jsonObject.has(paramsKey)) {
                            JsonObject paramsObject = jsonObject.get(paramsKey).getAsJsonObject();
                            if (paramsObject != null && paramsObject.has(appIdKey)) {
                                final String appId = paramsObject.get(appIdKey).getAsString();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block whether success is true, false or parsing failed, so
                // every emission leads to the single-account picker with the unchanged payload.
                startQrCodeLoginInner(qrCode, listener);
            }
        });
    }

    /**
     * Shared last step for single-account scans. An inactive key reports error code 1 with the
     * payload, a disabled OTP reports an expiry tip, and otherwise the picker opens and success is
     * reported.
     */
    private void startQrCodeLoginInner(String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118277, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118277, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        // Activation is checked before the OTP state, so an inactive key always yields
        // onHandleErrorExt even if OTP is also disabled.
        if (!Sdks.compMKeySdk.isKeyActivation()) {
            listener.onHandleErrorExt(qrCode, 1);
        } else if (Sdks.compMKeySdk.isOtpDisabled()) {
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_the_two_dimensional_code_login_function_has_expired__if_you_need_to_use_it__please_reactivate_general_s_order_), Util.d(""), null);
        } else {
            // The payload travels to QrCodeLoginPickUrsActivity as an intent extra under a Util.d
            // key, and the action is set on the intent as well.
            Intent intent = new Intent(mContext, QrCodeLoginPickUrsActivity.class);
            intent.putExtra(Util.d(""), qrCode);
            intent.setAction(Util.d(""));
            mContext.startActivity(intent);

            // Success is reported right after startActivity returns, not after the user finishes
            // in the picker.
            listener.onHandleSuccess(qrCode, Util.d(""));
        }
    }

    /**
     * Returns true unless config entity 21 exists, its version string contains this build's name,
     * and its value equals the Util.d string. A missing entity or an empty version therefore
     * always allows scanning.
     */
    private boolean isConfigValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 118280, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 118280, new Class[0], Boolean.TYPE);
        }
        AppConfigEntity entity = Sdks.serviceConfigSdk.configManager().getConfigEntity(mContext, 21);
        // contains is a substring test. For example, if entity.version lists several build names
        // and one of them includes the current build name as a substring, this build counts as
        // listed.
        if (entity == null || TextUtils.isEmpty(entity.version) || !entity.version.contains(YXFBuildInfo.getBuildName())) {
            return true;
        }
        // TextUtils.equals is null-safe, so a null entity.value leaves scanning allowed.
        return !TextUtils.equals(Util.d(""), entity.value);
    }

    /**
     * Multi-account JSON skips both the login-state check and the game-config query; after the
     * gate and the key checks, the raw payload goes to the multi-account picker.
     */
    private void startQrCodeMultiLogin(String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118278, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118278, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        if (!isConfigValid()) {
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_end_game_code_scanning_login_is_not_supported_temporarily), Util.d(""), null);
            return;
        }
        // Same activation and OTP checks as startQrCodeLoginInner, producing the same error
        // callbacks and error code 1.
        if (!Sdks.compMKeySdk.isKeyActivation()) {
            listener.onHandleErrorExt(qrCode, 1);
        } else if (Sdks.compMKeySdk.isOtpDisabled()) {
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_the_two_dimensional_code_login_function_has_expired__if_you_need_to_use_it__please_reactivate_general_s_order_), Util.d(""), null);
        } else {
            // QrCodeLoginPickMultiUrsActivity.start builds its own intent from the payload, and
            // success is reported right after the launch.
            QrCodeLoginPickMultiUrsActivity.start(mContext, qrCode);
            listener.onHandleSuccess(qrCode, Util.d(""));
        }
    }

    /**
     * Mixed multi-account URL: same gate and login-state flow as startQrCodeLogin. Every path that
     * reaches login first reduces the URL to single-login JSON, keeping only the first id of the
     * list.
     */
    private void startQrCodeMixedMultiLogin(String qrCode, QrCodeHandleListener listener) {
        if (PatchProxy.isSupport(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118279, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{qrCode, listener}, this, changeQuickRedirect, false, 118279, new Class[]{String.class, QrCodeHandleListener.class}, Void.TYPE);
            return;
        }
        if (!isConfigValid()) {
            listener.onHandleErrorTip(AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_error_prompt),
                    AppProfile.getContext().getString(R.string.qrcode_reg_login_handle_end_game_code_scanning_login_is_not_supported_temporarily), Util.d(""), null);
            return;
        }
        // Logged-out users skip the query, and the URL is converted immediately so that the inner
        // step receives JSON.
        if (!RepoHelper.isLogined()) {
            startQrCodeLoginInner(qrcodeMixedMultiUrlToSingleJson(qrCode), listener);
            return;
        }

        // As in startQrCodeLogin, completion without an emission only disposes and reports nothing
        // to the listener.
        QrCodeMixedLoginMultiConfigHelper.INSTANCE.queryGameConfig().subscribeWith(new DisposableObserver<Boolean>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onComplete() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 118290, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 118290, new Class[0], Void.TYPE);
                    return;
                }
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 118289, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, false, 118289, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // Error fallback converts the URL the same way as the logged-out path, so both end
                // in the single-account picker.
                startQrCodeLoginInner(qrcodeMixedMultiUrlToSingleJson(qrCode), listener);
                e.printStackTrace();
                dispose();
            }

            /**
             * 有匹配的游戏配置且包含多个条目时打开多账号混合登录页，否则按普通扫码登录处理
             */
            @Override
            public void onNext(Boolean success) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{success}, this, changeQuickRedirect, false, 118288, new Class[]{Boolean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{success}, this, changeQuickRedirect, false, 118288, new Class[]{Boolean.class}, Void.TYPE);
                    return;
                }
                // The URL is parsed and split only when success is true; any exception is printed
                // and swallowed before the fallback below.
                try {
                    if (success) {
                        String urlUUIDFlag = Util.d("");
                        String urlUUIDSplitFlag = Util.d("");
                        String appIDFlag = Util.d("");
                        UrlQuerySanitizer urlQuerySanitizer = new UrlQuerySanitizer();
                        urlQuerySanitizer.setAllowUnregisteredParamaters(true);
                        urlQuerySanitizer.parseUrl(qrCode);
                        String urlUUID = urlQuerySanitizer.getValue(urlUUIDFlag);
                        String[] arrayUUID = null;
                        if (!TextUtils.isEmpty(urlUUID)) {
                            arrayUUID = urlUUID.split(urlUUIDSplitFlag);
                        }
                        String appId = urlQuerySanitizer.getValue(appIDFlag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every emission regardless of success, so the single-account picker
                // always opens with the first id from the list.
                startQrCodeLoginInner(qrcodeMixedMultiUrlToSingleJson(qrCode), listener);
            }
        });
    }
}
