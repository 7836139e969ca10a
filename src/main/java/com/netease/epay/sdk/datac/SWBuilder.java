/*
 * Prepares analytics events for the payment SDK. The constructor copies the inherited
 * Watch.Builder fields from BaseData, the controller's data bus and the current account. build()
 * then adds screen, SDK-level, emulator and CPU details to the built Watch's main pairs.
 * addException and setLevel put values in interceptParams for the Sentry interceptor the
 * constructor installs. addTearApartUrl spreads the pairs LogicUtil.tearApart finds in a URL into
 * extras.
 */
package com.netease.epay.sdk.datac;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.netease.epay.sdk.base.core.BaseConstants;
import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.crypto.Base64Wrapper;
import com.netease.epay.sdk.base.model.CustomerDataBus;
import com.netease.epay.sdk.base.util.AES;
import com.netease.epay.sdk.base.util.DigestUtil;
import com.netease.epay.sdk.base.util.FrameworkActivityManager;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.base.util.ModuleUtils;
import com.netease.epay.sdk.base.util.SentryUploadUtil;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.datac.soldier.Watch;
import com.netease.epay.sdk.model.EmulatorInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 前端SDK增强版Builder
 *
 */
public class SWBuilder extends Watch.Builder {

    /**
     * Global state is read once, here, so later changes to BaseData do not reach a builder that
     * already exists.
     */
    public SWBuilder() {
        longitude = String.valueOf(BaseData.lon1);
        latitude = String.valueOf(BaseData.lat1);
        appChannel = BaseData.appChannel;
        sdkChannel = "EPAY";
        hostAppVer = BaseData.appVersionFromSelf;
        hostAppId = BaseData.appId;
        deviceModel = BaseConstants.PHONE_MODEL_NAME;
        sdkVer = "android7.12.28";
        netWorkType = BaseData.networkType;
        interceptor = SentryUploadUtil.HzSentryInterceptor.INTERCEPTOR;

        // Order fields, the timestamp and the crosId extra are set only when the controller's data
        // bus exists; otherwise they stay as the parent builder leaves them.
        CustomerDataBus bus = ControllerRouter.getTheBus();
        if (bus != null) {
            orderPID = bus.orderPlatformId;
            sessionId(bus.sessionId);
            orderID(bus.orderId);
            timeStamp(LogicUtil.convertTimestampToTime(bus.timeStamp));

            extra("crosId", BaseData.getCrosId());
        }

        // The MD5 digest of the account id is both the reported userName and the key AES.encode
        // uses on that same id, and the result goes out Base64-wrapped as extra "enName". An
        // exception stops the remaining steps, so userName can be set without enName.
        if (!TextUtils.isEmpty(BaseData.getCurrentAccountId())) {
            try {
                String key = DigestUtil.getMD5(BaseData.getCurrentAccountId());
                userName(key);
                byte[] enName = AES.encode(BaseData.getCurrentAccountId(), key);
                extra("enName", Base64Wrapper.encode(enName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes into the built Watch's own main-pair map, so it must run after super.build(); a null
     * Watch is ignored.
     */
    private void addCommonRuntimeInfo(Watch watch) {
        if (watch == null) {
            return;
        }

        Map<String, String> main = watch.getMainPairs();
        // Orientation, screen size and SDK levels need a context and are skipped without one; the
        // emulator, cpu and pvSampled keys are still added.
        Context context = getCurrentContext();
        if (context != null) {
            final int orientation = context.getResources().getConfiguration().orientation;
            main.put("screenDirection", orientationToString(orientation));

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                // API 30 and later read the current window bounds; older releases read the default
                // display metrics, and a failure there drops only the size keys.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    WindowMetrics metrics = wm.getCurrentWindowMetrics();
                    if (metrics != null) {
                        Rect rect = metrics.getBounds();
                        if (rect != null) {
                            int widthPx = rect.width();
                            int heightPx = rect.height();
                            main.put("screenWidth", String.valueOf(widthPx));
                            main.put("screenHeight", String.valueOf(heightPx));
                            if (widthPx > 0 && heightPx > 0) {
                                // Height over width to two decimals, with a dot separator from
                                // Locale.ENGLISH: 1080 x 2340 gives 2340/1080 = 2.166 → "2.17".
                                // The positive check keeps a zero dimension out of the division.
                                main.put("screenRatio", String.format(Locale.ENGLISH, "%.2f", (float) heightPx / widthPx));
                            }
                        }
                    }
                } else {
                    try {
                        DisplayMetrics metrics = new DisplayMetrics();
                        wm.getDefaultDisplay().getMetrics(metrics);
                        int widthPx = metrics.widthPixels;
                        int heightPx = metrics.heightPixels;
                        main.put("screenWidth", String.valueOf(widthPx));
                        main.put("screenHeight", String.valueOf(heightPx));
                        if (widthPx > 0 && heightPx > 0) {
                            main.put("screenRatio", String.format(Locale.ENGLISH, "%.2f", (float) heightPx / widthPx));
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }

            ApplicationInfo ai = context.getApplicationInfo();
            main.put("targetVersion", String.valueOf(ai.targetSdkVersion));
            main.put("minSdkVersion", String.valueOf(ai.minSdkVersion));
        }

        // Set only when emulator detection has stored a result in BaseData.
        EmulatorInfo emulatorInfo = BaseData.emulatorInfo;
        if (emulatorInfo != null) {
            main.put("simulator", emulatorInfo.hasEmulator);
        }

        // Comma-joined ABI list, e.g. "arm64-v8a,armeabi-v7a".
        main.put("cpu", TextUtils.join(",", Build.SUPPORTED_ABIS));
        main.put("pvSampled", String.valueOf(BaseData.pvSampled));
    }

    /**
     * Prefers the activity tracked by FrameworkActivityManager and falls back to
     * ModuleUtils.getContext() when the manager or its current activity is missing; a null result
     * is handled by the caller.
     */
    private Context getCurrentContext() {
        FrameworkActivityManager fam = FrameworkActivityManager.getRawInstance();
        if (fam == null) {
            return ModuleUtils.getContext();
        }

        Context toolkitContext = fam.currentActivity();
        if (toolkitContext == null) {
            toolkitContext = ModuleUtils.getContext();
        }

        return toolkitContext;
    }

    /**
     * Unrecognised values stay visible, e.g. 5 becomes "unknown_5".
     */
    private static String orientationToString(int orientation) {
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            case Configuration.ORIENTATION_SQUARE:
                return "square";
            case Configuration.ORIENTATION_UNDEFINED:
                return "undefined";
            default:
                return "unknown_" + orientation;
        }
    }

    /**
     * 附带异常，交由Sentry拦截器处理
     */
    public SWBuilder addException(Throwable throwable) {
        // A null throwable leaves interceptParams untouched. The map is created lazily and shared
        // with setLevel, and a second call replaces the earlier exception.
        if (throwable != null) {
            if (interceptParams == null) {
                interceptParams = new HashMap<>();
            }

            interceptParams.put("hz_sentry_interceptor_exception", throwable);
        }

        return this;
    }

    /**
     * 扩展字段，将 链接中的参数 进行 拆解
     */
    public SWBuilder addTearApartUrl(String title, String url) {
        // Each pair becomes an extra keyed "title.key": title "pay" and pair orderId=42 give extra
        // "pay.orderId" = "42". An empty title or URL, or nothing parsed, adds nothing.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
            Map<String, String> tearApartParamMap = LogicUtil.tearApart(url);
            if (tearApartParamMap != null && !tearApartParamMap.isEmpty()) {
                for (Map.Entry<String, String> entry : tearApartParamMap.entrySet()) {
                    extra(title + "." + entry.getKey(), entry.getValue());
                }
            }
        }
        return this;
    }

    @Override
    public Watch build() {
        // Any Throwable from the runtime details is dropped, so build() still returns the Watch.
        Watch watch = super.build();
        try {
            addCommonRuntimeInfo(watch);
        } catch (Throwable ignore) {
        }
        return watch;
    }

    /**
     * 设置接口级别，交由Sentry拦截器使用
     *
     * @param level 接口级别
     */
    public SWBuilder setLevel(int level) {
        if (interceptParams == null) {
            interceptParams = new HashMap<>();
        }

        // Stored boxed under its own key next to any exception from addException; calling again
        // overwrites the level.
        interceptParams.put("hz_sentry_interceptor_level", level);
        return this;
    }

}
