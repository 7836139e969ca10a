/*
 * Adapts captcha events to an optional outer CaptchaListener and to a CaptchaCallback. It holds
 * both of them, and a TypedCallback, only through weak references, so this listener does not keep
 * them alive. Each event goes first to the outer listener if that is still reachable. The
 * remaining work follows, mostly posted to the handler from handlerLazy. Closing destroys the
 * shared Captcha instance and, unless verification succeeded, fails the callback with 661013.
 * onError fails it with 661014, and a non-empty validate string is passed to callback.verify
 * together with the TypedCallback.
 */
package com.netease.urs;

import android.os.Handler;
import android.text.TextUtils;

import com.netease.android.extension.usage.NLazy;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaListener;
import com.netease.urs.err.ErrorStyle;
import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

import java.lang.ref.WeakReference;

public class WeakCaptchaListener<T> implements CaptchaListener {

    /**
     * Any of the three references may be cleared once the caller drops its object; each use reads
     * get() and skips the work on null.
     */
    private final WeakReference<CaptchaCallback<T>> callbackRef;
    private final WeakReference<TypedCallback<T>> captchaRef;
    private final WeakReference<CaptchaListener> listenerRef;
    private final NLazy<Handler> handlerLazy;

    public WeakCaptchaListener(NLazy<Handler> handlerLazy, CaptchaCallback<T> callback, TypedCallback<T> captchaCallback, CaptchaListener listener) {
        listenerRef = new WeakReference<>(listener);
        callbackRef = new WeakReference<>(callback);
        captchaRef = new WeakReference<>(captchaCallback);
        this.handlerLazy = handlerLazy;
    }

    @Override
    public void onClose(Captcha.CloseType closeType) {
        LogcatUtils.i("行为验证码回调 onClose");
        if (listenerRef.get() != null) {
            listenerRef.get().onClose(closeType);
        }
        handlerLazy.get().post(new Runnable() {
            @Override
            public void run() {
                Captcha.getInstance().destroy();
            }
        });
        final CaptchaCallback<T> callback = callbackRef.get();
        // This failure is reported on the calling thread. The destroy call above and the onError
        // and onValidate results go through the handler instead.
        if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE && null != callback) {
            callback.onFailure(URSException.create(661013,
                    "行为验证关闭!",
                    new ErrorStyle(null, "安全验证未通过，请稍后重试", "toast", null ,null ,null ,null)
                    ));
        }
    }

    @Override
    public void onError(final int code, final String msg) {
        LogcatUtils.i("行为验证码回调 onError");
        if (listenerRef.get() != null) {
            listenerRef.get().onError(code, msg);
        }
        handlerLazy.get().post(new Runnable() {
            @Override
            public void run() {
                final CaptchaCallback<T> callback = callbackRef.get();
                if (null != callback) {
                    callback.onFailure(URSException.create(661014,
                            "行为验证失败，code=" + code + ", msg=" + msg));
                }
            }
        });
    }

    @Override
    public void onReady() {
        CaptchaListener listener = listenerRef.get();
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onValidate(final String result, final String validate, final String msg) {
        LogcatUtils.i("行为验证码回调 onValidate");
        if (listenerRef.get() != null) {
            listenerRef.get().onValidate(result, validate, msg);
        }

        handlerLazy.get().post(new Runnable() {
            @Override
            public void run() {
                // A null or empty validate string does nothing further; result and msg reach only
                // the outer listener.
                if (!TextUtils.isEmpty(validate)) {
                    CaptchaCallback<T> callback = callbackRef.get();
                    if(callback != null) {
                        callback.verify(validate, captchaRef.get());
                    }
                }
            }
        });

    }
}
