/*
 * Turns link-like parts of message text into colored, clickable spans. The SpannableString form of
 * convert marks every linkPattern match from getUrlSpan with a ClickableSpan that reports to
 * Callback. It then lets Linkify add phone and map links, colors every URLSpan, and wraps
 * emailPattern matches in URLSpans. The SpannableStringBuilder form uses Linkify alone.
 * replaceNonWhitelistUrls runs getUrlSpan over a full text, keeps the matches the WhitelistChecker
 * rejects, and swaps each one for fixed replacement text whose click still reports the original
 * URL.
 */
package com.netease.gl.business.common.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MsgLinkUtil {

    private static final String UNKNOWN_URL_TEXT = "";

    private static final Pattern aTagPattern = Pattern.compile(StringDecrept.de(""));
    /**
     * Feeds getUrlSpan, so it sets both the clickable links in convert and the candidates in
     * replaceNonWhitelistUrls.
     */
    private static final Pattern linkPattern = Pattern.compile(StringDecrept.de(""));
    /**
     * Used only by the last pass of convert to find email addresses to wrap.
     */
    private static final Pattern emailPattern = Pattern.compile(StringDecrept.de(""));

    /**
     * Gets the URL text and the clicked view. Both callers skip the call when the callback is
     * null.
     */
    public interface Callback {
        void onClickSpan(String url, View widget);
    }

    /**
     * Returning true leaves that URL untouched in replaceNonWhitelistUrls.
     */
    public interface WhitelistChecker {
        boolean isInWhiteList(String url);
    }

    /**
     * One linkPattern match. start is inclusive and end is exclusive, as Matcher reports them, so
     * text.substring(start, end) equals url.
     */
    public static class Url {
        public final String url;
        public final int start;
        public final int end;

        public Url(String url, int start, int end) {
            this.url = url;
            this.start = start;
            this.end = end;
        }
    }

    /**
     * Delegates with underline set to true.
     */
    public static SpannableString convert(SpannableString spannableString, @ColorInt int linkTextColor, Callback mCallback) {
        return convert(spannableString, linkTextColor, true, mCallback);
    }

    /**
     * 将 spannableString 中的 url 格式的字符串转化为可点击的样式
     */
    public static SpannableString convert(SpannableString spannableString, @ColorInt final int linkTextColor, final boolean underline, final Callback callback) {
        // Null or empty input is returned as is, with no spans added.
        if (spannableString == null || spannableString.length() == 0) {
            return spannableString;
        }
        // Every later step adds spans without changing the characters, so this length still covers
        // the whole string when URLSpans are collected.
        int length = spannableString.length();
        // Matches are found on the plain characters. Their offsets line up with the spannable
        // because toString keeps every character in place.
        List<Url> urlList = getUrlSpan(spannableString.toString());
        if (urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                final String url = urlList.get(i).url;
                if (!TextUtils.isEmpty(url)) {

                    int urlStart = urlList.get(i).start;
                    int urlEnd = urlList.get(i).end;

                    // Each iteration captures its own final url, so every link reports its own
                    // text rather than the last match.
                    ClickableSpan clickableSpan = new ClickableSpan() {

                        @Override
                        public void onClick(View widget) {
                            if (callback != null) {
                                callback.onClickSpan(url, widget);
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Set after super, which turns underlining on, so a false flag can
                            // take it off again.
                            ds.setUnderlineText(underline);
                        }
                    };

                    spannableString.setSpan(clickableSpan, urlStart, urlEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(linkTextColor), urlStart, urlEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        //使用 Linkify.addLinks 来对一些内置的规则的匹配并添加ClickableSpan
        Linkify.addLinks(spannableString, Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
        // Collects the URLSpans now in the text so they get the link color. The ClickableSpans
        // from the first pass are not URLSpans and are not picked up here.
        URLSpan[] urlSpans = spannableString.getSpans(0, length, URLSpan.class);

        if (urlSpans != null && urlSpans.length > 0) {
            for (int i = 0; i < urlSpans.length; i++) {
                spannableString.setSpan(new ForegroundColorSpan(linkTextColor), spannableString.getSpanStart(urlSpans[i])
                        , spannableString.getSpanEnd(urlSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        //处理邮箱的格式
        Matcher emailMatcher = emailPattern.matcher(spannableString.toString());
        while (emailMatcher.find()) {
            final String group = emailMatcher.group();
            int start = emailMatcher.start();
            int end = emailMatcher.end();
            // The address gets a URLSpan whose target is a prefix from Util.d plus the matched
            // text. Its clicks go through the URLSpan, not through Callback.
            spannableString.setSpan(new URLSpan(Util.d("") + group), start, end, 0);
            spannableString.setSpan(new ForegroundColorSpan(linkTextColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    /**
     * Has no Callback and no underline option. Linkify alone finds web, phone, email and map
     * links, and each URLSpan it yields is recolored.
     */
    public static SpannableStringBuilder convert(SpannableStringBuilder spannableStringBuilder, @ColorInt final int linkTextColor) {
        if (spannableStringBuilder == null || spannableStringBuilder.length() == 0) {
            return spannableStringBuilder;
        }
        int length = spannableStringBuilder.length();

        //使用 Linkify.addLinks 来对一些内置的规则的匹配并添加ClickableSpan
        Linkify.addLinks(spannableStringBuilder, Linkify.WEB_URLS | Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.MAP_ADDRESSES);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, length, URLSpan.class);

        if (urlSpans != null && urlSpans.length > 0) {
            for (int i = 0; i < urlSpans.length; i++) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(linkTextColor), spannableStringBuilder.getSpanStart(urlSpans[i])
                        , spannableStringBuilder.getSpanEnd(urlSpans[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableStringBuilder;
    }

    /**
     * 获取文本里所有的跳转链接(URL)信息
     */
    public static List<Url> getUrlSpan(String text) {
        // Text must not be null. find scans left to right without overlap, so the list is sorted
        // by start, and it is empty when nothing matches.
        Matcher matcher = linkPattern.matcher(text);
        List<Url> urlList = new ArrayList<Url>();
        while (matcher.find()) {
            urlList.add(new Url(matcher.group(), matcher.start(), matcher.end()));
        }
        return urlList;
    }

    /**
     * 替换不在白名单中的URL为特定样式
     *
     * @param spannableString     要处理的原始文本
     * @param fullText            完整的文本，用于URL匹配
     * @param whitelistChecker    白名单检查器
     * @param unknownLinkTextColor 未知URL的文本颜色
     * @param underline           是否带下划线
     * @param callback            点击回调
     * @return 处理后的 Spannable
     */
    public static Spannable replaceNonWhitelistUrls(
            Spannable spannableString,
            String fullText,
            WhitelistChecker whitelistChecker,
            @ColorInt int unknownLinkTextColor,
            boolean underline,
            Callback callback
    ) {
        // Offsets found in fullText are applied directly to spannableString, so both must hold the
        // same characters at the same positions.
        if (spannableString == null || TextUtils.isEmpty(fullText)) {
            return spannableString;
        }

        // 找到所有URL
        List<Url> urlList = getUrlSpan(fullText);
        if (urlList.isEmpty()) {
            return spannableString;
        }

        // 收集不在白名单中的URL
        List<UrlReplacement> replacements = new ArrayList<>();
        for (Url url : urlList) {
            // A null checker counts no URL as whitelisted, so every match is replaced.
            boolean inWhitelist = whitelistChecker != null && whitelistChecker.isInWhiteList(url.url);
            if (!inWhitelist) {
                replacements.add(new UrlReplacement(url.url, url.start, url.end, false));
            }
        }

        if (replacements.isEmpty()) {
            return spannableString;
        }

        // 使用 SpannableStringBuilder 进行修改
        SpannableStringBuilder builder = new SpannableStringBuilder(spannableString);

        // 从后向前处理，避免位置偏移问题
        for (int i = replacements.size() - 1; i >= 0; i--) {
            UrlReplacement replacement = replacements.get(i);

            // 计算新的位置
            int newStart = replacement.originalStart;
            int newEnd = replacement.originalEnd;

            // 清除原位置的所有相关spans
            Object[] spans = builder.getSpans(newStart, newEnd, Object.class);
            for (Object span : spans) {
                int spanStart = builder.getSpanStart(span);
                int spanEnd = builder.getSpanEnd(span);

                // 只移除在URL范围内的spans
                if (spanStart >= newStart && spanEnd <= newEnd) {
                    builder.removeSpan(span);
                }
            }

            // 替换文本内容
            builder.replace(newStart, newEnd, Util.d(""));

            // 计算新URL的位置（替换文本长度为 6）
            int replacementLength = 6;
            int finalStart = newStart;
            int finalEnd = finalStart + replacementLength;

            // 设置点击事件
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (callback != null) {
                        // Reports the URL that was removed, not the text now shown.
                        callback.onClickSpan(replacement.originalUrl, widget);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(underline);
                }
            };
            builder.setSpan(clickableSpan, finalStart, finalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 设置前景色
            builder.setSpan(new ForegroundColorSpan(unknownLinkTextColor), finalStart, finalEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Returned even when the caller passed a plain Spannable, so the result is always a new
        // SpannableStringBuilder.
        return builder;
    }

    /**
     * Holds a rejected URL with its offsets in fullText. replaceNonWhitelistUrls collects only
     * rejected URLs and builds each with isInWhiteList set to false.
     */
    public static class UrlReplacement {
        final String originalUrl;
        final int originalStart;
        final int originalEnd;
        final boolean isInWhiteList;

        UrlReplacement(String originalUrl, int originalStart, int originalEnd, boolean isInWhiteList) {
            this.originalUrl = originalUrl;
            this.originalStart = originalStart;
            this.originalEnd = originalEnd;
            this.isInWhiteList = isInWhiteList;
        }
    }
}
