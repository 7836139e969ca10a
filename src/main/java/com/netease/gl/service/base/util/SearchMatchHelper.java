/*
 * Matches and highlights search keywords in text, case-insensitively and through pinyin.
 * isKeyMatch accepts plain containment in either direction, then falls back to pinyin matching.
 * getHighlightString and the setHighlight methods turn similar checks into ForegroundColorSpans,
 * and getMultiHighlightKeyword colors every literal occurrence of several keywords. The pinyin
 * paths share two helpers: resolvePinYin maps each character to a PinYin.pinyin entry (or to
 * itself) plus a parallel string of PinYin.leadingCLo values, and getTextPinYinFullMatchIndex maps
 * a keyword found in the joined pinyin back to whole-character ranges. The public methods wrap
 * their work in try/catch blocks that log failures.
 */
package com.netease.gl.service.base.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.PinYin;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchMatchHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = "SearchMatchHelper";
    /**
     * Upper bound on the keyword occurrences that getTextPinYinFullMatchIndex collects from the
     * joined pinyin; occurrences beyond the first 100 are never mapped or highlighted.
     */
    public static final int MAX_INDEX_COUNT = 100;

    /**
     * color is a color resource id, resolved with the label's context. An unknown id, for
     * instance, throws in ContextCompat.getColor; the exception is logged and the label is not
     * updated.
     */
    public static void setHighlight(TextView label, String text, String keyword, int color) {
        if (PatchProxy.proxy(new Object[]{label, text, keyword, new Integer(color)}, null, changeQuickRedirect, true,  92095,  new Class[]{TextView.class, String.class, String.class, int.class}, void.class).isSupported) {
            return;
        }

        try {
            SpannableString spannableString = getHighlightString(text, keyword, ContextCompat.getColor(label.getContext(), color));
            label.setText(spannableString, TextView.BufferType.SPANNABLE);
        } catch (Exception e) {
            LogUtil.e(Util.d(""), e.getMessage());
        }
    }

    public static void setHighlightDefault(TextView label, String text, String keyword) {
        if (PatchProxy.proxy(new Object[]{label, text, keyword}, null, changeQuickRedirect, true,  92094,  new Class[]{TextView.class, String.class, String.class}, void.class).isSupported) {
            return;
        }

        // Uses the theme's primary color resource as the highlight.
        setHighlight(label, text, keyword, R.color.themeColorPrimary);
    }

    /**
     * If the internal method throws, falls back to originStr with no spans.
     */
    public static SpannableString getHighlightString(String originStr, String highlightStr, int highlightColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originStr, highlightStr, new Integer(highlightColor)}, null, changeQuickRedirect, true,  92096,  new Class[]{String.class, String.class, int.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }

        try {
            return getHighlightStringInternal(originStr, highlightStr, highlightColor);
        } catch (Exception e) {
            LogUtil.e(Util.d(""), e.getMessage());
        }
        return new SpannableString(originStr);
    }

    /**
     * Applies up to four layers of spans to the same string, in order: the first literal
     * occurrence, whole-character pinyin matches, and the first occurrence in the leading-value
     * string. The fourth layer, a character-by-character fallback, runs only when none of those
     * fired. Spans from the first three layers can coexist.
     */
    private static SpannableString getHighlightStringInternal(String originStr, String highlightStr, int highlightColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originStr, highlightStr, new Integer(highlightColor)}, null, changeQuickRedirect, true,  92097,  new Class[]{String.class, String.class, int.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }

        // Null or empty inputs become "" so the lowercasing and contains calls below can run.
        if (TextUtils.isEmpty(originStr)) {
            originStr = "";
        }
        if (TextUtils.isEmpty(highlightStr)) {
            highlightStr = "";
        }
        SpannableString sp = new SpannableString(originStr);
        boolean hasTextMatch = false;
        String originTextLowerCase = originStr.toLowerCase();
        String highlightTextLowerCase = highlightStr.toLowerCase();
        // Only the first literal occurrence gets a span, and offsets from the lowercased copy are
        // applied directly to sp.
        if (originTextLowerCase.contains(highlightTextLowerCase)) {
            // Pattern.quote makes the keyword literal, so "a+b" matches that exact text rather
            // than acting as a regex.
            Pattern pattern = Pattern.compile(Pattern.quote(highlightTextLowerCase));
            Matcher matcher = pattern.matcher(originTextLowerCase);

            if (matcher.find()) {
                sp.setSpan(new ForegroundColorSpan(highlightColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                hasTextMatch = true;
            }
        }
        Pair<List<String>, String> pinyinResolveResult = resolvePinYin(originTextLowerCase);
        List<String> pinyinStringList = pinyinResolveResult.first;
        String fullPinyinResolveText = pinyinResolveResult.second;

        // resolvePinYin adds one list entry per character, so the list is empty only for an empty
        // originStr. In this branch, only the literal match or the fallback can color anything.
        if (pinyinStringList == null || pinyinStringList.isEmpty() || TextUtils.isEmpty(fullPinyinResolveText)) {
            if (!hasTextMatch) {
                //find single char match
                int idx = -1;
                // Each keyword character is highlighted at its first occurrence after the
                // previously highlighted one. For "abcab" and keyword "ba", 'b' marks index 1,
                // then 'a' skips index 0 and marks index 3. A character with no later occurrence
                // is skipped without moving idx.
                for (int i = 0; i < highlightTextLowerCase.length(); i++) {
                    char charKeplace = highlightTextLowerCase.charAt(i);
                    Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(charKeplace)));
                    Matcher matcher = pattern.matcher(originTextLowerCase);
                    while (matcher.find()) {
                        if (matcher.start() > idx) {
                            sp.setSpan(new ForegroundColorSpan(highlightColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            idx = matcher.start();
                            break;
                        }

                    }
                }
            }
            return sp;
        }

        // The returned pairs are start and end indices into pinyinStringList, used directly as
        // character offsets. This works because resolvePinYin adds exactly one entry per character
        // of originTextLowerCase.
        List<Pair<Integer, Integer>> pinyinMatchIndexList = getTextPinYinFullMatchIndex(pinyinStringList, getPinYinString(pinyinStringList), highlightTextLowerCase);
        for (Pair<Integer, Integer> indexPair : pinyinMatchIndexList) {
            sp.setSpan(new ForegroundColorSpan(highlightColor), indexPair.first, indexPair.second, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasTextMatch = true;
        }

        // Positions found in the leading-value string are applied to sp unchanged, treating that
        // string as aligned with the original character for character; only the first occurrence
        // is colored.
        if (fullPinyinResolveText.contains(highlightTextLowerCase)) {
            int start = fullPinyinResolveText.indexOf(highlightTextLowerCase);
            sp.setSpan(new ForegroundColorSpan(highlightColor), start, start + highlightTextLowerCase.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            hasTextMatch = true;
        }

        // Same fallback as in the branch above, reached only when none of the three earlier layers
        // set a span.
        if (!hasTextMatch) {
            //find single char match
            int idx = -1;
            for (int i = 0; i < highlightTextLowerCase.length(); i++) {
                char charKeplace = highlightTextLowerCase.charAt(i);
                Pattern pattern = Pattern.compile(Pattern.quote(String.valueOf(charKeplace)));
                Matcher matcher = pattern.matcher(originTextLowerCase);
                while (matcher.find()) {
                    if (matcher.start() > idx) {
                        sp.setSpan(new ForegroundColorSpan(highlightColor), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        idx = matcher.start();
                        break;
                    }

                }
            }
        }

        return sp;

    }

    /**
     * True if either check passes; an exception from either check is logged and treated as no
     * match.
     */
    public static boolean isKeyMatch(String originText, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, keyword}, null, changeQuickRedirect, true,  92091,  new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        try {
            return isTextMatch(originText, keyword) || isPinYinMatch(originText, keyword);
        } catch (Exception e) {
            LogUtil.e(Util.d(""), e.getMessage());
        }
        return false;

    }

    private static boolean isTextMatch(String originText, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, keyword}, null, changeQuickRedirect, true,  92092,  new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (TextUtils.isEmpty(originText) || TextUtils.isEmpty(keyword)) {
            return false;
        }

        String keywordTarget = keyword.toLowerCase();
        String originTarget = originText.toLowerCase();
        // Containment is tested both ways, so origin "xaby" matches keyword "AB", and origin "a"
        // matches keyword "abc".
        return keywordTarget.contains(originTarget) || originTarget.contains(keywordTarget);
    }

    private static boolean isTextPinYinFullMatch(List<String> pinYinList, String pinYinString, String searchKeyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pinYinList, pinYinString, searchKeyword}, null, changeQuickRedirect, true,  92100,  new Class[]{List.class, String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // True when at least one keyword occurrence in the joined pinyin starts and ends on
        // character boundaries.
        return !getTextPinYinFullMatchIndex(pinYinList, pinYinString, searchKeyword).isEmpty();
    }

    /**
     * Returns [start, end) pairs of pinyin list indices where keyword occurrences align with whole
     * entries. For the list ["ab","cd","e"], joined "abcde", and keyword "cd": the occurrence
     * index is 2 and the boundaries are [0,2,4,5]. Since 2 is boundary 1 and 2+2=4 is boundary 2,
     * the result is (1,2). Keyword "bc" starts at 1, which is not a boundary, and gives nothing.
     */
    private static List<Pair<Integer, Integer>> getTextPinYinFullMatchIndex(List<String> pinYinList, String pinYinString, String searchKeyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pinYinList, pinYinString, searchKeyword}, null, changeQuickRedirect, true,  92101,  new Class[]{List.class, String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List<Pair<Integer, Integer>>) result.result;
        }

        List<Pair<Integer, Integer>> pairList = new ArrayList<>();
        if (TextUtils.isEmpty(searchKeyword) || !pinYinString.contains(searchKeyword)) {
            return pairList;
        }
        List<Integer> searchIdxList = new ArrayList<>();
        int searchIdx = pinYinString.indexOf(searchKeyword);
        while (searchIdx != -1 && searchIdxList.size() < MAX_INDEX_COUNT) {
            searchIdxList.add(searchIdx);
            // Searching again from searchIdx + 1 also collects overlapping occurrences, so "aa" in
            // "aaa" is found at 0 and at 1.
            searchIdx = pinYinString.indexOf(searchKeyword, searchIdx + 1);
        }
        List<Integer> indexCountList = new ArrayList<>();
        //calculate pinyin string char start index.
        //pinyin idx 0 total char start index must be 0. So add a 0 in indexCountList.
        int charIndex = 0;
        for (int i = 0; i <= pinYinList.size(); i++) {
            indexCountList.add(charIndex);
            //list size is pinyin list size+1 because of index [0:list.size]
            if (i < pinYinList.size()) {
                String pinyinContent = pinYinList.get(i);
                charIndex = charIndex + pinyinContent.length();
            }
        }
        //loop pinyin string search index list
        for (int i = 0; i < searchIdxList.size(); i++) {
            int pinYinSearchIndex = searchIdxList.get(i);
            //find the start pinyin string search char index match real pinyin list index
            for (int listIndex = 0; listIndex < indexCountList.size(); listIndex++) {
                int charCount = indexCountList.get(listIndex);
                // For each start boundary that matches, only the first later boundary equal to the
                // occurrence's end is paired, so each such start yields at most one pair.
                if (pinYinSearchIndex == charCount) {
                    int searchKeywordLength = searchKeyword.length();
                    //find the end pinyin string search char index match real pinyin list index
                    for (int listEndIndex = listIndex + 1; listEndIndex < indexCountList.size(); listEndIndex++) {
                        if (indexCountList.get(listEndIndex) == pinYinSearchIndex + searchKeywordLength) {
                            pairList.add(new Pair<Integer, Integer>(listIndex, listEndIndex));
                            break;
                        }
                    }
                }
            }
        }
        return pairList;
    }

    /**
     * Unlike isTextMatch, neither originText nor keyword is lowercased here, so the comparison is
     * case-sensitive. It matches when the keyword aligns with whole entries of the joined pinyin
     * list, or occurs anywhere in the leading-value string.
     */
    private static boolean isPinYinMatch(String originText, String keyword) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originText, keyword}, null, changeQuickRedirect, true,  92093,  new Class[]{String.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (TextUtils.isEmpty(originText) || TextUtils.isEmpty(keyword)) {
            return false;
        }
        Pair<List<String>, String> pinYinStringPair = resolvePinYin(originText);
        List<String> pinYinList = pinYinStringPair.first;
        String pinYinString = pinYinStringPair.second;
        if (pinYinList == null || pinYinList.isEmpty() || TextUtils.isEmpty(pinYinString)) {
            return false;
        }
        return isTextPinYinFullMatch(pinYinList, getPinYinString(pinYinList), keyword) || pinYinString.contains(keyword);
    }

    /**
     * Returns a pair. Its first element holds one string per character: the PinYin.pinyin entry,
     * or the character itself when getIndex gives -1. Its second concatenates the matching
     * PinYin.leadingCLo values, again using the character itself where there is no entry. Empty
     * input gives an empty list and "".
     */
    private static Pair<List<String>, String> resolvePinYin(String resolveTarget) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{resolveTarget}, null, changeQuickRedirect, true,  92098,  new Class[]{String.class}, Pair.class);
        if (result.isSupported) {
            return (Pair<List<String>, String>) result.result;
        }

        List<String> pinYinList = new ArrayList<>();
        if (TextUtils.isEmpty(resolveTarget)) {
            return new Pair<>(pinYinList, "");
        }
        StringBuilder pinYinSB = new StringBuilder();
        for (int j = 0; j < resolveTarget.length(); j++) {
            char itemValue = resolveTarget.charAt(j);
            int pinyinIndex = PinYin.getIndex(itemValue);
            if (pinyinIndex != -1) {
                pinYinList.add(PinYin.pinyin[pinyinIndex]);
                pinYinSB.append(String.valueOf(PinYin.leadingCLo[pinyinIndex]));
            } else {
                pinYinList.add(String.valueOf(itemValue));
                pinYinSB.append(String.valueOf(itemValue));
            }
        }
        return new Pair<>(pinYinList, pinYinSB.toString());
    }

    private static String getPinYinString(List<String> pinYinList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{pinYinList}, null, changeQuickRedirect, true,  92099,  new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Null or empty input gives "", in which getTextPinYinFullMatchIndex finds no occurrence
        // of a non-empty keyword.
        if (pinYinList == null || pinYinList.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String s : pinYinList) {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Colors every non-overlapping occurrence of each non-empty item, case-insensitively, with
     * themeColorPrimary; "aaa" with item "aa" gets one span over 0..2. Items are handled
     * independently, so overlapping items stack spans. An exception stops the remaining work but
     * keeps the spans already set.
     */
    public static SpannableString getMultiHighlightKeyword(Context context, String originStr, List<String> highlightStrList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, originStr, highlightStrList}, null, changeQuickRedirect, true,  92102,  new Class[]{Context.class, String.class, List.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }

        if (TextUtils.isEmpty(originStr)) {
            originStr = "";
        }
        SpannableString sp = new SpannableString(originStr);
        String strLowerCase = originStr.toLowerCase();
        try {
            if (highlightStrList != null) {
                for (String item : highlightStrList) {
                    if (!TextUtils.isEmpty(item)) {
                        item = item.toLowerCase();
                        if (strLowerCase.contains(item)) {
                            Pattern pattern = Pattern.compile(Pattern.quote(item));
                            Matcher matcher = pattern.matcher(strLowerCase);
                            while (matcher.find()) {
                                sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.themeColorPrimary)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.e(Util.d(""), e.getMessage());
        }

        return sp;
    }
}
