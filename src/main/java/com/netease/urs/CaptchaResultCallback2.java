/*
 * Wraps a typed callback so that a success with code 12010 is treated as a demand for behaviour
 * verification rather than as a final result. It reads the CaptchaType carried in the data, picks
 * a captcha mode and id, and launches a captcha on the activity if that activity is still live.
 * Every other success code, and every failure, passes straight to the delegate. Captcha outcomes
 * are first reported as tracking events and then handed to a WeakCaptchaListener, which gets the
 * captcha callback, the delegate, the caller's listener and a lazily created main-thread handler.
 */
package com.netease.urs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.usage.NLazy;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.URSException;
import com.netease.urs.model.CaptchaType;

import java.lang.ref.WeakReference;

public class CaptchaResultCallback2<T> extends TypedCallback<T> {

    /**
     * Receives all non-captcha results. onSuccess and onFailure check it for null, but the
     * constructor calls delegate.getType(), so a null delegate fails there first.
     */
    protected final TypedCallback<T> delegate;
    /**
     * Held weakly so the pending request does not keep the activity alive; it may already be
     * cleared when 12010 arrives.
     */
    private final WeakReference<Activity> activityRef;
    private final WeakReference<CaptchaListener> listenerRef;
    private final IServiceKeeperMaster master;

    /**
     * Not final: when the caller passes null, onSuccess creates a default builder and keeps it, so
     * later captcha rounds through this instance reuse it.
     */
    private CaptchaConfiguration.Builder captchaBuilder;
    private final CaptchaCallback<T> captchaCallback;

    /**
     * Created only on first access, so an instance that never shows a captcha never builds a
     * Handler.
     */
    private final NLazy<Handler> mainHandler = new NLazy<>(new NFunc0R<Handler>() {
        @Override
        public Handler call() {
            return new Handler(Looper.getMainLooper());
        }
    });

    public CaptchaResultCallback2(IServiceKeeperMaster master, WeakReference<Activity> activityRef, CaptchaConfiguration.Builder builder, TypedCallback<T> delegate
            , CaptchaListener listener, CaptchaCallback<T> captchaCallback) {
        // The wrapper reports the delegate's result type, so the request layer parses responses
        // exactly as it would for the delegate.
        super(delegate.getType());
        this.master = master;
        this.delegate = delegate;
        this.activityRef = activityRef;
        this.captchaBuilder = builder;
        this.captchaCallback = captchaCallback;
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void onSuccess(int code, T data) {
        // 12010 is the only code that starts verification; any other code reaches the delegate
        // unchanged.
        if (code == 12010) {
            Activity activity = activityRef.get();

            // A collected or finishing activity cannot host the captcha, so the request fails with
            // 661004 instead of showing nothing.
            if (activity == null || activity.isFinishing()) {
                onFailure(URSException.create(661004, "行为验证所需activity为空"));

                return;
            }

            if (captchaBuilder == null) {
                captchaBuilder = new CaptchaConfiguration.Builder();
            }

            // The verification payload must be a CaptchaType; any other runtime type fails with
            // 660005 and no captcha is shown.
            if (!(data instanceof CaptchaType)) {
                onFailure(URSException.create(660005, "行为验证所需CaptchaType类型错误: " + data.getClass().getSimpleName()));

                return;
            }

            final String captchaType = ((CaptchaType) data).getCaptchaType();
            String captchaId;

            // Types "1" and "2" both use the visible captcha mode, each with its own id. Any other
            // value, including null, falls to the no-sense intelligent mode; for example "2" gives
            // MODE_CAPTCHA with the second id.
            if ("1".equals(captchaType)) {
                captchaBuilder.mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA);
                captchaId = "CAPTCHA_ID_PLACEHOLDER_1";
            } else if("2".equals(captchaType)) {
                captchaBuilder.mode(CaptchaConfiguration.ModeType.MODE_CAPTCHA);
                captchaId = "CAPTCHA_ID_PLACEHOLDER_2";
            } else{
                captchaBuilder.mode(CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE);
                captchaId = "CAPTCHA_ID_PLACEHOLDER_3";
            }

            EventTracker2.event("BEHAVIOR_VERIFICATION_START")
                    .put("captchaType", captchaType)
                    .put("captchaId", captchaId)
                    .report(master);

            // Copied into a final local so the anonymous listener below can capture it.
            final String finalCaptchaId = captchaId;
            // Each override reports a tracking event with the type and id first and then calls
            // super, so the base listener still handles the outcome after tracking.
            CaptchaListener listener = new WeakCaptchaListener<T>(mainHandler, captchaCallback, delegate, listenerRef.get()) {
                @Override
                public void onClose(Captcha.CloseType type) {
                    EventTracker2.event("BEHAVIOR_VERIFICATION_FAILED")
                            .put("captchaType", captchaType)
                            .put("captchaId", finalCaptchaId)
                            .code(661013)
                            .message("captcha closed!")
                            .report(master);

                    super.onClose(type);
                }

                @Override
                public void onError(int code, String msg) {
                    EventTracker2.event("BEHAVIOR_VERIFICATION_FAILED")
                            .put("captchaType", captchaType)
                            .put("captchaId", finalCaptchaId)
                            .code(661014)
                            .message("code=" + code + ", msg=" + msg)
                            .report(master);

                    super.onError(code, msg);
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    EventTracker2.event("BEHAVIOR_VERIFICATION_SUCCESS")
                            .put("captchaType", captchaType)
                            .put("captchaId", finalCaptchaId)
                            .put("result", result)
                            .put("validate", validate)
                            .put("msg", msg)
                            .report(master);

                    super.onValidate(result, validate, msg);
                }
            };

            // The id and listener are set just before build, so a reused builder always carries
            // this round's values.
            captchaBuilder.captchaId(captchaId);
            captchaBuilder.listener(listener);
            CaptchaConfiguration captchaConfiguration = captchaBuilder.build(activity);
            // The outcome returns later through the listener, not through this method.
            Captcha.getInstance().init(captchaConfiguration).validate();

        } else {
            if (delegate != null) {
                delegate.onSuccess(code, data);
            }
        }
    }

    @Override
    public void onFailure(@NonNull URSException error) {
        // Failures are forwarded unchanged, including the 661004 and 660005 failures raised above.
        if (delegate != null) {
            delegate.onFailure(error);
        }
    }
}
