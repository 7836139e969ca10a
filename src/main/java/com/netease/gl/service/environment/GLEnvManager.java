/*
 * Wraps the EnvManager text-review SDK: it sets up logging and initialisation, reviews nicknames
 * and other text, and turns each raw SDK result string into a ReviewResult or a ReviewShowResult.
 * Blocking methods call EnvManager directly. The Observable variants wrap those same calls and
 * subscribe on the IO scheduler, and reviewWordsAsync delivers its result through
 * EnvCheckCallBack. Most paths pass the page id, result code and reviewed text to
 * BlockReportUtils. Every method first offers its call to PatchProxy with its own numeric id, and
 * returns the proxied result instead whenever isSupported is true.
 */
package com.netease.gl.service.environment;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.environment.EnvManager;
import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Callable;

import io.reactivex.schedulers.Schedulers;

/**
 * 环境组件类
 */
public class GLEnvManager {
    /**
     * Hook passed to every PatchProxy.proxy call made by the static methods; each anonymous class
     * below declares its own field of the same name for its own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The boolean is boxed as a Byte (1 or 0) for the proxy argument array, while the declared
     * parameter type stays boolean.class.
     */
    public static void enableLog(boolean show) {
        if (PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 94394, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        EnvManager.enableLog(show);
    }

    /**
     * The Android ID from GLSecure is handed to EnvManager before initSDK runs, so it is already
     * set when the SDK initialises.
     */
    public static void init(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 94393, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        EnvManager.setAndroidID(GLSecure.getAndroidId());
        EnvManager.initSDK(context, Util.d(""), Util.d(""), Util.d(""));
    }

    /**
     * Turns a raw nickname review string into a ReviewShowResult, using the two-argument
     * constructor whose flag is false only when the code is 202.
     */
    private static ReviewShowResult isNicknameOk(String stringResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringResult}, null, changeQuickRedirect, true, 94399, new Class[]{String.class}, ReviewShowResult.class);
        if (proxyResult.isSupported) {
            return (ReviewShowResult) proxyResult.result;
        }
        // An empty or null SDK reply gives the no-argument ReviewShowResult, with no parsing.
        if (TextUtils.isEmpty(stringResult)) {
            return new ReviewShowResult();
        }
        try {
            ReviewResult reviewResult = new ReviewResult(stringResult);
            int code = reviewResult.code;
            // Only 202 yields false; any other parsed code, including unknown ones, yields true.
            if (code != 202) {
                return new ReviewShowResult(true, reviewResult);
            }
            return new ReviewShowResult(false, reviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReviewShowResult();
    }

    /**
     * Same shape as isNicknameOk, but three codes give a false flag.
     */
    private static ReviewShowResult isWordsOk(String stringResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stringResult}, null, changeQuickRedirect, true, 94400, new Class[]{String.class}, ReviewShowResult.class);
        if (proxyResult.isSupported) {
            return (ReviewShowResult) proxyResult.result;
        }
        if (TextUtils.isEmpty(stringResult)) {
            return new ReviewShowResult();
        }
        try {
            ReviewResult reviewResult = new ReviewResult(stringResult);
            int code = reviewResult.code;
            // For example, code 201 gives false, while code 200 or 207 gives true.
            if (code != 202 && code != 201 && code != 206) {
                return new ReviewShowResult(true, reviewResult);
            }
            return new ReviewShowResult(false, reviewResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ReviewShowResult();
    }

    /**
     * Runs the nickname review synchronously on the calling thread, which must not be the main
     * thread, then reports the outcome.
     */
    @WorkerThread
    public static ReviewShowResult reviewNicknameBlock(String nickname, String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nickname, pageId}, null, changeQuickRedirect, true, 94396, new Class[]{String.class, String.class}, ReviewShowResult.class);
        if (proxyResult.isSupported) {
            return (ReviewShowResult) proxyResult.result;
        }
        String stringResult = EnvManager.reviewNicknameV2(nickname);
        ReviewShowResult showResult = isNicknameOk(stringResult);
        // The reported code is read from showResult.reviewResult, so it is the code parsed in
        // isNicknameOk.
        BlockReportUtils.INSTANCE.report(pageId, showResult.reviewResult.code, nickname);
        return showResult;
    }

    /**
     * Wraps reviewNicknameBlock in an Observable, and subscribeOn(Schedulers.io()) moves the
     * blocking SDK call onto the IO scheduler.
     */
    public static Observable<ReviewShowResult> reviewNicknameObservable(final String nickname, final String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nickname, pageId}, null, changeQuickRedirect, true, 94395, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ReviewShowResult callReview() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94404, new Class[0], ReviewShowResult.class);
                if (callResult.isSupported) {
                    return (ReviewShowResult) callResult.result;
                }
                return GLEnvManager.reviewNicknameBlock(nickname, pageId);
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94405, new Class[0], Object.class);
                if (callResult.isSupported) {
                    return callResult.result;
                }
                // call() is the Callable entry point; it forwards to callReview(), and each of the
                // two has its own proxy id.
                return callReview();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * 校验结果异步，调用不阻塞业务线程返回，校验结果后续callback。
     */
    public static Disposable reviewWordsAsync(final String words, final String level, final String channel, final int type, final String pageId, final EnvCheckCallBack envCheckCallBack) {
        // Returns the Disposable from subscribe, so the caller can dispose it to stop the callback
        // from being delivered.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{words, level, channel, new Integer(type), pageId, envCheckCallBack}, null, changeQuickRedirect, true, 94401, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, EnvCheckCallBack.class}, Disposable.class);
        if (proxyResult.isSupported) {
            return (Disposable) proxyResult.result;
        }
        // The review runs inside the Callable, the observableIoToMain transformer sets the threads
        // used, and the Consumer below maps the raw string to callback methods.
        return Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94411, new Class[0], Object.class);
                if (callResult.isSupported) {
                    return callResult.result;
                }
                return callReview();
            }

            public String callReview() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94410, new Class[0], String.class);
                if (callResult.isSupported) {
                    return (String) callResult.result;
                }
                // The arguments map by position: words becomes the reviewed text, level becomes
                // appendData and channel becomes appendId; type 1 switches to nickname review.
                return GLEnvManager.reviewWordsOriginalBlock(words, level, channel, type);
            }
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object obj) throws Exception {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 94409, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Bridges the untyped Consumer signature to the String overload by casting the
                // emitted value.
                accept((String) obj);
            }

            public void accept(String stringResult) throws Exception {
                if (PatchProxy.proxy(new Object[]{stringResult}, this, changeQuickRedirect, false, 94408, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // An empty reply is treated as a pass: is200 is called and nothing is reported.
                if (TextUtils.isEmpty(stringResult)) {
                    envCheckCallBack.is200();
                    return;
                }
                try {
                    ReviewResult reviewResult = new ReviewResult(stringResult);
                    // The report is sent before dispatch, so every parsed reply is reported,
                    // including codes that match no branch.
                    BlockReportUtils.INSTANCE.report(pageId, reviewResult.code, words);
                    int code = reviewResult.code;
                    // Codes 100, 200, 201, 202, 206 and 207 each map to one callback method; any
                    // other code calls none, and 100 and 200 receive no ReviewResult.
                    if (code == 202) {
                        envCheckCallBack.is202(reviewResult);
                    } else if (code == 100) {
                        envCheckCallBack.is100();
                    } else if (code == 201) {
                        envCheckCallBack.is201(reviewResult);
                    } else if (code == 206) {
                        envCheckCallBack.is206(reviewResult);
                    } else if (code == 207) {
                        envCheckCallBack.is207(reviewResult);
                    } else if (code == 200) {
                        envCheckCallBack.is200();
                    }
                } catch (Exception e) {
                    // A parse error or an exception from a callback is printed and swallowed, so
                    // the callback may never be called.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Blocking review that returns the parsed ReviewResult itself, or null when the reply is empty
     * or fails to parse.
     */
    @Nullable
    @WorkerThread
    public static ReviewResult reviewWordsBlock(String cookie, String append, String nickname, int type, String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie, append, nickname, new Integer(type), pageId}, null, changeQuickRedirect, true, 94402, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class}, ReviewResult.class);
        if (proxyResult.isSupported) {
            return (ReviewResult) proxyResult.result;
        }
        String stringResult = reviewWordsOriginalBlock(cookie, append, nickname, type);
        ReviewResult reviewResult = null;
        // An empty reply returns null before any report is sent.
        if (TextUtils.isEmpty(stringResult)) {
            return null;
        }
        try {
            reviewResult = new ReviewResult(stringResult);
            // If the report throws after parsing, the parsed result is still returned, because
            // reviewResult was already assigned.
            BlockReportUtils.INSTANCE.report(pageId, reviewResult.code, cookie);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reviewResult;
    }

    /**
     * Reviews text synchronously, using the same value for both zone and channel, and judges it
     * with the three-code rule in isWordsOk.
     */
    @WorkerThread
    public static ReviewShowResult reviewWordsBlock(String cookie, String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie, pageId}, null, changeQuickRedirect, true, 94398, new Class[]{String.class, String.class}, ReviewShowResult.class);
        if (proxyResult.isSupported) {
            return (ReviewShowResult) proxyResult.result;
        }
        // zone and channel both come from one Util.d call, so the SDK receives identical values
        // for both.
        String zone = Util.d("");
        String channel = zone;
        String stringResult = EnvManager.reviewWordsV2(zone, channel, cookie);
        ReviewShowResult showResult = isWordsOk(stringResult);
        BlockReportUtils.INSTANCE.report(pageId, showResult.reviewResult.code, cookie);
        return showResult;
    }

    /**
     * The Observable counterpart of the two-argument reviewWordsBlock; despite its name, the
     * nickname argument is reviewed as plain text.
     */
    public static Observable<ReviewShowResult> reviewWordsObservable(final String nickname, final String pageId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{nickname, pageId}, null, changeQuickRedirect, true, 94397, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return Rx2Creator.createObservable(new Callable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public ReviewShowResult callReview() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94406, new Class[0], ReviewShowResult.class);
                if (callResult.isSupported) {
                    return (ReviewShowResult) callResult.result;
                }
                return GLEnvManager.reviewWordsBlock(nickname, pageId);
            }

            @Override
            public Object call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94407, new Class[0], Object.class);
                if (callResult.isSupported) {
                    return callResult.result;
                }
                return callReview();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the SDK reply unparsed; type selects nickname review when it is 1 and word review
     * otherwise.
     */
    @WorkerThread
    public static String reviewWordsOriginalBlock(String cookie, String appendData, String appendId, int type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie, appendData, appendId, new Integer(type)}, null, changeQuickRedirect, true, 94403, new Class[]{String.class, String.class, String.class, Integer.TYPE}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Empty appendId and appendData are each replaced by the same default string from Util.d.
        boolean emptyId = TextUtils.isEmpty(appendId);
        String defaultValue = Util.d("");
        String IM = !emptyId ? appendId : defaultValue;
        String defaultData = !TextUtils.isEmpty(appendData) ? appendData : defaultValue;
        // For type 1, only cookie is sent, and the computed fallbacks are not used.
        if (type == 1) {
            return EnvManager.reviewNicknameV2(cookie);
        }
        // The argument order is data, then id, then text: for example, appendData "x" with an
        // empty appendId sends "x", the default value, and cookie.
        return EnvManager.reviewWordsV2(defaultData, IM, cookie);
    }
}
