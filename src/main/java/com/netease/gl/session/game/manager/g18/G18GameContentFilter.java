/*
 * Prepares chat text for one game: strips purchased-bun matches from outgoing text, and turns
 * incoming content into styled text for display. For display, transformToShow optionally strips
 * buns, then runs checkSpecial and then checkAtDiv. Both of those match against the plain content
 * string. Only checkAtDiv rewrites the builder. Both patterns are compiled on first use and then
 * kept on the instance. Clickable at-segments are drawn in the caller's link color by the nested
 * span class.
 */
package com.netease.gl.session.game.manager.g18;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.netease.gl.emoji.util.EmotionParameter;
import com.netease.gl.serviceim.business.game.interfaces.IGameContentFilter;
import com.netease.gl.session.game.manager.GameMessageMarkManager;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class G18GameContentFilter implements IGameContentFilter {
    private static final String AT_DIV_PREFIX = Util.d("");
    private static final String AT_DIV_SUFFIX = Util.d("");

    /**
     * Lazily compiled in checkAtDiv and reused for every later message handled by this instance.
     */
    private Pattern atDivPattern;
    /**
     * Lazily compiled in checkSpecial and reused afterwards.
     */
    private Pattern specialBunPattern;

    @Override
    public String filterToSend(Context context, String sendText) {
        return filterPurchasedBun(sendText);
    }

    @Override
    public int getMaxInputCount(boolean isLandscape) {
        // Same limit in portrait and landscape.
        return 80;
    }

    @Override
    public SpannableStringBuilder transformToShow(Context context, String banId, String content, boolean isReceivedMessage, boolean isUpdateMessage, final int linkColor, String type) {
        // Null or empty content yields an empty builder, so later steps never see a null string.
        if (TextUtils.isEmpty(content)) {
            return new SpannableStringBuilder("");
        }

        if (TextUtils.equals(Util.d(""), type)) {
            // Only messages of this one decoded type have purchased buns removed before display.
            content = filterPurchasedBun(content);
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        //先检测一下有没有特殊标记
        checkSpecial(builder, content, banId);

        // Matches against content rather than builder text. Each match rewrites the leftmost
        // remaining prefix in the builder.
        builder = checkAtDiv(builder, content, linkColor);

        return builder;
    }

    @Override
    public EmotionParameter getEmotionParameter() {
        return EmotionParameter.create(5, 16);
    }

    /**
     * Removes every match of the emoji pattern of kind 6. Null or empty input is returned as is.
     */
    private String filterPurchasedBun(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        Pattern p = EmojiUtil.getPattern(6);
        // With no usable pattern, the text comes back unchanged.
        if (p == null || p.pattern() == null || p.pattern().isEmpty()) {
            return builder.toString();
        }
        Matcher m = p.matcher(content);
        try {
            while (m.find()) {
                String realText = m.group();
                // String.replace removes all occurrences of the matched text at once. A later
                // identical match then finds nothing left to replace.
                builder = new SpannableStringBuilder(builder.toString().replace(realText, Util.d("")));
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    public SpannableStringBuilder checkSpecial(SpannableStringBuilder builder, String content, String messageId) {
        if (specialBunPattern == null) {
            specialBunPattern = Pattern.compile(Util.d(""));
        }
        Matcher matcher = specialBunPattern.matcher(content);
        if (matcher.find()) {
            // The only effect is marking the message id. The builder is returned untouched.
            GameMessageMarkManager.getInstance().markSpecial(messageId);
        }
        return builder;
    }

    public SpannableStringBuilder checkAtDiv(SpannableStringBuilder builder, String content, final int linkColor) {
        if (builder == null) {
            return builder;
        }
        if (atDivPattern == null) {
            atDivPattern = Pattern.compile(Util.d(""));
        }
        Matcher matcher = atDivPattern.matcher(content);
        while (matcher.find()) {
            String preGroup = matcher.group();
            if (preGroup.isEmpty()) {
                continue;
            }
            // Reduces the matched segment to its inner text by dropping the prefix and suffix
            // markers.
            String shortString = preGroup.replace(AT_DIV_PREFIX, Util.d("")).replace(AT_DIV_SUFFIX, "");
            String tmpString = builder.toString();
            try {
                // Replaces the span from the first prefix up to two characters past the first
                // suffix with the inner text. A missing marker gives an invalid range, which the
                // catch below absorbs.
                builder = builder.replace(tmpString.indexOf(AT_DIV_PREFIX), tmpString.indexOf(AT_DIV_SUFFIX) + 2, shortString);
                G18ClickSpan clickSpan = new G18ClickSpan(linkColor);
                // Offsets come from the text before replacement. The inner text now starts where
                // the prefix was, so the span covers exactly that text.
                builder.setSpan(clickSpan, tmpString.indexOf(AT_DIV_PREFIX), tmpString.indexOf(AT_DIV_PREFIX) + shortString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    public static class G18ClickSpan extends ClickableSpan {

        private int linkColor;

        public G18ClickSpan(int color) {
            this.linkColor = color;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Uses the color given at construction and never underlines.
            ds.setColor(linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Clicking only records the click for tracking and triggers no other action.
            ViewClickTracker.track(widget);
        }

    }
}
