/*
 * Holds five regular expressions that are compiled on first use. MessageUtil.matchEvalFuncTag
 * applies them one after another to pick special function tags out of message text. Each getter
 * first lets the Robust patch proxy answer. Otherwise it compiles its pattern from the value of
 * Util.d on the first call and returns the stored instance on later calls. The patterns are
 * static, so all callers share them.
 */
package com.netease.gl.session.game.manager.xyq;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.regex.Pattern;

public class MessagePatternUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These fields stay null until their getter first runs, so they should be read only through
     * the getters.
     */
    private static Pattern sEvalFuncPattern = null;

    private static Pattern sEvalFuncAssertPattern = null;

    private static Pattern sEvalFuncShowPattern = null;

    private static Pattern sEvalFuncEvalIDPattern = null;

    private static Pattern sEvalFuncGUIDPattern = null;

    /**
     * The outer pattern, whose matches in the whole message are the candidate tags.
     */
    public static Pattern getEvalFuncPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                130111, new Class[]{}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        // The pattern is compiled only on the first unpatched call, and later calls reuse the
        // stored Pattern.
        if (sEvalFuncPattern == null) {
            sEvalFuncPattern = Pattern.compile(Util.d(""));
        }
        return sEvalFuncPattern;
    }

    /**
     * Applied to each full match of the outer pattern, and a match is kept only if this pattern
     * finds something inside it.
     */
    public static Pattern getEvalFuncAssertPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                130112, new Class[]{}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        if (sEvalFuncAssertPattern == null) {
            sEvalFuncAssertPattern = Pattern.compile(Util.d(""));
        }
        return sEvalFuncAssertPattern;
    }

    /**
     * Applied to the text found by the assert pattern, and its match becomes the visible text of
     * the tag.
     */
    public static Pattern getEvalFuncShowPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                130113, new Class[]{}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        if (sEvalFuncShowPattern == null) {
            sEvalFuncShowPattern = Pattern.compile(Util.d(""));
        }
        return sEvalFuncShowPattern;
    }

    /**
     * Applied to the assert text to find the eval id, which decides the click flag.
     */
    public static Pattern getEvalFuncEvalIDPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                130114, new Class[]{}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        if (sEvalFuncEvalIDPattern == null) {
            sEvalFuncEvalIDPattern = Pattern.compile(Util.d(""));
        }
        return sEvalFuncEvalIDPattern;
    }

    /**
     * Applied to the assert text, and its match becomes PatternBean.url.
     */
    public static Pattern getEvalFuncGUIDPattern() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                130115, new Class[]{}, Pattern.class);
        if (result.isSupported) {
            return (Pattern) result.result;
        }
        if (sEvalFuncGUIDPattern == null) {
            sEvalFuncGUIDPattern = Pattern.compile(Util.d(""));
        }
        return sEvalFuncGUIDPattern;
    }
}
