/*
 * Helpers for game chat messages: they map a colour tag string to a colour, extract special
 * function tags and test whether text is only blank characters. matchEvalFuncTag chains the
 * patterns from MessagePatternUtil and narrows each outer match step by step. The result is the
 * visible text, plus an optional URL and a click flag, collected as PatternBean entries. getColor
 * and isRealEmpty stand alone and keep no state.
 */
package com.netease.gl.session.game.manager.xyq;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MessageUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private static final String RED_FLAG = ""; // 红
    private static final String GREEN_FLAG = ""; // 绿
    private static final String BLUE_FLAG = ""; // 兰
    private static final String YELLOW_FLAG = "";
    private static final String WHITE_FLAG = ""; // 白
    
    /**
     * Matches a forward prefix such as "//<zone>ab1<!>name</zone>:" with a zone and a name that
     * has no spaces. Inside the character class the | characters are literal, so | is also
     * accepted in the zone.
     */
    private static final String FORWARD_PATTERN = "//<zone>[a-z|A-Z|0-9]*<!>[\\S]+</zone>:";
    
    /**
     * Splits that prefix on its three markers, so the example above splits into "", "ab1" and
     * "name".
     */
    private static final String FORWARD_SPLITE = "//<zone>|<!>|</zone>:";
    
    private static final String FORWARD_REPLACE_START = "";
    
    /**
     * Resolves a colour tag to one of five fixed colours. Any other string, including one whose
     * hash matches a case but whose text differs, falls back to the white colour resource.
     */
    @ColorInt
    public static int getColor(Context ctx, String coloStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, coloStr}, null, changeQuickRedirect, true,
                130116, new Class[]{Context.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // select the tag by its hash first, then confirm it with equals
        int index;
        switch (coloStr.hashCode()) {
            case 1151:
                index = coloStr.equals(Util.d("")) ? 0 : -1;
                break;
            case 1156:
                index = coloStr.equals(Util.d("")) ? 1 : -1;
                break;
            case 1167:
                index = coloStr.equals(Util.d("")) ? 2 : -1;
                break;
            case 1172:
                index = coloStr.equals(Util.d("")) ? 3 : -1;
                break;
            case 1174:
                index = coloStr.equals(Util.d("")) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        int color;
        switch (index) {
            case 0:
                color = Color.BLUE;
                break;
            case 1:
                color = Color.GREEN;
                break;
            case 2:
                color = Color.RED;
                break;
            case 3:
                color = Color.WHITE;
                break;
            case 4:
                color = Color.YELLOW;
                break;
            default:
                // Only this fallback path reads through ctx.
                color = ContextCompat.getColor(ctx, android.R.color.white);
                break;
        }
        return color;
    }
    
    
    /**
     * 匹配特殊函数
     */
    public static List<PatternBean> matchEvalFuncTag(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true,
                130117, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A new list is returned, with entries in the order their matches appear. It is empty for
        // null or empty content and is never null.
        List<PatternBean> patternBeans = new ArrayList<>();
        if (TextUtils.isEmpty(content)) {
            return patternBeans;
        }
        
        Pattern sEvalFuncPattern = MessagePatternUtil.getEvalFuncPattern();
        Matcher evalFuncMatcher = sEvalFuncPattern.matcher(content);
        
        // For each outer match, start is its offset in content and allText is the whole matched
        // text.
        while (evalFuncMatcher.find()) {
            String allText = evalFuncMatcher.group();
            int start = evalFuncMatcher.start();
            Pattern sEvalFuncAssertPattern = MessagePatternUtil.getEvalFuncAssertPattern();
            Matcher assertFuncMatcher = sEvalFuncAssertPattern.matcher(allText);
            if (assertFuncMatcher.find()) {
                String assertFuncText = assertFuncMatcher.group();
                Pattern sEvalFuncShowPattern = MessagePatternUtil.getEvalFuncShowPattern();
                Matcher showFuncMatcher = sEvalFuncShowPattern.matcher(assertFuncText);
                if (showFuncMatcher.find()) {
                    String showText = showFuncMatcher.group();
                    // The bean keeps the start and full text together with the visible text. Its
                    // url and isCXMDClick keep the values the constructor gives them unless both
                    // the eval id and the GUID patterns match.
                    PatternBean patternBean = new PatternBean(start, allText, showText);
                    Pattern sEvalFuncEvalIDPattern = MessagePatternUtil.getEvalFuncEvalIDPattern();
                    Pattern sEvalFuncGUIDPattern = MessagePatternUtil.getEvalFuncGUIDPattern();
                    Matcher evalFuncEvalIDMatcher = sEvalFuncEvalIDPattern.matcher(assertFuncText);
                    Matcher evalFuncGUIDMatcher = sEvalFuncGUIDPattern.matcher(assertFuncText);
                    // The && skips the GUID search when the eval id is not found. If either
                    // pattern fails, the bean is still added, only without a URL or flag.
                    if (evalFuncEvalIDMatcher.find() && evalFuncGUIDMatcher.find()) {
                        String tag = evalFuncEvalIDMatcher.group();
                        if (!TextUtils.isEmpty(tag)) {
                            // Text that matches the Util.d pattern is removed from the id before
                            // the comparison, because replaceAll treats its first argument as a
                            // regular expression.
                            tag = tag.replaceAll(Util.d(""), "");
                        }
                        // The flag is set only when the cleaned id equals this fixed value.
                        if (tag.equals(Util.d(""))){
                            patternBean.isCXMDClick = true;
                        }
                        
                        patternBean.url = evalFuncGUIDMatcher.group();
                    }
                    patternBeans.add(patternBean);
                }
            }
        }
        
        
        return patternBeans;
    }
    
    /**
     * is input empty
     *
     * @param input input
     * @return true return empty
     */
    public static boolean isRealEmpty(CharSequence input) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{input}, null, changeQuickRedirect, true,
                130118, new Class[]{CharSequence.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null and zero-length input return true before any scan.
        if (input == null || input.length() == 0) {
            return true;
        }
        // Only space, tab, newline and carriage return count as blank, so other whitespace makes
        // the input non-empty. For example, " \t\n" gives true and " a " gives false.
        char[] chars = input.toString().toCharArray();
        for (char aChar : chars) {
            if (aChar != ' ' && aChar != '\t' && aChar != '\n' && aChar != '\r') {
                return false;
            }
        }
        return true;
    }
}
