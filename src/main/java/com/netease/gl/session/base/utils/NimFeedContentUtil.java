/*
 * Turns feed and message text into styled, tappable SpannableStrings. getGlContent scans the text
 * with CONTENT_PATTERN and, for each match, either lays a ContentClickSpan over an at or topic run
 * or replaces video, web-link and tag markup with an icon plus a label, restarting the scan after
 * each replacement. Each span gets its own copy of the caller's Mask, narrowed with makeType to
 * the kind of match. The getNickSpannable methods color a whole nickname and make it clickable
 * without an underline. Every public method first hands its arguments to PatchProxy.proxy and
 * returns that result whenever isSupported is true.
 */
package com.netease.gl.session.base.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.ColorInt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.im.R;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NimFeedContentUtil
{
    private static final String REGEX = "";
    private static final String AT_TAG = "";
    private static final String TOPIC_TAG = "(?!(#[ ]+?#))(#([^#]+?)#)";
    private static final String URL_TAG = "";
    private static final String CC_VIDEO = "";
    private static final String VIDEO_START = "<video>";
    private static final String CC_VIDEO_TAG = "<video title=\"([\\s\\S]*?)\">(.+?)</video>";
    private static final String VIDEO_END = "</video>";
    /**
     * Kind bits passed to Mask.makeType; as the single bits 1, 2 and 4 they can be combined in one
     * mask and tested separately.
     */
    private static final int AT_TYPE = 1;
    private static final int TOPIC_TYPE = 2;
    private static final int URL_TYPE = 1 << 2;

    /**
     * Read by PatchProxy.proxy in each method; while it holds no redirect the proxy reports
     * isSupported false and the method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each of these two is applied to a matched tag, and its group 1 from the first match becomes
     * the tag's type or its link title.
     */
    private static final Pattern TAG_TYPE_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));

    private static final Pattern TAG_TYPE_LINK_TITLE_PATTERN = Pattern.compile(StringDecrept.de(""));

    /**
     * Compiled once when the class loads; getGlContent reads groups 1, 3, 7 to 10, 25 and 27 of
     * this pattern, so those numbers must stay in step with the expression.
     */
    private static final Pattern CONTENT_PATTERN = Pattern.compile(StringDecrept.de(""));

    private static final Pattern CC_VIDEO_PATTERN = Pattern.compile(StringDecrept.de(""));

    /**
     * All sixteen low bits are set, so makeType leaves exactly the requested kind bit: 65535 & 4
     * gives 4.
     */
    public static final int DEFAULT_MASK_TYPE = 65535;

    /**
     * Null content becomes an empty string, which the four-argument overload returns as an empty
     * SpannableString; this form uses the default mask and the theme color
     * textColorPrimary_opacity_60.
     */
    public static SpannableString getGlContent(Context context, String content)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true, 127695, new Class[]{Context.class, String.class}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        return getGlContent(context, new SpannableString((content == null ? "" : content)), createDefaultMask());
    }

    /**
     * Like the two-argument form, but every span gets the caller's ColorInt.
     */
    public static SpannableString getGlContent(Context context, String content, @ColorInt int contentTextColorId)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, new Integer(contentTextColorId)}, null, changeQuickRedirect, true, 127696, new Class[]{Context.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        return getGlContent(context, new SpannableString((content == null ? "" : content)), createDefaultMask(), contentTextColorId);
    }

    /**
     * Supplies the theme color textColorPrimary_opacity_60, resolved through SkinUtils.
     */
    public static SpannableString getGlContent(Context context, SpannableString content, Mask mask)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, mask}, null, changeQuickRedirect, true, 127697, new Class[]{Context.class, SpannableString.class, Mask.class}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        return getGlContent(context, content, mask, SkinUtils.getColor(context, R.color.textColorPrimary_opacity_60));
    }

    /**
     * Works on a SpannableStringBuilder copy, so the passed-in content is not edited, and returns
     * an empty string when context is null or content is empty. In one match the at and topic
     * spans can both be applied, but only one of the video, web-link and tag branches runs, in
     * that order of priority. mask must be non-null once any match is found, since every branch
     * calls mask.copy().
     */
    public static SpannableString getGlContent(final Context context, SpannableString content, Mask mask, @ColorInt int contentTextColorId)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, mask, new Integer(contentTextColorId)}, null, changeQuickRedirect, true, 127698, new Class[]{Context.class, SpannableString.class, Mask.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        if (context == null || TextUtils.isEmpty(content))
        {
            return new SpannableString("");
        }

        // Plain-text snapshot taken before any replacement; the at and topic labels are cut from
        // it.
        String originalContent = content.toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        Matcher m = CONTENT_PATTERN.matcher(builder);
        // Groups that take no part in a match are null, which TextUtils.isEmpty treats as empty,
        // so each branch below runs only for its own kind.
        while (m.find())
        {
            String at = m.group(1);
            String topic = m.group(3);
            String ccVideo = m.group(7);
            String videoTitle = m.group(8);
            String videoContent = m.group(9);
            String webContent = m.group(10);

            String tag = m.group(25);
            if (!TextUtils.isEmpty(at))
            {
                // The label stored on the span drops the run's first character: for a run of
                // length 5 at offset 10, the span covers 10 to 15 and keeps the text from 11 to
                // 15.
                int start = m.start(1);
                int end = start + at.length();
                builder.setSpan(new ContentClickSpan(context, originalContent.substring(start + 1, end), mask.copy().makeType(AT_TYPE), contentTextColorId, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(topic))
            {
                // The stored label loses both the first and the last character: a topic from 3 to
                // 9 keeps characters 4 through 7.
                int start = m.start(3);
                int end = start + topic.length();
                builder.setSpan(new ContentClickSpan(context, originalContent.substring(start + 1, end - 1), mask.copy().makeType(TOPIC_TYPE), contentTextColorId, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Prepended to video and tag titles; the icon span always covers the first character
            // of the resulting label.
            String linkPrefix = Util.decodeString("");
            if (!TextUtils.isEmpty(ccVideo))
            {
                int start = m.start(7);
                int end = m.end(7);
                // Square icon sized in pixels from dp_size_13; without setBounds a drawable has
                // empty bounds and the image span would show nothing.
                Drawable drawable = SkinUtils.getDrawable(context, R.drawable.ic_nim_feed_video_icon);
                drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_13), (int) context.getResources().getDimension(R.dimen.dp_size_13));
                // Without a title, the label falls back to a string resource looked up on the
                // application context.
                String emptyTxt = (!TextUtils.isEmpty(videoTitle)) ? (linkPrefix + videoTitle) : AppProfile.getContext().getString(R.string.serviceuikit_nim_feed_content_util_video_link);
                builder.replace(start, end, emptyTxt);
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                // The icon covers the label's first character and the click span covers the rest,
                // so for a label of length 7 the icon sits at start and the tap area runs from
                // start+1 to start+7, carrying the raw group 9 text.
                builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ContentClickSpan(context, videoContent, mask.copy().makeType(URL_TYPE), contentTextColorId, false), start + 1, start + emptyTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // A fresh matcher restarts the scan at offset 0 over the edited builder, because
                // the old matcher's positions no longer fit the replaced text.
                m = CONTENT_PATTERN.matcher(builder);
            }
            else if (!TextUtils.isEmpty(webContent))
            {
                int start = m.start(10);
                int end = m.end(10);
                // Takes the drawable from getResources().getDrawable directly, not through
                // SkinUtils as the video branch does.
                Drawable drawable = context.getResources().getDrawable(R.drawable.ic_feed_link_icon);
                drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_13), (int) context.getResources().getDimension(R.dimen.dp_size_13));
                String emptyTxt = AppProfile.getContext().getString(R.string.serviceuikit_nim_feed_content_util_web_links);
                builder.replace(start, end, emptyTxt);
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tap area is always the four characters after the icon, whatever the length
                // of the web_links resource, and it carries the raw group 10 text.
                builder.setSpan(new ContentClickSpan(context, webContent, mask.copy().makeType(URL_TYPE), contentTextColorId, false), start + 1, start + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                m = CONTENT_PATTERN.matcher(builder);
            }
            else if (!TextUtils.isEmpty(tag)) {
                // 解析高光文本内链数据
                String type = "";
                // type and title stay empty when their pattern finds nothing in the tag.
                Matcher tagTypeMatcher = TAG_TYPE_TYPE_PATTERN.matcher(tag);
                if (tagTypeMatcher.find()) {
                    type = tagTypeMatcher.group(1);
                }
                String  title = "";
                Matcher tagLinkMatcherLink = TAG_TYPE_LINK_TITLE_PATTERN.matcher(tag);
                if (tagLinkMatcherLink.find()) {
                    title = tagLinkMatcherLink.group(1);
                }
                // Group 27 of the content match serves as the click span's content in the link
                // case and as the replacement text otherwise.
                String highlightTitle = m.group(27);

                int start = m.start(25);
                int end = m.end(25);

                // Only a type equal to the decoded constant gets the icon and link treatment; any
                // other type, or none, goes to the else branch.
                if (!TextUtils.isEmpty(type) && Util.decodeString("").equals(type)) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.ic_feed_link_icon);
                    // This icon is 15 dp square, larger than the 13 dp video and web icons.
                    drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                    String emptyTxt = TextUtils.isEmpty(title) ? AppProfile.getContext().getString(R.string.serviceuikit_nim_feed_content_util_web_links) : (linkPrefix + title);
                    builder.replace(start, end, emptyTxt);
                    CenteredImageSpan span = new CenteredImageSpan(drawable);
                    builder.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ContentClickSpan(context, highlightTitle, mask.copy().makeType(URL_TYPE), contentTextColorId, false), start + 1, start + emptyTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // A tag that is not a link is replaced by its highlight text alone, or removed
                    // entirely when that text is null or empty.
                    highlightTitle = TextUtils.isEmpty(highlightTitle) ? "" : highlightTitle;
                    builder.replace(start, end, highlightTitle);
                }
                m = CONTENT_PATTERN.matcher(builder);
            }

        }
        // The new SpannableString copies the builder's text and spans, so later edits to builder
        // cannot reach the result.
        return new SpannableString(builder);
    }


    /**
     * Same as the four-argument form with withAt false.
     */
    public static SpannableString getNickSpannable(Context context, String content, int color)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, new Integer(color)}, null, changeQuickRedirect, true, 127700, new Class[]{Context.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        return getNickSpannable(context, content, color, false);
    }

    public static SpannableString getNickSpannable(Context context, String content, int color, boolean withAt)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content, new Integer(color), new Byte((withAt ? (byte) 1 : (byte) 0))}, null, changeQuickRedirect, true, 127701, new Class[]{Context.class, String.class, Integer.TYPE, Boolean.TYPE}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }

        // content must be non-null; its length sets the range of both spans.
        SpannableString spannable = new SpannableString(content);
        // color goes through UISpecialHelper.getColor before it is applied, so here it is an input
        // to that helper rather than a raw paint color.
        spannable.setSpan(new ForegroundColorSpan(UISpecialHelper.getColor(context, color)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This span only reports the tap to ViewClickTracker, and because updateDrawState does not
        // call super, the link color and underline that ClickableSpan would add are not applied,
        // which leaves the foreground color set above.
        spannable.setSpan(new ClickableSpan()
        {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget)
            {
                ViewClickTracker.onClickEventEnter(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 127702, new Class[]{TextPaint.class}, Void.TYPE).isSupported)
                {
                    ds.setUnderlineText(false);
                }
            }
        }, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Prepends a decoded prefix to nick and calls the four-argument form with withAt true.
     */
    public static SpannableString getPrefixAtNickSpannable(Context context, String nick, int color)
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, nick, new Integer(color)}, null, changeQuickRedirect, true, 127699, new Class[]{Context.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported)
        {
            return (SpannableString) result.result;
        }
        return getNickSpannable(context, Util.decodeString("") + nick, color, true);
    }

    /**
     * Per-span settings made of a type bit set and an untyped extras object; getGlContent gives
     * every span its own copy, so narrowing one does not change the caller's mask or any other
     * span.
     */
    public static class Mask
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        int type;

        Object extras;

        /**
         * With type 0, makeType can only ever yield 0 for a mask built this way.
         */
        public Mask()
        {
            this(0);
        }

        public Mask(int type)
        {
            this(type, null);
        }

        public Mask(int type, Object extras)
        {
            this.type = type;
            this.extras = extras;
        }

        /**
         * Shallow copy: the original and the copy share the same extras object.
         */
        public Mask copy()
        {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 127704, new Class[0], Mask.class);
            if (result.isSupported)
            {
                return (Mask) result.result;
            }

            return new Mask(type, extras);
        }

        /**
         * Narrows the type in place by bitwise AND and returns this for chaining; 65535 & 2 gives
         * 2, but two calls with different kinds leave 0 (1 & 2), which is why callers copy first.
         */
        public Mask makeType(int type)
        {
            this.type &= type;
            return this;
        }

    }

    /**
     * The String overloads use this mask, with every one of the low sixteen type bits set.
     */
    public static Mask createDefaultMask()
    {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 127694, new Class[0], Mask.class);
        if (result.isSupported)
        {
            return (Mask) result.result;
        }
        return new Mask(DEFAULT_MASK_TYPE);
    }


    /**
     * Tappable span built by getGlContent; a tap only goes to ViewClickTracker, and drawing
     * applies the stored color and underline choice.
     */
    public static class ContentClickSpan extends ClickableSpan
    {
        public static ChangeQuickRedirect changeQuickRedirect;

        Context context;

        String content;

        Mask mask;

        boolean underline;

        /**
         * -1 means no color override; since -1 as an ARGB int is opaque white, that color cannot
         * be set through this field.
         */
        int color = -1;

        /**
         * Leaves color at -1, so the text keeps the paint's current color.
         */
        public ContentClickSpan(Context context, String content, Mask mask, boolean underline)
        {
            this.context = context;
            this.content = content;
            this.mask = mask;
            this.underline = underline;
        }

        public ContentClickSpan(Context context, String content, Mask mask, @ColorInt int color, boolean underline)
        {
            this.context = context;
            this.content = content;
            this.mask = mask;
            this.underline = underline;
            this.color = color;
        }


        @Override
        public void onClick(View widget)
        {
            ViewClickTracker.onClickEventEnter(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds)
        {
            // Returns early when the proxy takes the call, skipping both paint changes.
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 127703, new Class[]{TextPaint.class}, Void.TYPE).isSupported)
            {
                return;
            }
            if (color != -1)
            {
                ds.setColor(color);
            }
            // Set on every draw; with no super call, this flag alone decides the underline.
            ds.setUnderlineText(underline);
        }
    }
}
