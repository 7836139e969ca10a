/*
 * Turns tag markup inside feed content back into plain text, behind a lazily created
 * IFeedCompatUtil singleton. getCompatContentText passes isForward as true, so the cover branch
 * never replaces anything on that path. The worker scans with the outer tag pattern and reads each
 * tag's type and title with two inner patterns. After each replacement it builds a new matcher,
 * because a Matcher stays bound to the string it was made from. Each method first offers the call
 * to PatchProxy and returns the patched result when isSupported is set.
 */
package com.netease.gl.servicefeed.feed.helper;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Desc：将内容中的标签替换为原始值
 */
public class FeedCompatUtil implements IFeedCompatUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The three patterns work as a set: the first matches a whole tag and its group 3 is read as
     * the cover, the second's group 1 gives the type, and the third's group 1 gives the title.
     */
    private static final Pattern TAG_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_TITLE_PATTERN = Pattern.compile(StringDecrept.de(""));

    private static IFeedCompatUtil sInstance;

    private FeedCompatUtil() {

    }

    public static IFeedCompatUtil getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 104245,
                new Class[0], IFeedCompatUtil.class);
        if (result.isSupported) {
            return (IFeedCompatUtil) result.result;
        }
        if (sInstance == null) {
            synchronized (FeedCompatUtil.class) {
                if (sInstance == null) {
                    sInstance = new FeedCompatUtil();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getCompatContentText(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 104246,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return replaceTagTypeWithOriginalValue(content, true);
    }

    @Override
    public String replaceTagTypeWithOriginalValue(String content, boolean isForward) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Byte(isForward ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 104247, new Class[]{String.class, boolean.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        int startIndex = 0;
        Matcher outerMatcher = TAG_TYPE_PATTERN.matcher(content);
        // Keeping startIndex within 0..content.length() matters because find(int) throws
        // IndexOutOfBoundsException outside that range; find(int) also resets the matcher, so each
        // pass searches again from startIndex.
        while (startIndex >= 0 && startIndex <= content.length() && outerMatcher.find(startIndex)) {
            String outerContent = outerMatcher.group();
            Matcher matcher = TAG_TYPE_TYPE_PATTERN.matcher(outerContent);
            String type = matcher.find() ? matcher.group(1) : "";
            String cover = outerMatcher.group(3);
            if (TextUtils.isEmpty(type)) {
                continue;
            }
            if (type.equals(Util.d("")) || type.equals(Util.d(""))) {
                matcher = TAG_TYPE_TITLE_PATTERN.matcher(outerContent);
                String title = matcher.find() ? matcher.group(1) : "";
                // Resumes just after the inserted title, so its text is not scanned again: a tag
                // starting at 5 with title "abc" sets startIndex to 8.
                startIndex = outerMatcher.start() + title.length();
                content = outerMatcher.replaceFirst(title);
                outerMatcher = TAG_TYPE_PATTERN.matcher(content);
            } else if (type.equals(Util.d(""))) {
                // 非转发且有cover时，替换为cover的值
                if (!isForward && !TextUtils.isEmpty(cover)) {
                    startIndex = outerMatcher.start() + cover.length();
                    content = outerMatcher.replaceFirst(cover);
                    outerMatcher = TAG_TYPE_PATTERN.matcher(content);
                } else {
                    // An unchanged tag is passed over by restarting one character before its end,
                    // since content itself did not change.
                    startIndex = outerMatcher.end() - 1;
                }
            } else {
                startIndex = outerMatcher.end() - 1;
            }
        }
        return content;
    }
}
