/*
 * Runs text review through EnvManager for nicknames and free text. init passes the Android ID and
 * starts the SDK, and the review methods then call EnvManager on a worker thread and get back a
 * JSON reply string. ReviewResult parses that reply. isNicknameOk or isWordsOk turn its code into
 * a pass or fail ReviewShowResult, or the callback variant of reviewWords dispatches on the code
 * to an EnvCheckCallBack. Each review reports the target, the code and the text through
 * BlockReportUtils.
 */
package com.netease.gl.service.base.environment;


import com.netease.gl.service.sdk.environment.bean.ReviewShowResult;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.environment.EnvManager;
import com.netease.gl.glbase.privacy.GLSecure;
import com.netease.xcrash.Util;

public class GLEnvManager {
    public static final String DEFAULT_NULL = "-1";
    public static final String ENV_GAME_ID = "";
    public static final String ENV_HOST = "";
    public static final String ENV_SECRETKEY = "";
    /**
     * Codes read from ReviewResult.code; the callback variant of reviewWords routes each one to
     * the EnvCheckCallBack method with the same number.
     */
    public static final int REVIEW_207 = 207;
    public static final int REVIEW_BAN = 202;
    public static final int REVIEW_ERROR = 100;
    public static final int REVIEW_INTERRUPT = 201;
    public static final int REVIEW_OK = 200;
    public static final int REVIEW_REPLACE = 206;
    /**
     * Values for the type argument of the callback reviewWords: 1 sends the text to the nickname
     * review, and any other value sends it to the words review.
     */
    public static final int TYPE_NICKNAME = 1;
    public static final int TYPE_WORDS = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the outcome of the callback reviewWords; at most one method runs per call, and none
     * runs for an unknown code or when an exception is caught.
     */
    public interface EnvCheckCallBack {
        void is100();

        void is200();

        void is201(ReviewResult reviewResult);

        void is202(ReviewResult reviewResult);

        void is206(ReviewResult reviewResult);

        void is207(ReviewResult reviewResult);
    }

    public static void init(@NonNull Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75154, new Class[]{Context.class}, Void.TYPE).isSupported) {
            EnvManager.setAndroidID(GLSecure.getAndroidId());
            EnvManager.initSDK(context, Util.d(""), Util.d(""), Util.d(""));
        }
    }

    public static void enableLog(boolean isDebug) {
        if (!PatchProxy.proxy(new Object[]{new Byte(isDebug ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 75155, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            EnvManager.enableLog(isDebug);
        }
    }

    /**
     * Takes the raw JSON reply, not the nickname itself. It passes unless the code is 202. An
     * empty reply gives the no-argument ReviewShowResult. Because a missing code key leaves code
     * at 0, a reply of {} gives a passing result.
     */
    private static ReviewShowResult isNicknameOk(String nickName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nickName}, null, changeQuickRedirect, true, 75161, new Class[]{String.class}, ReviewShowResult.class);
        if (proxy.isSupported) {
            return (ReviewShowResult) proxy.result;
        }
        if (TextUtils.isEmpty(nickName)) {
            return new ReviewShowResult();
        }
        try {
            ReviewResult reviewResult = new ReviewResult(nickName);
            if (reviewResult.code != 202) {
                return new ReviewShowResult(true, reviewResult);
            }
            ReviewShowResult showResult = new ReviewShowResult(false, reviewResult);
            return showResult;
        } catch (Exception e) {
            e.printStackTrace();
            return new ReviewShowResult();
        }
    }

    /**
     * Like isNicknameOk, but a reply also fails on 201 or 206. So code 206 passes a nickname yet
     * fails words, while codes 100 and 207 pass here.
     */
    private static ReviewShowResult isWordsOk(String words) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{words}, null, changeQuickRedirect, true, 75163, new Class[]{String.class}, ReviewShowResult.class);
        if (proxy.isSupported) {
            return (ReviewShowResult) proxy.result;
        }
        if (TextUtils.isEmpty(words)) {
            return new ReviewShowResult();
        }
        try {
            ReviewResult reviewResult = new ReviewResult(words);
            if (reviewResult.code != 202 && reviewResult.code != 201 && reviewResult.code != 206) {
                return new ReviewShowResult(true, reviewResult);
            }
            ReviewShowResult showResult = new ReviewShowResult(false, reviewResult);
            return showResult;
        } catch (Exception e) {
            e.printStackTrace();
            return new ReviewShowResult();
        }
    }

    @WorkerThread
    public static String reviewNicknameOriginal(String nickName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{nickName}, null, changeQuickRedirect, true, 75159, new Class[]{String.class}, String.class);
        return proxy.isSupported ? (String) proxy.result : EnvManager.reviewNicknameV2(nickName);
    }

    @WorkerThread
    public static String reviewWordsOriginal(String words) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{words}, null, changeQuickRedirect, true, 75160, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // One placeholder value fills both the level and channel arguments of reviewWordsV2.
        String NULL_STRING = Util.d("");
        return EnvManager.reviewWordsV2(NULL_STRING, NULL_STRING, words);
    }

    @WorkerThread
    public static ReviewShowResult reviewNickname(String name, String target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, target}, null, changeQuickRedirect, true, 75156, new Class[]{String.class, String.class}, ReviewShowResult.class);
        if (proxy.isSupported) {
            return (ReviewShowResult) proxy.result;
        }
        // The steps run as review, then classify, then report; the report takes its code from the
        // ReviewShowResult just built.
        String result = reviewNicknameOriginal(name);
        ReviewShowResult showResult = isNicknameOk(result);
        BlockReportUtils.INSTANCE.report(target, showResult.reviewResult.code, name);
        return showResult;
    }

    @WorkerThread
    public static ReviewShowResult reviewWords(String words, String target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{words, target}, null, changeQuickRedirect, true, 75157, new Class[]{String.class, String.class}, ReviewShowResult.class);
        if (proxy.isSupported) {
            return (ReviewShowResult) proxy.result;
        }
        String result = reviewWordsOriginal(words);
        ReviewShowResult showResult = isWordsOk(result);
        BlockReportUtils.INSTANCE.report(target, showResult.reviewResult.code, words);
        return showResult;
    }

    /**
     * Like reviewWords, but it forwards channel and level and replaces an empty one with the
     * shared placeholder. Note that reviewWordsV2 takes level before channel. A null showResult or
     * reviewResult is reported as code -1.
     */
    public static ReviewShowResult reviewWordsWithChannelAndLevel(String words, String channel, String level, String target) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{words, channel, level, target}, null, changeQuickRedirect, true, 75158, new Class[]{String.class, String.class, String.class, String.class}, ReviewShowResult.class);
        if (proxy.isSupported) {
            return (ReviewShowResult) proxy.result;
        }
        String NULL_STRING = Util.d("");
        String reviewLevel = TextUtils.isEmpty(level) ? NULL_STRING : level;
        String reviewChannel = TextUtils.isEmpty(channel) ? NULL_STRING : channel;
        ReviewShowResult showResult = isWordsOk(EnvManager.reviewWordsV2(reviewLevel, reviewChannel, words));
        BlockReportUtils.INSTANCE.report(target, (showResult == null || showResult.reviewResult == null) ? -1 : showResult.reviewResult.code, words);
        return showResult;
    }

    /**
     * Reports through callBack and returns whether the text may go ahead. An empty reply counts as
     * 200 and is not reported. Codes 202, 100 and 201 return false. Codes 206, 207 and 200, any
     * other code, and any exception caught while parsing, reporting or calling back all return
     * true. For example, code 206 calls is206 and returns true, although isWordsOk would fail it.
     */
    public static boolean reviewWords(String words, String level, String channel, int type, String target, EnvCheckCallBack callBack) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{words, level, channel, new Integer(type), target, callBack}, null, changeQuickRedirect, true, 75162, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, EnvCheckCallBack.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        String NULL_STRING = Util.d("");
        if (TextUtils.isEmpty(level)) {
            level = NULL_STRING;
        }
        if (TextUtils.isEmpty(channel)) {
            channel = NULL_STRING;
        }
        // When type is 1, only words goes to the nickname review, and level and channel are
        // ignored.
        String result = type == 1 ? EnvManager.reviewNicknameV2(words) : EnvManager.reviewWordsV2(level, channel, words);
        if (TextUtils.isEmpty(result)) {
            callBack.is200();
            return true;
        }
        try {
            ReviewResult reviewResult = new ReviewResult(result);
            // The report runs before dispatch, so it is sent even if the callback throws.
            BlockReportUtils.INSTANCE.report(target, reviewResult.code, words);
            if (reviewResult.code == 202) {
                callBack.is202(reviewResult);
                return false;
            } else if (reviewResult.code == 100) {
                callBack.is100();
                return false;
            } else if (reviewResult.code == 201) {
                callBack.is201(reviewResult);
                return false;
            } else if (reviewResult.code == 206) {
                callBack.is206(reviewResult);
                return true;
            } else if (reviewResult.code == 207) {
                callBack.is207(reviewResult);
                return true;
            } else if (reviewResult.code != 200) {
                return true;
            } else {
                callBack.is200();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }
}
