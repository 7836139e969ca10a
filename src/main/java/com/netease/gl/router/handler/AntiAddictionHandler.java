/*
 * Routes type code 77 into an identity-verification flow. handle reads the flow's inputs from the
 * query string of the params' first extra string. After a one-second delay it passes them, with
 * the timestamp parsed to a long, to launchAntiAddiction on whichever activity is current at that
 * moment. launchAntiAddiction initialises GLIdentifySdk and starts verification with a result
 * callback that maps result codes to web pages, tips screens or dialogs built by showDialog. It
 * also installs a log callback that forwards SDK events to the event tracker, and every step
 * defers to a Robust patch when one reports support.
 */
package com.netease.gl.router.handler;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glidentify.GLIdentifySdk;
import com.netease.gl.glidentify.bean.IdentifyData;
import com.netease.gl.glidentify.constant.BusinessType;
import com.netease.gl.glidentify.constant.Source;
import com.netease.gl.glidentify.http.result.JsonOrgUtils;
import com.netease.gl.glidentify.utils.GLIdentifyProfile;
import com.netease.gl.glidentify.utils.IDSDKLogCallBack;
import com.netease.gl.glidentify.video.utils.DLog;
import com.netease.gl.router.GlRouterParams;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicelog.doublelist.IUsedLogRepo;
import com.netease.gl.ui.activity.IdentifySdkTipsActivity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 防沉迷页面路由
 */
public class AntiAddictionHandler extends AbsRouterHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    int actionType() {
        return 77;
    }

    @Override
    public void handle(Context context, @NonNull GlRouterParams params) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, params}, this, patchRedirect, false, 82033, new Class[]{Context.class, GlRouterParams.class}, Void.TYPE).isSupported) {
            return;
        }
        Uri uri = null;
        // A parse failure is caught and leaves uri null, and handle then does nothing further.
        try {
            uri = Uri.parse(params.getExtStr1());
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (uri != null) {
            uri.getQueryParameter(Util.d(""));
            // All query values are read now, on the calling thread, and captured by the lambda;
            // any key missing from the URI yields null.
            String token = uri.getQueryParameter(Util.d(""));
            String account = uri.getQueryParameter(Util.d(""));
            String appKey = uri.getQueryParameter(Util.d(""));
            String timestampStr = uri.getQueryParameter(Util.d(""));
            String sourceStr = uri.getQueryParameter(Util.d(""));
            String businessTypeStr = uri.getQueryParameter(Util.d(""));
            // The no-argument Handler posts to the looper of the calling thread, so handle must
            // run on a thread that has one; the flow starts 1000 ms later.
            new Handler().postDelayed(() -> {
                ChangeQuickRedirect patchRedirect1 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{timestampStr, token, appKey, businessTypeStr, sourceStr, account}, null, patchRedirect1, true, 82036, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                long timestamp = 0;
                try {
                    // A missing or non-numeric timestamp throws here and is caught, which leaves
                    // timestamp at 0.
                    timestamp = Long.parseLong(timestampStr);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The activity is looked up when the delayed task runs, not taken from the context
                // given to handle; with no current activity the request is dropped.
                Activity glActivity = GLActivityManager.getInstance().getCurrentActivity();
                if (glActivity != null) {
                    launchAntiAddiction(glActivity, token, appKey, BusinessType.typeOfValue(businessTypeStr), Source.typeOfValue(sourceStr), account, timestamp);
                }
            }, 1000L);
        }
    }

    /**
     * Starts the identity verification flow and registers a log callback for its events.
     */
    public static void launchAntiAddiction(final Activity activity, final String token, final String appKey, final BusinessType businessType, final Source source, final String account, final long timestamp) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{activity, token, appKey, businessType, source, account, new Long(timestamp)}, null, patchRedirect, true, 82034, new Class[]{Activity.class, String.class, String.class, BusinessType.class, Source.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GLIdentifySdk.init(activity);
        JSONObject ext = new JSONObject();
        // The ext object carries one integer flag: 1 in test builds, where SDK logging is also
        // enabled, and 0 otherwise.
        if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            DLog.enableLog();
            JsonOrgUtils.putInt(ext, Util.d(""), 1);
        } else {
            JsonOrgUtils.putInt(ext, Util.d(""), 0);
        }
        // How the callback reacts depends on the result code i, and for codes 11 to 13 also on the
        // string s.
        GLIdentifySdk.startIdentify(activity, new IdentifyData.Builder()
                .setToken(token)
                .setAppKey(appKey)
                .setBusinessType(businessType)
                .setSource(source)
                .setAccount(account)
                .setTimestamp(timestamp)
                .setShowGuideDialog(2)
                .setExt(ext)
                .build(), new GLIdentifyProfile.IdentifyResultExtCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int i, boolean b, String s) {
                ChangeQuickRedirect patchRedirect1 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{new Integer(i), new Byte(b ? (byte) 1 : (byte) 0), s}, this, patchRedirect1, false, 82038, new Class[]{Integer.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Codes without a case, such as 2, 4, 6 and 10, fall to default and do nothing.
                switch (i) {
                    case 11:
                    case 12:
                    case 13:
                        // For codes 11 to 13, s is parsed as a JSON object and one string field is
                        // opened in the web launcher; an empty s or an empty field opens nothing,
                        // and malformed JSON or a non-object root is caught below.
                        try {
                            String linkUrl = "";
                            if (!TextUtils.isEmpty(s)) {
                                JsonElement mElement = new JsonParser().parse(s);
                                JsonObject mRootObj = mElement.getAsJsonObject();
                                linkUrl = JsonUtil.getString(mRootObj, Util.d(""));
                            }
                            if (!TextUtils.isEmpty(linkUrl)) {
                                Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, linkUrl);
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                        break;
                    case 1:
                        // Codes 1 and 9 both open the tips screen and differ only in the message
                        // resource.
                        IdentifySdkTipsActivity.start(activity, activity.getString(R.string.account_function_box_identify_sdk_tips_no_need_check));
                        break;
                    case 9:
                        IdentifySdkTipsActivity.start(activity, activity.getString(R.string.account_function_box_identify_sdk_tips_no_need_check_question));
                        break;
                    case 3:
                        // Codes 3, 5, 8 and 14 show a one-button dialog with a failure message
                        // through showDialog.
                        showDialog(activity, activity.getString(R.string.account_function_box_identify_sdk_verify_fail_limit));
                        break;
                    case 5:
                        showDialog(activity, activity.getString(R.string.account_function_box_identify_sdk_verify_fail_server));
                        break;
                    case 7:
                        // Code 7 opens the value of config entry 94 when that entry exists and is
                        // non-empty, and otherwise a fixed fallback from Util.d.
                        AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(activity, 94);
                        String url = entity != null && !TextUtils.isEmpty(entity.value) ? entity.value : Util.d("");
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url);
                        break;
                    case 8:
                        showDialog(activity, activity.getString(R.string.account_function_box_identify_sdk_verify_fail_server_qps_busy));
                        break;
                    case 14:
                        showDialog(activity, activity.getString(R.string.account_function_box_identify_sdk_verify_fail_default));
                        break;
                    default:
                        break;
                }
            }
        }, 0);

        // The log callback is installed through a static setter, so each launch sets it again.
        GLIdentifyProfile.setLogCallBack(new IDSDKLogCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLog(String s, Map<String, Object> map) {
                ChangeQuickRedirect patchRedirect1 = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{s, map}, this, patchRedirect1, false, 82039, new Class[]{String.class, Map.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null map means nothing is tracked; an empty event name s is skipped in the
                // same way below.
                if (map == null) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(s)) {
                        // For one particular event name whose map holds one particular string
                        // under a type key, pushFace is also called on the used-log repository
                        // when that repository exists.
                        if (TextUtils.equals(s, Util.d(""))) {
                            Object type = map.get(Util.d(""));
                            if (type instanceof String && TextUtils.equals(Util.d(""), (String) type)) {
                                IUsedLogRepo usedLogRepo = Sdks.getServiceLogSdk().usedLogRepoHelper().getUsedLogRepo();
                                if (usedLogRepo != null) {
                                    usedLogRepo.pushFace();
                                }
                            }
                        }
                        // Only String values are copied, so a map such as {code=3 as an Integer,
                        // msg="x"} is tracked as {msg="x"}, under the event name s.
                        Map<String, String> stringMap = new HashMap<>();
                        for (String key : map.keySet()) {
                            if (map.get(key) instanceof String) {
                                stringMap.put(key, (String) map.get(key));
                            }
                        }
                        Sdks.getServiceLogSdk().eventTracker().trackEvent(s, stringMap);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a CommonDialog whose single action button only dismisses it; a null or empty message
     * shows nothing.
     */
    private static void showDialog(Context context, String tipMsg) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, tipMsg}, null, patchRedirect, true, 82035, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(tipMsg)) {
            return;
        }
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setContent(tipMsg);
        final View.OnClickListener onCancelClicked = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // The click is reported to ViewClickTracker before the patch check, so it is
                // tracked even when a patch replaces the dismiss.
                ViewClickTracker.track(v);
                ChangeQuickRedirect patchRedirect = changeQuickRedirect;
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 82040, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                commonDialog.dismiss();
            }
        };
        // The button label comes from Util.d and is drawn in the primary text colour.
        commonDialog.setSingleAction(Util.d(""), R.color.textColorPrimary, onCancelClicked);
        commonDialog.show();
    }
}
