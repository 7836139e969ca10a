/*
 * Rewrites strings with four regex patterns compiled once at class load. replaceCustomTag swaps
 * each TAG_TYPE_PATTERN match for a title taken from that match, then swaps each
 * CC_VIDEO_TAG_PATTERN match for its second group. removeTags deletes TOPIC_TAG_PATTERN matches
 * only while one sits at the very start of the text, and removeAllTopicTags deletes every such
 * match. Each method edits a SpannableStringBuilder copy and, after every edit, builds a new
 * matcher that scans again from index 0.
 */
package com.netease.gl.service.base.util;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplaceTagForShareUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG_TYPE = "<tag(.+?)>(.*?)</tag>";
    private static final String CC_VIDEO_TAG = "<video title=\"([\\s\\S]*?)\">(.+?)</video>";
    private static final String TAG_TYPE_LINK_TITLE = "title=\"([\\s\\S]*?)\"";
    private static final String TOPIC_TAG = "(?!(#[ ]+?#))(?!#.*?<tag.+?>.*?</tag>.*?#)(#([^#]+?)#)";

    /**
     * These are built from StringDecrept.de results during class initialization, so a pattern that
     * fails to compile makes the whole class unusable.
     */
    private static final Pattern TAG_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern CC_VIDEO_TAG_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_LINK_TITLE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TOPIC_TAG_PATTERN = Pattern.compile(StringDecrept.de(""));

    public static String replaceCustomTag(String originalText) {
        // If PatchProxy reports the call as supported, its result is returned and nothing below
        // runs; every method in this class begins with this check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText}, null, changeQuickRedirect, true,  92054,  new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Null or empty input is returned as is. Any exception while matching or replacing is
        // printed, and the untouched input is returned.
        try {
            if (TextUtils.isEmpty(originalText)) {
                return originalText;
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalText);
            Matcher matcher = TAG_TYPE_PATTERN.matcher(stringBuilder);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // The title search runs only over the matched text. When it finds nothing, the
                // whole match is deleted.
                Matcher titleMatch = TAG_TYPE_LINK_TITLE_PATTERN.matcher(matcher.group());
                String title = "";
                if (titleMatch.find()) {
                    title = titleMatch.group(1);
                }

                stringBuilder.replace(start, end, title == null ? "" : title);
                // Replacing shifts later offsets, so the old matcher cannot continue. The new one
                // restarts at 0 and also scans any text just inserted.
                matcher = TAG_TYPE_PATTERN.matcher(stringBuilder);
            }
            // Runs after the tag pass, so it sees the text as already rewritten by that pass.
            matcher = CC_VIDEO_TAG_PATTERN.matcher(stringBuilder);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                stringBuilder.replace(start, end, matcher.group(2)==null?"":matcher.group(2));
                matcher = CC_VIDEO_TAG_PATTERN.matcher(stringBuilder);
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return originalText;
    }

    public static String removeTags(String originalText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText}, null, changeQuickRedirect, true,  92055,  new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (!TextUtils.isEmpty(originalText)) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalText.trim());
            Matcher matcher = TOPIC_TAG_PATTERN.matcher(stringBuilder);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                // The first match not at index 0 ends the loop, so only a leading run of matches
                // is removed: for matches M, "M M text M" becomes "text M".
                if (start != 0) {
                    break;
                }
                stringBuilder.replace(start, end, "");
                // Trimming after each removal lets the next leading match, if only spaces
                // separated it, start at index 0 again.
                String strNew = stringBuilder.toString().trim();
                stringBuilder = new SpannableStringBuilder(strNew);
                matcher = TOPIC_TAG_PATTERN.matcher(stringBuilder);
            }
            return stringBuilder.toString();
        }
        return originalText;
    }

    public static String removeAllTopicTags(String originalText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originalText}, null, changeQuickRedirect, true,  92056,  new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (TextUtils.isEmpty(originalText)) {
            return originalText;
        }
        // Trimming after each removal touches only the ends, so for a match M, "a M b" becomes "a
        // b" with both spaces kept.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(originalText.trim());
        Matcher matcher = TOPIC_TAG_PATTERN.matcher(stringBuilder);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            stringBuilder.replace(start, end, "");
            String strNew = stringBuilder.toString().trim();
            stringBuilder = new SpannableStringBuilder(strNew);
            matcher = TOPIC_TAG_PATTERN.matcher(stringBuilder);
        }
        return stringBuilder.toString();
    }

}
