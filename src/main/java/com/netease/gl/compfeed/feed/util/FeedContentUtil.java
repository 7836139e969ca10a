/*
 * Turns raw feed and comment text into styled, clickable Android spans and provides helpers around
 * that text. The core is getGlContent: it copies the source into a SpannableStringBuilder, walks
 * it with CONTENT_PATTERN, and replaces or decorates each recognised piece (mentions, topics,
 * links, videos, inline tags, bun emoticons), recording what it found in a FeedRich. Other methods
 * build smaller spans for nicknames, topics and comment attachments, count or extract topics, edit
 * tag suffixes on comment text, and judge whether a view counts as a visible log unit. Click
 * behaviour lives in ContentClickSpan, whose action is chosen by a Mask type bit, and in
 * CommentRichClickableSpan; both hold Context through SoftObject. Nearly every method first asks
 * PatchProxy whether a Robust patch handles the call and, if so, returns the patch result instead
 * of running its own body.
 */
package com.netease.gl.compfeed.feed.util;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.log.GameCircleLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.util.ActivityUtils;
import com.netease.gl.compfeed.feed.bean.TopicAndPostion;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.imagerviewer.page.RemoteImagePreviewActivity;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.widget.span.AudioCommentSpan;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.emoji.view.GifImageSpan;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ConvertUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.string.StringUtil;
import pl.droidsonroids.gif.GifDrawable;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.SafeSpannableString;
import com.netease.gl.service.runtime.reference.SoftObject;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.CommentMediaRich;
import com.netease.gl.servicefeed.feed.model.CommentRich;
import com.netease.gl.servicefeed.feed.model.FeedRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedContentUtil {
    /**
     * Redirect that PatchProxy consults at the top of each static method here; when it yields a
     * supported result, the method body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FeedContentUtil";

    private static final String AT_TAG = "";
    private static final String URL_TAG = "";
    private static final String REGEX = "";
    /**
     * Readable form of a tag element: group 1 is the attribute text after "<tag", group 2 the
     * body; the lazy quantifiers stop at the first "</tag>", so "<tag a><b></tag>x</tag>" yields
     * attributes " a" and body "<b>".
     */
    private static final String TAG_TYPE = "<tag(.+?)>(.*?)</tag>";
    /**
     * Captures the quoted value of a type attribute; [\s\S] lets the value span line breaks, and
     * the lazy match ends at the first closing quote, so type="a" title="b" gives a.
     */
    private static final String TAG_TYPE_TYPE = "type=\"([\\s\\S]*?)\"";
    private static final String TAG_TYPE_TITLE = "title=\"([\\s\\S]*?)\"";
    /**
     * Readable topic rule: group 2 is a #...# run with at least one non-# character inside; the
     * first lookahead refuses a pair holding only spaces such as "#  #", the second refuses a pair
     * whose inside reaches a tag element.
     */
    private static final String TOPIC_TAG = "(?!(#[ ]+?#))(?!#.*?<tag.+?>.*?</tag>.*?#)(#([^#]+?)#)";
    private static final String CC_VIDEO = "";
    /**
     * Each pattern in this block is compiled once at class load from a string decoded by
     * StringDecrept; callers below read their groups by index, so any change to a pattern's group
     * order must be matched at every use.
     */
    private static final Pattern EMPTY_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_TYPE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_TITLE_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_DURATION_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_URL_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_WIDTH_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_HEIGHT_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TAG_TYPE_EMOTICON_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern PATTERN_BUN =  Pattern.compile(StringDecrept.de(""));

    private static final String VIDEO_START = "<video>";
    private static final String VIDEO_END = "</video>";
    /**
     * CONTENT_PATTERN is read by group number in getGlContent (1, 3 to 8, 23 to 27) and in
     * getGlContentNotOnlyColorLink (1 and 3); keep those indexes in step with the pattern.
     */
    private static final Pattern CONTENT_PATTERN = Pattern.compile(StringDecrept.de(""));
    private static final Pattern TOPIC_PATTERN = Pattern.compile(StringDecrept.de(""));


    /**
     * One bit per click kind: Mask.makeType ANDs the chosen bit into a copied mask and
     * ContentClickSpan.onClick switches on the result, so each value must stay a single distinct
     * bit inside DEFAULT_MASK_TYPE.
     */
    private static final int AT_TYPE = 0x01;
    private static final int TOPIC_TYPE = 0x02;
    private static final int URL_TYPE = 0x04;
    private static final int IMAGE_TYPE = 0x08; // feed里的图片，点大图的时候会弹大图
    private static final int PRIVILEGE_EMOTICON_TYPE = 0x10;// 特权表情图片，预览时隐藏下载按钮
    private static final int MINI_PROGRAM_TYPE = 0x20; //小程序

    // topic限制
    private static int MAX_TOPIC_COUNT = 3;
    /**
     * Topic limits: getGlContent styles at most MAX_TOPIC_COUNT topics per text, and a topic or
     * match longer than 22 characters is skipped unless a caller asks for all of them.
     */
    private static int MAX_TOPIC_TEXT_COUNT = 22;
    /**
     * Returned by getTopicTextMaxCount when includeTopic is false; it is two less than
     * MAX_TOPIC_TEXT_COUNT.
     */
    private static int MAX_TOPIC_TEXT_COUNT_ENCLUDE_NUMBER_SIGN = 20;

    public static final int DEFAULT_NO_TYPE = 0x00000000;
    /**
     * A mask of 0xffff keeps any type bit through makeType's AND, while DEFAULT_NO_TYPE clears
     * every bit, so spans built from a zero mask match no case in ContentClickSpan.onClick.
     */
    public static final int DEFAULT_MASK_TYPE = 0x0000ffff;
    /**
     * Readable video element form: group 1 is the quoted title attribute, group 2 the non-empty
     * body up to the first closing video tag.
     */
    private static final String CC_VIDEO_TAG = "<video title=\"([\\s\\S]*?)\">(.+?)</video>";
    private static final Pattern CC_VIDEO_PATTERN = Pattern.compile(StringDecrept.de(""));

    public static final String SP_KEY_CIRCLE_LAST_SELECT_TAB = "sp_key_circle_last_select_tab";
    public static final String SP_KEY_CIRCLE_ORDER_TYPE = "sp_key_circle_order_type";

    /**
     * Appends a tag carrying the rich attachment's name to comment.content in place. For a
     * non-emotion attachment the name is first overwritten with the localised view-picture string,
     * so only emotions keep their own name. Nothing changes when commentRich is null or the
     * resulting name is empty; comment itself must be non-null.
     */
    public static void appendTagToComment(Comment comment) {
        if (PatchProxy.proxy(new Object[]{comment}, null, changeQuickRedirect, true, 54192, new Class[]{Comment.class}, Void.TYPE).isSupported) {
            return;
        }
        CommentRich commentRich = comment.commentRich;
        if (commentRich == null) {
            return;
        }
        if (!commentRich.isEmotion()) {
            // This write changes the CommentRich held by the comment, so every later reader of
            // commentRich.name sees the replaced label.
            commentRich.name = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_view_picture);
        }
        if (!TextUtils.isEmpty(commentRich.name)) {
            boolean emptyContent = TextUtils.isEmpty(comment.content);
            String tagEnd = Util.d("");
            // Empty content gets only the tag; otherwise the decoded separator goes between the
            // existing text and the tag.
            if (!emptyContent) {
                comment.content = comment.content + Util.d("") + commentRich.name + tagEnd;
            } else {
                comment.content = Util.d("") + commentRich.name + tagEnd;
            }
        }
    }

    /**
     * Reports whether the first PATTERN_BUN match in content maps, through FeedBunUtil and
     * EmojiUtil, to a non-empty GIF path. getGlContent uses it to leave a topic unstyled when the
     * topic text holds such a tag.
     */
    private static boolean containBunTag(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class};
        int i2 = 54158;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true, i2, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        String gifName = null;
        Matcher matcher = PATTERN_BUN.matcher(content);
        // Only the first match is checked; with no match, gifName stays null and is passed on as
        // is.
        if (matcher.find()) {
            gifName = matcher.group();
        }
        String gifViewPath = EmojiUtil.getGifPath(FeedBunUtil.getInstance(context).getTag(gifName), 1);
        return !TextUtils.isEmpty(gifViewPath);
    }

    /**
     * Mask that keeps every type bit, so each span made from it reacts to clicks according to its
     * own type.
     */
    public static Mask createDefaultMask() {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        int i = 54154;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, i,
                new Class[0], Mask.class);
        if (result.isSupported) {
            return (Mask) result.result;
        }
        return new Mask(DEFAULT_MASK_TYPE);
    }

    /**
     * Mask with type 0; after makeType the type is still 0, so ContentClickSpan.onClick matches no
     * case and a tap does nothing.
     */
    public static Mask createNoMask() {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        int i = 54155;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                i, new Class[0], Mask.class);
        if (result.isSupported) {
            return (Mask) result.result;
        }
        return new Mask(0);
    }

    /**
     * Same outcome as createNoMask: the no-argument constructor sets type 0, so text built with it
     * gets styled spans with no click action.
     */
    public static Mask createRepostMask() {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        int i = 54153;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true,
                i, new Class[0], Mask.class);
        if (result.isSupported) {
            return (Mask) result.result;
        }
        return new Mask();
    }

    /**
     * Keeps all type bits and stores the topic name as extras; ContentClickSpan then skips opening
     * a topic whose text equals that name. Example: built with topic A, a tap on A does nothing
     * while a tap on B opens B.
     */
    public static Mask createTopicMask(String topicName) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54156;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicName}, null, changeQuickRedirect, true, i, argTypes, Mask.class);
        if (result.isSupported) {
            return (Mask) result.result;
        }
        return new Mask(0xffff, topicName);
    }

    /**
     * Strips the localised voice label from the end of content when present; content must be
     * non-null because endsWith is called on it directly.
     */
    public static String deleteAudioTagFromComment(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true,
                54190, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (content.endsWith(ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__voice_))) {
            // Cuts exactly the label's length from the end; for example, a 10-character text
            // ending in a 4-character label keeps its first 6 characters.
            return content.substring(0, content.length() - ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__voice_).length());
        }
        return content;
    }

    /**
     * Removes a trailing picture tag by length only. It drops as many characters from the end as
     * the string from CommentRich.getTagStrFromComment holds, without checking that the tail
     * equals that string, then trims the end. Content is returned unchanged when there is no named
     * attachment.
     */
    public static String deletePicTagFromComment(CommentRich commentRich, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{commentRich, content}, null, changeQuickRedirect, true,
                54191, new Class[]{CommentRich.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (commentRich == null || TextUtils.isEmpty(commentRich.name)) {
            return content;
        }
        String tagStr = CommentRich.getTagStrFromComment(commentRich);
        if (!TextUtils.isEmpty(content)) {
            int length = content.length();
            int tagLength = tagStr.length();
            // Content shorter than the tag is kept whole. Example: length 12 and tag length 5 keep
            // the first 7 characters, which then pass through StringUtil.trimEnd.
            if (length >= tagLength) {
                content = content.substring(0, length - tagLength);
            }
            if (!TextUtils.isEmpty(content)) {
                content = StringUtil.trimEnd(content);
            }
        }
        return content;
    }

    /**
     * Chooses the strip rule by attachment: a comment with commentMediaRich loses a trailing voice
     * label, and every other comment goes through the picture-tag rule. A null comment yields an
     * empty string.
     */
    public static String deleteTagFromComment(Comment comment) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{comment}, null, changeQuickRedirect, true, 54189, new Class[]{Comment.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (comment == null) {
            return "";
        }
        if (comment.commentMediaRich != null) {
            return deleteAudioTagFromComment(comment.content);
        }
        return deletePicTagFromComment(comment.commentRich, comment.content);
    }

    /**
     * Applies one action to every GifImageSpan in the text whose drawable is a GifDrawable. active
     * wins over the other flags and recycles the drawable; otherwise a drawable not yet recycled
     * is stopped when stop is true, or started when only recycle is true. With all three flags
     * false nothing happens, and a null Spannable is ignored.
     */
    public static void forAllGifDrawable(@Nullable Spannable self, boolean active, boolean recycle, boolean stop) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Spannable.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};
        int i = 54157;
        if (!PatchProxy.proxy(new Object[]{self, new Byte(active ? (byte) 1 : 0), new Byte(recycle ? (byte) 1 : 0), new Byte(stop ? (byte) 1 : 0)}, null, changeQuickRedirect, true, i, argTypes, Void.TYPE).isSupported && self != null) {
            // getSpans over the whole length finds every GIF span, including those made by
            // getBunSpan with useGifDrawable true.
            for (GifImageSpan span : self.getSpans(0, self.length(), GifImageSpan.class)) {
                if (span != null && (span.getDrawable() instanceof GifDrawable)) {
                    GifDrawable drawable = (GifDrawable) span.getDrawable();
                    if (active) {
                        drawable.recycle();
                    } else if (!drawable.isRecycled()) {
                        if (stop) {
                            drawable.stop();
                        } else if (recycle) {
                            drawable.start();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns each TOPIC_PATTERN match in order, exactly as matched. With isNeedAll false a match
     * is kept only when its span is at most MAX_TOPIC_TEXT_COUNT characters, so a 22-character
     * match is kept and a 23-character one dropped. Empty or null input gives a new empty list
     * rather than null.
     */
    @Nullable
    public static List<String> getAllTopicName(String content, boolean isNeedAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Byte(isNeedAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 54181, new Class[]{String.class, Boolean.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (TextUtils.isEmpty(content)) {
            return new ArrayList();
        }
        List<String> list = null;
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        list = new ArrayList<>();
        while (matcher.find()) {
            if (isNeedAll || matcher.end() - matcher.start() <= MAX_TOPIC_TEXT_COUNT) {
                list.add(matcher.group());
            }
        }
        return list;
    }

    /**
     * Uses the same filter as getAllTopicName, but each entry also stores the match's start and
     * end offsets, so callers can locate or edit the topic in the original string.
     */
    @Nullable
    public static List<TopicAndPostion> getAllTopicNameAndPosition(String content, boolean isNeedAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Byte(isNeedAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 54182, new Class[]{String.class, Boolean.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (TextUtils.isEmpty(content)) {
            return new ArrayList();
        }
        List<TopicAndPostion> list = null;
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        list = new ArrayList<>();
        while (matcher.find()) {
            if (isNeedAll || matcher.end() - matcher.start() <= MAX_TOPIC_TEXT_COUNT) {
                list.add(new TopicAndPostion(matcher.group(), matcher.start(), matcher.end()));
            }
        }
        return list;
    }

    /**
     * Collects the positions of media flagged mediumBlock; flags [false, true, true] give {1, 2}.
     * A null list gives an empty set.
     */
    public static Set<Integer> getBlockSet(List<Media> mediaList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaList}, null, changeQuickRedirect, true, 54196, new Class[]{List.class}, Set.class);
        if (result.isSupported) {
            return (Set) result.result;
        }
        Set<Integer> indices = new HashSet<>();
        int size = mediaList != null ? mediaList.size() : 0;
        for (int i = 0; i < size; i++) {
            if (mediaList.get(i).mediumBlock) {
                indices.add(i);
            }
        }
        return indices;
    }

    /**
     * Builds a 16dp square image span for a bun tag. It returns null when no drawable is found or
     * when any step throws. FeedBunUtil maps the tag to an image name; the drawable is looked up
     * with kind 1 for that name and, if that fails, with kind 8 for the raw tag.
     */
    @Nullable
    public static ImageSpan getBunSpan(Context context, String bunTag, boolean useGifDrawable) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class, Boolean.TYPE};
        int i = 54159;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, bunTag, new Byte(useGifDrawable ? (byte) 1 : 0)}, null, changeQuickRedirect, true, i, argTypes, ImageSpan.class);
        if (result.isSupported) {
            return (ImageSpan) result.result;
        }
        ImageSpan span = null;
        try {
            int i2 = 1;
            String imgName = FeedBunUtil.getInstance(context).getTag(bunTag);
            String path = EmojiUtil.getGifPath(imgName, i2);
            Drawable drawable = EmojiUtil.getDrawable(context, imgName, i2);
            if (null == drawable) {
                drawable = EmojiUtil.getDrawable(context, bunTag, 8);
            }
            if (drawable != null) {
                // emoji是gif则做成gif
                if (drawable instanceof GifDrawable) {
                    // The animated form loads a new GifDrawable from the path found earlier. It
                    // loops with count 0, which in pl.droidsonroids.gif means without end, and
                    // plays at half speed. With useGifDrawable false, only the current frame is
                    // wrapped in a BitmapDrawable, so the span stays still; getGlContent always
                    // takes this still branch.
                    if (useGifDrawable) {
                        GifDrawable gifDrawable = new GifDrawable(path);
                        gifDrawable.setLoopCount(0);
                        gifDrawable.setSpeed(0.5f);
                        gifDrawable.setBounds(0, 0, DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f));
                        span = new GifImageSpan(gifDrawable);
                    } else {
                        drawable = new BitmapDrawable(context.getResources(), ((GifDrawable) drawable).getCurrentFrame());
                        drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f));
                        span = new CenteredImageSpan(drawable);
                    }
                } else {
                    drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 16f), DisplayUtil.dip2px(context, 16f));
                    span = new CenteredImageSpan(drawable);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return span;
    }

    /**
     * Builds the author badge: the localised author label framed by a decoded edge string on each
     * side. The image span runs from index 1 to one before the end, so it covers everything
     * between the first and last characters and draws the 24x12dp ic_comment_author icon over that
     * text.
     */
    public static SpannableString getCommentAuthorSpanStr(Context context) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class};
        int i = 54174;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        String edge = Util.d("");
        SpannableString spannableString = new SpannableString(edge + context.getString(R.string.author) + edge);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_comment_author);
        drawable.setBounds(0, 0, DisplayUtil.dip2px(context, 24f), DisplayUtil.dip2px(context, 12f));
        spannableString.setSpan(new CenteredImageSpan(drawable),
                1, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Renders the comment body through getGlContent with only context and source set, then calls
     * toString. Every span is dropped, and only the rewritten text is copied, such as tag titles
     * in place of raw tags. A null context or comment gives an empty string.
     */
    public static String getCommentCopyStr(Context context, Comment comment) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        int i = 54168;
        Class[] argTypes = {Context.class, Comment.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, comment}, null, changeQuickRedirect, true, i, argTypes, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (comment != null && context != null) {
            FeedClientContent glContent = new FeedClientContent.Builder().context(context).source(new SpannableString(comment.content)).build();
            return getGlContent(glContent).first.toString();
        }
        return "";
    }

    /**
     * Returns an empty string for a null argument or an unnamed attachment. Otherwise the name is
     * wrapped by two decoded strings and colored with feed_at_color from index 1 to the end, so
     * the first character keeps the default color.
     */
    public static SpannableString getCommentMediaRichSpanStr(Context context, CommentMediaRich commentMediaRich) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, commentMediaRich}, null, changeQuickRedirect, true,
                54188, new Class[]{Context.class, CommentMediaRich.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString spannableString;
        if (commentMediaRich == null || context == null) {
            return new SpannableString("");
        }

        if (TextUtils.isEmpty(commentMediaRich.name)) {
            spannableString = new SpannableString("");

        } else {
            String plainText = Util.d("") + commentMediaRich.name + Util.d("");
            spannableString = new SpannableString(plainText);
            spannableString.setSpan(new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color)), 1,
                    plainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Convenience form: uses the ic_comment_rich_img icon, feed_at_color text, a square icon sized
     * by the dp_size_14 dimension, and no outer click listener.
     */
    public static SpannableString getCommentRichSpanStr(Context context, CommentRich commentRich) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, CommentRich.class};
        int i = 54186;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, commentRich}, null, changeQuickRedirect, true,
                i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return FeedContentUtil.getCommentRichSpanStr(context,
                commentRich, R.drawable.ic_comment_rich_img, R.color.feed_at_color,
                (int) context.getResources().getDimension(R.dimen.dp_size_14),
                (int) context.getResources().getDimension(R.dimen.dp_size_14), null);
    }

    /**
     * Builds the tappable label for a comment's rich attachment, or an empty string for null input
     * or an empty name. An emotion gets decoded text around its name and one
     * CommentRichClickableSpan from index 1 to the end. Any other attachment gets a decoded prefix
     * before the name: the icon drawable, sized spanWidth by spanHeight, covers index 1, and the
     * click span starts at index 3. The prefix must therefore keep index 1 for the icon and end
     * before index 3.
     */
    public static SpannableString getCommentRichSpanStr(Context context, CommentRich commentRich,
                                                        @DrawableRes int drawableRes,
                                                        @ColorRes int colorDrawable, int spanWidth, int spanHeight, View.OnClickListener clickListener) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, CommentRich.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.OnClickListener.class};
        int i = 54187;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, commentRich, new Integer(drawableRes), new Integer(colorDrawable), new Integer(spanWidth), new Integer(spanHeight), clickListener}, null, changeQuickRedirect, true,
                i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        if (commentRich == null || context == null || TextUtils.isEmpty(commentRich.name)) {
            return new SpannableString("");
        }
        String plainText = commentRich.isEmotion() ? Util.d("") + commentRich.name + Util.d("") : Util.d("") + commentRich.name;
        SpannableString spannableString = new SpannableString(plainText);
        if (commentRich.isEmotion()) {
            CommentRichClickableSpan commentRichClickableSpan = new CommentRichClickableSpan(context, commentRich, colorDrawable);
            commentRichClickableSpan.setOuterClickListener(clickListener);
            spannableString.setSpan(commentRichClickableSpan, 1, plainText.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            Drawable drawable = SkinUtils.getDrawable(context, drawableRes);
            drawable.setBounds(0, 0, spanWidth, spanHeight);
            spannableString.setSpan(new CenteredImageSpan(drawable),
                    1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            CommentRichClickableSpan commentRichClickableSpan = new CommentRichClickableSpan(context, commentRich,
                    colorDrawable);
            commentRichClickableSpan.setOuterClickListener(clickListener);
            spannableString.setSpan(commentRichClickableSpan, 3,
                    plainText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Shows the localised blocked-user text in one color; the color resource is resolved against
     * the global context, not a caller's context.
     */
    public static SpannableString getDarkRoomedNickSpannable(int colorId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{colorId}, null, changeQuickRedirect, true, 54175, new Class[]{Integer.TYPE}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        String nick = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_user_blocked);
        SpannableString nickSpannableString = new SpannableString(nick);
        ForegroundColorSpan nickColorSpan = new ForegroundColorSpan(SkinUtils.getColor(ContextProvider.getGlobalContext(), colorId));
        nickSpannableString.setSpan(nickColorSpan, 0, nick.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nickSpannableString;
    }

    /**
     * Central renderer: copies clientContent.source into a SpannableStringBuilder and walks it
     * with CONTENT_PATTERN, turning each match into styled or clickable text while filling a
     * FeedRich with what it found. Each pass calls find(pos), and every branch first moves pos
     * past the text it handled, so replaced text is not scanned again. The loop ends when no match
     * is left or when a match carries none of the groups it knows. A null context or empty source
     * returns an empty SafeSpannableString with an empty FeedRich.
     */
    @NonNull
    public static Pair<SpannableString, FeedRich> getGlContent(@NonNull FeedClientContent clientContent) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {FeedClientContent.class};
        int i = 54160;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clientContent}, null, changeQuickRedirect, true, i,
                argTypes, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        Fragment fragment = clientContent.fragment;
        Context context = clientContent.context;
        SpannableString source = clientContent.source;
        Mask mask = clientContent.mask;
        int colorID = clientContent.contentClickColorId;
        int logoID = clientContent.linkDrawableId;
        int atColor = clientContent.atColorId;
        // A value of zero or below falls back to gl_color_text_ADB0C0, the color used for reply
        // mentions further down.
        if (atColor <= 0) {
            atColor = R.color.gl_color_text_ADB0C0;
        }
        FeedEntity feedEntity = clientContent.feedEntity;
        boolean hasLinkTitle = clientContent.isLinkTagShowTitle;
        boolean isMediaTagClickable = clientContent.isMediaTagClickable;
        boolean showTopicIcon = clientContent.isTopicShowIcon;
        boolean isLinkShowDrawable = clientContent.isLinkShowDrawable;
        boolean isReplayShowAt = clientContent.isReplayShowAt;

        FeedRich feedRich = FeedRich.CREATOR();
        if (context != null && !TextUtils.isEmpty(source)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(source);
            Matcher m = CONTENT_PATTERN.matcher(ssb);
            int start, end;
            ImageSpan bunSpan;
            // topicIndex counts topics that received spans; it caps them at MAX_TOPIC_COUNT and
            // selects the matching entry of feedEntity.getTopicInfo().
            int topicIndex = 0;
            int pos = 0;
            // Branch order sets priority when several groups are filled: URL group 3 first, then
            // bun tag 26, mention 1, topic 27, video 5, link 8 and rich tag 23.
            while (m.find(pos)) {
                String content = m.group(1);
                String url = m.group(3);
                String mediaTag = m.group(5);
                String videoName = m.group(6);
                String videoUrl = m.group(7);
                String htmlUrl = m.group(8);
                String commentRichTag = m.group(23);
                String commentRichAttrs = m.group(24);
                String commentRichTitle = m.group(25);
                String bunTag = m.group(26);
                String topic = m.group(27);
                // A URL becomes a mini-program span only when its prefix group 4 matches a short
                // link configured in the launcher; otherwise it stays plain text and pos just
                // skips past it.
                if (!TextUtils.isEmpty(url)) {
                    start = m.start(3);
                    pos = start + url.length();
                    String prefix = m.group(4);
                    if (prefix != null && Sdks.serviceShareSdk.getMiniProgramLauncher().isShortLinkMatchConfig(context, prefix)) {
                        // Each span gets a copy of the caller's mask narrowed to one type, because
                        // makeType changes the mask it is called on; the shared mask stays intact
                        // for later spans.
                        ContentClickSpan span = new ContentClickSpan(fragment, context, url,
                                mask.copy().makeType(MINI_PROGRAM_TYPE), colorID,
                                feedEntity);
                        ssb.setSpan(span, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else if (!TextUtils.isEmpty(bunTag)) {
                    // Bun tags always get a still image here; a null span leaves the tag text
                    // visible as is.
                    start = m.start(26);
                    pos = start + bunTag.length();
                    bunSpan = getBunSpan(context, bunTag, false);
                    if (bunSpan != null) {
                        ssb.setSpan(bunSpan, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    // The decoded separator is fetched once and reused to rewrite reply mentions
                    // and as the prefix before video names and link titles.
                    boolean emptyContent = TextUtils.isEmpty(content);
                    String separator = Util.d("");
                    if (!emptyContent) {
                        start = m.start(1);
                        pos = start + content.length();
                        // In reply mode, a mention whose text at start - 2 begins with a decoded
                        // string is treated as the reply target. Its decoded pattern is replaced
                        // with the separator, and it is only colored with atColor, not made
                        // clickable.
                        if (isReplayShowAt && ssb.toString().length() > 2 && ssb.toString().startsWith(Util.d(""), start - 2)) {
                            String realContent = content.replaceAll(Util.d(""), separator);
                            ssb.replace(start, pos, realContent);
                            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(context.getResources().getColor(atColor));

                            ssb.setSpan(textColorSpan, start, pos,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else {
                            // The clickable mention passes the text from start + 1, which drops
                            // the mention's first character before it reaches
                            // HomePageActivity.startNick.
                            ContentClickSpan span = new ContentClickSpan(fragment, context,
                                    ssb.toString().substring(start + 1, pos), mask.copy().makeType(AT_TYPE), colorID, feedEntity);

                            ssb.setSpan(span, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // Every mention is recorded in FeedRich, whether it was colored or made
                        // clickable.
                        feedRich.putData(AT_TYPE, content);
                    } else if (!TextUtils.isEmpty(topic)) {
                        // A topic holding a bun tag gets no span. pos grows by one from the
                        // previous search start instead of jumping past the topic, so the next
                        // find(pos) may begin inside this same match.
                        if (containBunTag(context, topic)) {
                            pos = pos + 1;
                            continue;
                        }
                        // A topic beyond the third, or longer than 22 characters, takes the else
                        // branch: no span and no FeedRich entry, with pos moved past it.
                        if (topicIndex < MAX_TOPIC_COUNT && topic.length() <= MAX_TOPIC_TEXT_COUNT) {
                            start = m.start(27);
                            pos = start + topic.length();
                            String topicMark = Util.d("");
                            // topicTitle is the topic with every decoded mark removed; it is the
                            // key for the topic-info lookup and the target of the click.
                            String topicTitle = topic.replaceAll(topicMark, "");
                            if (showTopicIcon) {
                                FeedEntity.SimpleTopicInfo topicInfo;
                                if (feedEntity == null) {
                                    topicInfo = null;
                                } else {
                                    // Topic info is first taken by position in the feed's topic
                                    // list. If that entry's name differs, it is searched by title,
                                    // so an index mismatch can still find the right topic.
                                    topicInfo = CollectionUtil.getItemOrNull(feedEntity.getTopicInfo(), topicIndex);
                                }

                                boolean matchIndex = null != topicInfo && TextUtils.equals(topicInfo.topicName, topicTitle);
                                if (!matchIndex && null != feedEntity) {
                                    topicInfo = feedEntity.findTopicInfo(topicTitle);
                                }
                                boolean hasIcon = null != topicInfo;
                                boolean isVideoTopic = hasIcon && topicInfo.isVideoTopic();
                                boolean isKolTopic = hasIcon && !isVideoTopic && topicInfo.isKOLTopic();
                                // The flags are exclusive in priority order, video over KOL over
                                // match, so a topic with several flags shows only the first icon.
                                boolean isMatchTopic = hasIcon && !isVideoTopic && !isKolTopic && topicInfo.isMatchTopic();

                                if (isVideoTopic || isKolTopic || isMatchTopic) {
                                    // The topic is rewritten as decoded prefix, title and mark,
                                    // with a 15dp icon over index start + 1. pos grows by one on
                                    // the assumption that the new text is exactly one character
                                    // longer than the old topic, and the matcher is rebuilt on the
                                    // edited builder.
                                    ssb.replace(start, pos, Util.d("") + topicTitle + topicMark);
                                    Drawable logo = SkinUtils.getDrawable(context, isVideoTopic ? R.drawable.ic_video_blue :
                                            isKolTopic ? R.drawable.ic_kol_blue : R.drawable.ic_match_blue);
                                    int wh = (int) context.getResources().getDimension(R.dimen.dp_size_15);
                                    logo.setBounds(0, 0, wh, wh);
                                    ssb.setSpan(new CenteredImageSpan(logo), start + 1, start + 1 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    m = CONTENT_PATTERN.matcher(ssb);
                                    pos = pos + 1;
                                }
                            }

                            // The click span covers the whole topic, icon included. It opens
                            // topicTitle, or does nothing under a topic mask whose extras hold the
                            // same name.
                            ContentClickSpan span = new ContentClickSpan(fragment, context, topicTitle,
                                    mask.copy().makeType(TOPIC_TYPE), colorID, feedEntity);
                            ssb.setSpan(span, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            feedRich.putData(TOPIC_TYPE, topic);
                            topicIndex++;
                        } else {
                            start = m.start(27);
                            pos = start + topic.length();
                        }
                    } else if (!TextUtils.isEmpty(mediaTag)) {
                        // The video tag is replaced by its title: either the localised video-link
                        // string or separator plus name. The 15dp ic_video_blue icon is drawn over
                        // the title's first character, and the click span holding the group 7
                        // video URL starts right after it.
                        start = m.start(5);
                        end = m.end(5);
                        Drawable logo = SkinUtils.getDrawable(context, R.drawable.ic_video_blue);
                        logo.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                        String titles = TextUtils.isEmpty(videoName)
                                ? ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_video_link)
                                : separator + videoName;
                        ssb.replace(start, end, titles);
                        ssb.setSpan(new CenteredImageSpan(logo), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        pos = start + titles.length();
                        ContentClickSpan span = new ContentClickSpan(fragment, context, videoUrl,
                                mask.copy().makeType(URL_TYPE), colorID,
                                feedEntity);
                        ssb.setSpan(span, start + 1, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Rebuilt because the tag was replaced by titles of a different length.
                        m = CONTENT_PATTERN.matcher(ssb);
                        // Recorded under key 3, a plain number rather than one of the type
                        // constants.
                        feedRich.putData(3, mediaTag);
                    } else if (!TextUtils.isEmpty(htmlUrl)) {
                        start = m.start(8);
                        pos = start + htmlUrl.length();
                        // Without hasLinkTitle, the link stays as raw URL text with no span and no
                        // FeedRich entry; pos just skips it.
                        if (hasLinkTitle) {
                            // The string variant depends on whether an icon will cover its first
                            // character: web_links when drawing one, the without_space variant
                            // otherwise. The click span below then starts at start + 1 or at start
                            // to match.
                            String webTitle = ContextProvider.getGlobalContext().getString(isLinkShowDrawable ? R.string.main_feed_content_util_web_links : R.string.main_feed_content_util_web_links_without_space);
                            ssb.replace(start, pos, webTitle);
                            if (isLinkShowDrawable) {
                                Drawable logo = SkinUtils.getDrawable(context, logoID);
                                logo.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                                ssb.setSpan(new CenteredImageSpan(logo), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            pos = start + webTitle.length();
                            ContentClickSpan span = new ContentClickSpan(fragment, context, htmlUrl,
                                    mask.copy().makeType(URL_TYPE), colorID,
                                    feedEntity);
                            ssb.setSpan(span, isLinkShowDrawable ? start + 1 : start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            feedRich.putData(URL_TYPE, htmlUrl);
                            m = CONTENT_PATTERN.matcher(ssb);
                        }
                    } else if (!TextUtils.isEmpty(commentRichTag)) {
                        // Attributes inside group 23 give the tag's type and title; missing ones
                        // become empty strings, and a null group 25 becomes empty tag content.
                        String tagContent = commentRichTitle == null ? "" : commentRichTitle;
                        Matcher typeMatcher = TAG_TYPE_TYPE_PATTERN.matcher(commentRichTag);
                        String tagType = typeMatcher.find() ? typeMatcher.group(1) : "";
                        Matcher titleMatcher = TAG_TYPE_TITLE_PATTERN.matcher(commentRichTag);
                        String tagTitle = titleMatcher.find() ? titleMatcher.group(1) : "";
                        start = m.start(23);
                        end = m.end(23);
                        // Link-type tag. With hasLinkTitle it shows tagTitle, or the web-links
                        // string when that is empty, with an optional icon; without hasLinkTitle
                        // it shows the tag body. Both forms open commentRichTitle as a URL and
                        // record the raw tag under key 5.
                        if (TextUtils.equals(Util.d(""), tagType)) {
                            if (hasLinkTitle) {
                                if (TextUtils.isEmpty(tagTitle)) {
                                    tagTitle = ContextProvider.getGlobalContext().getString(isLinkShowDrawable ? R.string.main_feed_content_util_web_links : R.string.main_feed_content_util_web_links_without_space);
                                } else if (isLinkShowDrawable) {
                                    tagTitle = separator + tagTitle;
                                }
                                ssb.replace(start, end, tagTitle);
                                if (isLinkShowDrawable) {
                                    Drawable logo = SkinUtils.getDrawable(context, logoID);
                                    logo.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                                    ssb.setSpan(new CenteredImageSpan(logo), start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                pos = start + tagTitle.length();
                                ContentClickSpan span = new ContentClickSpan(fragment, context, commentRichTitle,
                                        mask.copy().makeType(URL_TYPE), colorID,
                                        feedEntity);
                                ssb.setSpan(span, isLinkShowDrawable ? start + 1 : start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                ssb.replace(start, end, tagContent);
                                pos = start + tagContent.length();
                                ContentClickSpan span = new ContentClickSpan(fragment, context, commentRichTitle,
                                        mask.copy().makeType(URL_TYPE), colorID,
                                        feedEntity);
                                ssb.setSpan(span, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            feedRich.putData(5, commentRichTag);
                        } else if (Util.d("").equals(tagType)) {
                            if (isMediaTagClickable) {
                                Matcher matcher;
                                int audioTime;
                                String audioUrl;
                                matcher = TAG_TYPE_DURATION_PATTERN.matcher(commentRichAttrs);
                                if (matcher.find()) {
                                    try {
                                        // A missing or non-numeric duration falls back to 0
                                        // instead of failing the whole render.
                                        audioTime = Integer.valueOf(matcher.group(1));
                                    } catch (Exception e) {
                                        audioTime = 0;
                                    }
                                } else {
                                    audioTime = 0;
                                }
                                // Audio Url
                                matcher = TAG_TYPE_URL_PATTERN.matcher(commentRichAttrs);
                                if (matcher.find()) {
                                    audioUrl = matcher.group(1);
                                } else {
                                    audioUrl = "";
                                }
                                AudioCommentSpan audioCommentSpan = new AudioCommentSpan(context, audioTime, audioUrl);
                                if (feedEntity != null) {
                                    // Feed id and type are attached only when a FeedEntity was
                                    // supplied.
                                    audioCommentSpan.setFeedData(feedEntity.getId(), feedEntity.getType());
                                }
                                // The visible text is only the title; the duration and URL live on
                                // the span that covers it.
                                ssb.replace(start, end, tagTitle);
                                pos = start + tagTitle.length();
                                ssb.setSpan(audioCommentSpan, start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                String titles = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__voice_);
                                ssb.replace(start, end, titles);
                                pos = start + titles.length();
                                int color = SkinUtils.getColor(context, colorID);
                                // TagSpan keeps the original tag string beside its color, so the
                                // raw tag can be read back from the rendered text.
                                ssb.setSpan(new TagSpan(color, commentRichTag), start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else if (Util.d("").equals(tagType)) {
                            // Picture-type tag. In clickable mode it shows the view-picture label
                            // with an icon over its first character and an image-preview click
                            // span after it. Width and height fall back to 0 when absent or not
                            // numbers.
                            if (isMediaTagClickable) {
                                String picUrl;
                                Matcher matcher;
                                matcher = TAG_TYPE_URL_PATTERN.matcher(commentRichAttrs);
                                Matcher matcherWidth = TAG_TYPE_WIDTH_PATTERN.matcher(commentRichAttrs);
                                Matcher matcherHeight = TAG_TYPE_HEIGHT_PATTERN.matcher(commentRichAttrs);
                                Matcher matcherEmoticon = TAG_TYPE_EMOTICON_PATTERN.matcher(commentRichAttrs);
                                if (matcher.find()) {
                                    picUrl = matcher.group(1);
                                } else {
                                    picUrl = "";
                                }
                                int width = 0;
                                if (matcherWidth.find()) {
                                    width = ConvertUtils.convertToInt(matcherWidth.group(1).trim(), 0);
                                }
                                int height = 0;
                                if (matcherHeight.find()) {
                                    height = ConvertUtils.convertToInt(matcherHeight.group(1).trim(), 0);
                                }

                                String emoticon = null;
                                if (matcherEmoticon.find()) {
                                    emoticon = matcherEmoticon.group(1);
                                }
                                String titles = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util_view_picture1);
                                // clientContent.picDrawableResId, when set, replaces the default
                                // ic_comment_rich_img icon.
                                Drawable drawable = SkinUtils.getDrawable(context, clientContent.picDrawableResId != null ? clientContent.picDrawableResId : R.drawable.ic_comment_rich_img);
                                drawable.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp_size_15), (int) context.getResources().getDimension(R.dimen.dp_size_15));
                                ssb.replace(start, end, titles);
                                pos = start + titles.length();
                                ImageSpan imageSpan = new CenteredImageSpan(drawable);
                                Pair<Integer, Integer> wh = new Pair<>(width, height);
                                // This Mask is built fresh rather than copied from the caller's
                                // mask, so picture taps work even under createNoMask. An emoticon
                                // attribute equal to one decoded value selects
                                // PRIVILEGE_EMOTICON_TYPE; any other value, or none, selects
                                // IMAGE_TYPE. The width and height Pair rides in extras.
                                Mask mMask = new Mask(emoticon != null && Util.d("").equals(emoticon) ? PRIVILEGE_EMOTICON_TYPE : IMAGE_TYPE, wh);
                                ContentClickSpan span = new ContentClickSpan(fragment, context,
                                        picUrl, mMask, colorID,
                                        feedEntity);
                                ssb.setSpan(imageSpan, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssb.setSpan(span, start + 1, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            } else {
                                String titles = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__picture_);
                                ssb.replace(start, end, titles);
                                pos = start + titles.length();
                                int color = SkinUtils.getColor(context, colorID);
                                ssb.setSpan(new TagSpan(color, commentRichTag), start, pos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            // Any other tag type is replaced by its title attribute alone, with no
                            // span.
                            if (tagTitle == null) {
                                tagTitle = "";
                            }
                            ssb.replace(start, end, tagTitle);
                            pos = start + tagTitle.length();
                        }
                        // Rebuilt after every tag branch, since each branch edits the builder.
                        m = CONTENT_PATTERN.matcher(ssb);
                    } else {
                        // No known group is set, so scanning stops and the rest of the text stays
                        // as it is.
                        break;
                    }
                }
            }
            // The FeedRich in the pair always exists, even when no match was found.
            return new Pair<>(new SafeSpannableString(ssb), feedRich);
        } else {
            return new Pair<>(new SafeSpannableString(""), feedRich);
        }
    }

    /**
     * Lightweight colorer: leaves the text unchanged and only paints group 1 and group 3 of each
     * CONTENT_PATTERN match in feed_at_color, without click spans. Group 3 is counted as a topic
     * here, and only the first MAX_TOPIC_COUNT of them are painted.
     */
    public static SpannableString getGlContentNotOnlyColorLink(Context context, SpannableString content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true,
                54166, new Class[]{Context.class, SpannableString.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        if (context != null && !TextUtils.isEmpty(content)) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            Matcher m = CONTENT_PATTERN.matcher(ssb);
            int start;
            int end;
            int topicCount = 0;
            // find() without a position is enough here because this loop never edits the builder.
            while (m.find()) {
                String nick = m.group(1);
                String topic = m.group(3);

                if (!TextUtils.isEmpty(nick)) {
                    start = m.start(1);
                    end = nick.length();
                    ssb.setSpan(new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color)),
                            start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                if (!TextUtils.isEmpty(topic) && topicCount < MAX_TOPIC_COUNT) {
                    topicCount++;
                    start = m.start(3);
                    end = topic.length();
                    ssb.setSpan(new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color)),
                            start, start + end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            return new SpannableString(ssb);
        } else {
            return new SpannableString("");
        }
    }

    /**
     * Null text is treated as empty, which then yields an empty SpannableString from the other
     * overload.
     */
    public static SpannableString getGlContentNotOnlyColorLink(Context context, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true,
                54165, new Class[]{Context.class, String.class}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        if (content == null) {
            content = "";
        }
        SpannableString spanStr = new SpannableString(content);
        return getGlContentNotOnlyColorLink(context, spanStr);
    }

    /**
     * Maps each Media to a YixinImage with the same url, MIME type and size, keeping the order; a
     * null list gives an empty list.
     */
    public static ArrayList<YixinImage> getImageList(List<Media> mediaList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mediaList}, null, changeQuickRedirect, true,
                54195, new Class[]{List.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        int picCount = mediaList != null ? mediaList.size() : 0;
        ArrayList<YixinImage> ret = new ArrayList<>(picCount);
        for (int i = 0; i < picCount; i++) {
            Media media = mediaList.get(i);
            YixinImage.Builder builder = YixinImage.Builder.newBuilder();
            builder.setPath(media.url).setMimeType(media.mimeType)
                    .setWidth(media.width).setHeight(media.height);
            ret.add(builder.build());
        }
        return ret;
    }

    /**
     * Same as the full form, but with no outer click listener.
     */
    public static SpannableString getNickSpannable(FeedEntity feedEntity, Fragment fragment, Context context, String nickName, String userName, String userId, int colorID) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {FeedEntity.class, Fragment.class, Context.class, String.class, String.class, String.class, Integer.TYPE};
        int i = 54172;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, fragment, context, nickName, userName, userId, new Integer(colorID)}, null, changeQuickRedirect, true,
                i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getNickSpannable(feedEntity, fragment, context, nickName, userName, userId, colorID, null);
    }

    /**
     * Colors the whole nickname and makes it tappable. A tap first calls onClickListener with a
     * null view, then opens the home page by uId when present, or else by originNick with the feed
     * entity. When both are empty, only the listener runs.
     */
    public static SpannableString getNickSpannable(FeedEntity feedEntity, Fragment fragment, Context context, String nickName, String originNick, String uId, int colorID, View.OnClickListener onClickListener) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {FeedEntity.class, Fragment.class, Context.class, String.class, String.class, String.class,
                Integer.TYPE, View.OnClickListener.class};
        int i = 54173;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, fragment, context, nickName, originNick, uId, new Integer(colorID), onClickListener}, null, changeQuickRedirect, true,
                i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        SpannableString nickSpannableString = new SpannableString(nickName);
        ForegroundColorSpan nickColorSpan = new ForegroundColorSpan(SkinUtils.getColor(context, colorID));
        nickSpannableString.setSpan(nickColorSpan, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        nickSpannableString.setSpan(new ClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                ViewClickTracker.trackClick(widget);
                int i = 54204;
                Class[] argTypes = {View.class};
                if (!PatchProxy.proxy(new Object[] { widget }, this, changeQuickRedirect, false, i, argTypes, Void.TYPE).isSupported) {
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                    if (!TextUtils.isEmpty(uId)) {
                        HomePageActivity.start(fragment, context, uId);
                    } else if (!TextUtils.isEmpty(originNick)) {
                        HomePageActivity.startNick(fragment, context, originNick, feedEntity);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                int i = 54205;
                Class[] argTypes = {TextPaint.class};
                if (!PatchProxy.proxy(new Object[] { ds }, this, changeQuickRedirect, false, i, argTypes, Void.TYPE).isSupported) {
                    // Turns off the underline that ClickableSpan draws by default; the color comes
                    // from the separate ForegroundColorSpan.
                    ds.setUnderlineText(false);
                }
            }
        }, 0, nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return nickSpannableString;
    }

    /**
     * Prefixes the nickname with a decoded string and delegates with no fragment.
     */
    public static SpannableString getPrefixAtNickSpannable(FeedEntity feedEntity, Context context, String nickName,
                                                           String userName, String userId, int colorID) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, context, nickName, userName, userId, new Integer(colorID)}, null, changeQuickRedirect, true, 54170, new Class[]{FeedEntity.class, Context.class, String.class, String.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getNickSpannable(feedEntity, null, context, Util.d("") + nickName, userName, userId, colorID);
    }

    public static SpannableString getPrefixAtNickSpannable(FeedEntity feedEntity, Fragment fragment,
                                                           Context context, String nickName, String userName, String userId, int colorID) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, fragment, context, nickName, userName, userId, new Integer(colorID)}, null, changeQuickRedirect, true, 54169, new Class[]{FeedEntity.class, Fragment.class, Context.class, String.class, String.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getNickSpannable(feedEntity, fragment, context, Util.d("") + nickName, userName, userId, colorID);
    }

    /**
     * Reads fragment.getContext(), so fragment must be non-null when called.
     */
    public static SpannableString getPrefixAtNickSpannable(FeedEntity feedEntity, Fragment fragment, String nickName,
                                                           String userName, String userId, int colorID) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{feedEntity, fragment, nickName, userName, userId, new Integer(colorID)}, null, changeQuickRedirect, true, 54171, new Class[]{FeedEntity.class, Fragment.class, String.class, String.class, String.class, Integer.TYPE}, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getNickSpannable(feedEntity, fragment, fragment.getContext(), Util.d("") + nickName, userName, userId, colorID);
    }

    /**
     * Assembles repost text from a decoded opener, a nickname framed by decoded strings when
     * userInfo is set, and the content when it is not empty. With no user and no content, the
     * result is the opener alone.
     */
    public static String getRepostCommentText(UserInfoEntity userInfo, String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userInfo, content}, null, changeQuickRedirect, true,
                54201, new Class[]{UserInfoEntity.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder commentBuilder = new StringBuilder();
        commentBuilder.append(Util.d(""));
        if (null != userInfo) {
            commentBuilder.append(Util.d(""));
            commentBuilder.append(userInfo.getNick());
            commentBuilder.append(Util.d(""));
        }
        if (!TextUtils.isEmpty(content)) {
            commentBuilder.append(content);
        }
        return commentBuilder.toString();
    }

    /**
     * Returns the view's rectangle in window coordinates. Example: a 100x50 view at window offset
     * (10, 200) gives left 10, top 200, right 110, bottom 250.
     */
    public static Rect getSingleViewRect(View view) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {View.class};
        int i = 54185;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, i,
                argTypes, Rect.class);
        if (result.isSupported) {
            return (Rect) result.result;
        }
        int[] locations = new int[2];
        view.getLocationInWindow(locations);
        int height = view.getHeight();
        int width = view.getWidth();
        Rect rect = new Rect(locations[0], locations[1],
                locations[0] + width, locations[1] + height);
        return rect;
    }

    /**
     * Counts topic matches with the same length filter as getAllTopicName, but stops early at 20,
     * so any text with 20 or more passing topics reports 20.
     */
    public static int getTopicCount(String content, boolean isNeedAll) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content, new Byte(isNeedAll ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 54180, new Class[]{String.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (TextUtils.isEmpty(content)) {
            return 0;
        }
        int topicCount = 0;
        Matcher matcher = TOPIC_PATTERN.matcher(content);
        while (matcher.find()) {
            if (isNeedAll || matcher.end() - matcher.start() <= MAX_TOPIC_TEXT_COUNT) {
                topicCount++;
            }
            if (topicCount == 20) {
                return topicCount;
            }
        }
        return topicCount;
    }

    /**
     * Topic chip used for deletion: no suffix, clickable, blue text, on the
     * feed_detail_comment_layout_edit_delete background.
     */
    public static SpannableString getTopicDeleteSpannable(Context context, String content) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class};
        int i = 54178;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, content}, null, changeQuickRedirect, true, i,
                argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getTopicSpannable(context, content, false, new BackgroundColorSpan(SkinUtils.getColor(context, R.color.feed_detail_comment_layout_edit_delete)), true, true);
    }

    /**
     * Shortest form: adds the suffix, is clickable and blue, and has no background.
     */
    public static SpannableString getTopicSpannable(Context context, String topic) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class};
        int i = 54176;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, topic}, null, changeQuickRedirect, true, i,
                argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getTopicSpannable(context, topic, true);
    }

    public static SpannableString getTopicSpannable(Context context, String topic, boolean isTopicSuffix) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class, Boolean.TYPE};
        int i = 54177;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, topic, new Byte(isTopicSuffix ? (byte) 1 : 0)}, null, changeQuickRedirect, true,
                i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        return getTopicSpannable(context, topic, isTopicSuffix, null, true, true);
    }

    /**
     * Wraps topicFormatStr in a decoded mark on each side, optionally adds a decoded suffix, and
     * lays every styling span over the whole result. The click span is always attached; with
     * enableClick false a tap is still tracked but opens nothing. The topic page is opened with
     * the unwrapped topicFormatStr.
     */
    public static SpannableString getTopicSpannable(Context context, String topicFormatStr, boolean isTopicSuffix, BackgroundColorSpan backgroundColorSpan, boolean enableClick, boolean isTopicBlue) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, String.class, Boolean.TYPE, BackgroundColorSpan.class, Boolean.TYPE, Boolean.TYPE};
        int i = 54179;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, topicFormatStr, new Byte(isTopicSuffix ? (byte) 1 : 0), backgroundColorSpan, new Byte(enableClick ? (byte) 1 : 0), new Byte(isTopicBlue ? (byte) 1 : 0)}, null,
                changeQuickRedirect, true, i, argTypes, SpannableString.class);
        if (result.isSupported) {
            return (SpannableString) result.result;
        }
        StringBuilder topicBuilder = new StringBuilder();
        String topicMark = Util.d("");
        topicBuilder.append(topicMark).append(topicFormatStr).append(topicMark);

        if (isTopicSuffix) {
            topicBuilder.append(Util.d(""));
        }
        SpannableString spannableString = new SpannableString(topicBuilder);
        if (isTopicBlue) {
            ForegroundColorSpan nickColorSpan = new ForegroundColorSpan(SkinUtils.getColor(context, R.color.feed_at_color));
            spannableString.setSpan(nickColorSpan, 0, topicBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (null != backgroundColorSpan) {
            spannableString.setSpan(backgroundColorSpan, 0, topicBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        spannableString.setSpan(new TopicClickableSpan() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View widget) {
                ViewClickTracker.trackClick(widget);
                int i = 54206;
                Class[] argTypes = {View.class};
                if (!PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false,
                        i, argTypes, Void.TYPE).isSupported) {
                    if (enableClick) {
                        TopicDetailActivity.start(context, topicFormatStr);
                    }
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                int i = 54207;
                Class[] argTypes = {TextPaint.class};
                if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                        i, argTypes, Void.TYPE).isSupported) {
                    ds.setUnderlineText(false);
                }
            }
        }, 0, topicBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * With includeTopic true the limit is 22; otherwise it is 20.
     */
    public static int getTopicTextMaxCount(boolean includeTopic) {
        return includeTopic ? MAX_TOPIC_TEXT_COUNT : MAX_TOPIC_TEXT_COUNT_ENCLUDE_NUMBER_SIGN;
    }


    /**
     * True when source ends with any of five decoded strings; trimSpannable uses it to peel
     * characters off the end. Empty or null input gives false.
     */
    private static boolean hasEndSpecialText(String source) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54164;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }

        if (TextUtils.isEmpty(source)) {
            return false;
        }
        return source.endsWith(Util.d(""))
                || source.endsWith(Util.d(""))
                || source.endsWith(Util.d(""))
                || source.endsWith(Util.d(""))
                || source.endsWith(Util.d(""));
    }

    /**
     * Start-side twin of hasEndSpecialText, used by trimSpannable for the leading characters.
     */
    private static boolean hasStartSpecialText(String source) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54163;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(source)) {
            return false;
        }
        return source.startsWith(Util.d(""))
                || source.startsWith(Util.d(""))
                || source.startsWith(Util.d(""))
                || source.startsWith(Util.d(""))
                || source.startsWith(Util.d(""));
    }

    /**
     * Writes a source line into view only when the feed has a non-empty tag source. Without
     * sourceTagName it formats source_no_time with the source; otherwise it formats source with
     * the tag name, then the source. Returns whether text was set; otherwise the view is left
     * untouched.
     */
    public static boolean hookSourceByTag(TextView view, FeedEntity feedEntity, String sourceTagName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view, feedEntity, sourceTagName}, null, changeQuickRedirect, true, 54193, new Class[]{TextView.class, FeedEntity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (null != view && null != feedEntity) {
            String source = feedEntity.getTagSource();
            if (!TextUtils.isEmpty(source)) {
                if (TextUtils.isEmpty(sourceTagName)) {
                    view.setText(String.format(view.getContext().getString(R.string.source_no_time), source));
                } else {
                    view.setText(String.format(view.getContext().getString(R.string.source), sourceTagName, source));
                }
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是 emoji 表情
     */
    public static boolean isEmoji(char codePoint) {
        // Returns true for a char outside the listed ranges. A char holds at most 0xFFFF, so the
        // last range cannot match; the values that return true are control characters other than
        // tab, line feed and carriage return, the surrogate halves 0xD800 to 0xDFFF, and 0xFFFE
        // and 0xFFFF. Example: 'A' gives false and 0xD83D gives true.
        return !((codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    /*
     * 是否是长图
     * */
    public static boolean isLongImage(Context context, int width, int height) {
        // Long means wider than twice the height: 1200x500 counts as long, 1000x500 does not. The
        // context is not consulted.
        return width > 2 * height ? true : false;
    }

    /**
     * Scans each topic match for EMPTY_PATTERN matches inside the topic string. It returns true at
     * the first topic where such a match starts at start + 1 or ends at end - 1 of the outer
     * match. Empty input, no such topic, or any exception, which is printed, gives false.
     */
    public static boolean isTopicHasEmptyContent(String content) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54194;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            if (!TextUtils.isEmpty(content)) {
                Matcher matcher = TOPIC_PATTERN.matcher(content);
                while (matcher.find()) {
                    String contentTopic = matcher.group();
                    Matcher matcherEmpty = FeedContentUtil.EMPTY_PATTERN.matcher(contentTopic);
                    int start = matcher.start();
                    int end = matcher.end();

                    boolean headEmpty = false;
                    boolean lastEmpty = false;

                    while (matcherEmpty.find()) {
                        if (matcherEmpty.start() == start + 1) {
                            headEmpty = true;
                        } else if (matcherEmpty.end() == (end - 1)) {
                            lastEmpty = true;
                        }
                    }

                    if (headEmpty || lastEmpty) {
                        return true;
                    }
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only for a non-empty name longer than 22 characters; exactly 22 passes.
     */
    public static boolean isTopicTextOverSize(String topicName) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54200;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicName}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(topicName)) {
            return false;
        }
        return topicName.length() > MAX_TOPIC_TEXT_COUNT ? true : false;
    }

    //是否为有效日志单元
    //原则：
    //1.是否可见
    //2.是否过于高大
    public static boolean isVailLogUnit(View view) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {View.class};
        int i = 54197;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, i,
                argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean ret;
        if (view == null) {
            ret = false;
        } else {
            Rect rect;
            rect = new Rect();
            view.getGlobalVisibleRect(rect);
            int height = view.getMeasuredHeight();
            int windowHeight = DisplayUtil.getWindowHeight(ContextProvider.getGlobalContext());
            // The visible rect is clamped to the window height, so any part above the top or below
            // the bottom of the window is ignored.
            int visibleTop = Math.max(0, Math.min(rect.top, windowHeight));
            int visibleBottom = Math.max(0, Math.min(rect.bottom, windowHeight));
            // A view counts when its measured height is positive and at most 1.5 times its visible
            // height. With 400px visible, heights up to 600 pass, so a 700px view partly scrolled
            // off fails.
            ret = height > 0 && height <= (visibleBottom - visibleTop) * 3 / 2;
        }
        return ret;
    }

    /**
     * Horizontal twin of isVailLogUnit: the measured width must be positive and at most 1.5 times
     * the visible width from getGlobalVisibleRect. Example: 300px visible allows widths up to 450.
     */
    public static boolean isValidHorizontalLogUnit(View view) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {View.class};
        int i = 54198;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (view == null) {
            return false;
        }
        Rect rect;
        rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int width = view.getMeasuredWidth();
        return width > 0 && width <= (rect.right - rect.left) * 3 / 2;
    }

    /**
     * Like isVailLogUnit but without clamping to the window, and a view with no visible part fails
     * at once. Example: 200px visible allows heights up to 300.
     */
    public static boolean isValidInsideLogUnit(View view) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {View.class};
        int i = 54199;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true,
                i, argTypes, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (view == null) {
            return false;
        }
        Rect rect;
        rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int height = view.getMeasuredHeight();

        return height > 0 && height <= (rect.bottom - rect.top) * 3 / 2;
    }

    /**
     * Opens the full-screen viewer for one media item. It builds a single YixinImage, takes the
     * view's global rect from the media SDK's transition helper, and fills the shared
     * ImageViewerParamSetter before starting FeedImageViewerActivity.
     */
    public static void readSingleImage(Context context, FeedEntity feedEntity, Media media, View topView) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {Context.class, FeedEntity.class, Media.class, View.class};
        int i = 54184;
        if (PatchProxy.proxy(new Object[]{context, feedEntity, media, topView}, null, changeQuickRedirect, true, i,
                argTypes, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<YixinImage> yixinImages = new ArrayList<>();
        YixinImage.Builder builder = YixinImage.Builder.newBuilder();
        builder.setPath(media.url).setMimeType(media.mimeType).setWidth(media.width).setHeight(media.height);
        yixinImages.add(builder.build());
        ArrayList<Rect> rects = new ArrayList<>(1);
        Rect singleViewRect = Sdks.serviceMediaSdk.imagePicker().transitionHelper()
                .getSingleViewRectGlobal(topView);
        rects.add(singleViewRect);
        ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
        // The setter is a shared instance, so reset() must come before the new values; calling it
        // after them would let reset discard them.
        setter.reset();
        setter.setYixinImages(yixinImages).setRects(rects).setFeedEntity(feedEntity);
        FeedImageViewerActivity.start(context, null, setter);
    }

    /**
     * Removes every match of a decoded pattern from the topic name; null or empty names are
     * returned as they are.
     */
    public static String removeXyqGameColor(String topicName) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54203;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topicName}, null, changeQuickRedirect, true,
                i, argTypes, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (topicName == null || topicName.isEmpty()) {
            return topicName;
        }
        return topicName.replaceAll(Util.d(""), "");
    }

    /**
     * Wraps each CC_VIDEO_PATTERN match in two decoded strings, copying the text before each match
     * unchanged. Example: for text "a" followed by a match V, the output is "a", the opener, V,
     * then the closer.
     */
    public static String replaceCCVideoUrl(String content) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54183;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true,
                i, argTypes, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        Matcher m = CC_VIDEO_PATTERN.matcher(content);
        StringBuffer sb = new StringBuffer();
        int start;
        int lastStart = 0;
        while (m.find()) {
            String sub = m.group();
            start = m.start();

            if (start > lastStart) {
                String unknownTag = content.substring(lastStart, start);
                sb.append(unknownTag);
            }
            sb.append(Util.d(""));
            sb.append(sub);
            sb.append(Util.d(""));
            lastStart = m.end();
        }

        if (lastStart == 0) {
            // 没有匹配到视频
            sb.append(content);
        }
        return sb.toString();
    }

    /**
     * Replaces every TAG_TYPE_PATTERN match with a plain label: one decoded type becomes the voice
     * label, another the picture label, and any other tag is left as it was. content must be
     * non-null, since StringBuilder rejects null.
     */
    public static String replacePicAndAudioTagWithPureText(String content) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{content}, null, changeQuickRedirect, true, 54161, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder ret = new StringBuilder(content);
        Matcher m = TAG_TYPE_PATTERN.matcher(ret);
        String sub;
        int pos = 0;
        int start, end;
        while (m.find(pos)) {
            sub = m.group();

            start = m.start();
            end = m.end();

            Matcher typeMatcher = TAG_TYPE_TYPE_PATTERN.matcher(sub);
            String attrTypes = typeMatcher.find() ? typeMatcher.group(1) : null;
            if (TextUtils.equals(attrTypes, Util.d(""))) {
                sub = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__voice_);
            } else if (TextUtils.equals(attrTypes, Util.d(""))) {
                sub = ContextProvider.getGlobalContext().getString(R.string.main_feed_content_util__picture_);
            }

            ret.replace(start, end, sub);
            // pos moves past the replacement, so a kept tag is not matched again and the loop
            // ends. Example: a 30-character tag at index 5 replaced by a 4-character label resumes
            // the search at 9.
            pos = start + sub.length();
            // 重置
            m = TAG_TYPE_PATTERN.matcher(ret);
        }

        return ret.toString();
    }

    /**
     * Empty or null text is returned as is; any other text is passed to the feed SDK's compat
     * helper.
     */
    public static String replaceTagTypeWithOriginalValue(String text, boolean tagNotClickable) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class, Boolean.TYPE};
        int i = 54167;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text, new Byte(tagNotClickable ? (byte) 1 : 0)}, null, changeQuickRedirect, true,
                i, argTypes, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return Sdks.serviceFeedSdk.feedCompatUtil().replaceTagTypeWithOriginalValue(text, tagNotClickable);
    }

    /**
     * Drops one leading and one trailing '#' when present: "#abc#" and "abc#" both give "abc".
     * "##" gives "", and a lone "#" also gives "" because the end check needs a character left
     * after the start.
     */
    public static String trimHash(String topic) {
        ChangeQuickRedirect changeQuickRedirect = FeedContentUtil.changeQuickRedirect;
        Class[] argTypes = {String.class};
        int i = 54202;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{topic}, null, changeQuickRedirect, true,
                i, argTypes, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (topic == null || topic.isEmpty()) {
            return topic;
        }
        int len = topic.length();
        int st = 0;

        if (topic.charAt(st) == '#') {
            st++;
        }
        if (len > st && topic.charAt(len - 1) == '#') {
            len--;
        }
        topic = (st > 0 || len < topic.length()) ? topic.substring(st, len) : topic;
        return topic;
    }

    /**
     * Peels characters off both ends while the text starts or ends with one of the decoded special
     * strings, one character per step. It then deletes the same counts from the builder itself, so
     * spans on the kept text remain.
     */
    private static SpannableStringBuilder trimSpannable(SpannableStringBuilder ssb) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ssb}, null, changeQuickRedirect, true, 54162, new Class[]{SpannableStringBuilder.class}, SpannableStringBuilder.class);
        if (result.isSupported) {
            return (SpannableStringBuilder) result.result;
        }
        if (TextUtils.isEmpty(ssb)) {
            return ssb;
        }

        String source = ssb.toString();

        int startCount = 0;
        while (hasStartSpecialText(source)) {
            source = source.substring(1);
            startCount = startCount + 1;
        }

        int endCount = 0;
        while (hasEndSpecialText(source)) {
            source = source.substring(0, source.length() - 1);
            endCount = endCount + 1;
        }
        // The second delete reads ssb.length() after the first delete has run, so endCount is
        // measured from the shortened text. Example: length 10 with 2 leading and 1 trailing
        // characters ends at length 7.
        ssb = ssb.delete(0, startCount).delete(ssb.length() - endCount, ssb.length());
        return ssb;
    }

    /**
     * Click span for a comment's rich attachment; it keeps Context and the outer listener wrapped
     * in SoftObject. setOuterClickListener must run before any click, because onClick reads
     * clickListenerObj; both builders in this class call it.
     */
    public static class CommentRichClickableSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        @ColorRes
        private final int textColorId;
        private final CommentRich commentRich;
        private final SoftObject<Context> contextObj;
        private SoftObject<View.OnClickListener> clickListenerObj;


        public CommentRichClickableSpan(Context context, CommentRich commentRich, @ColorRes int textColorId) {
            this.commentRich = commentRich;
            this.textColorId = textColorId;
            this.contextObj = new SoftObject<>(context);
        }

        @Override
        public void onClick(View widget) {
            ViewClickTracker.trackClick(widget);
            ChangeQuickRedirect changeQuickRedirect = CommentRichClickableSpan.changeQuickRedirect;
            int i = 54209;
            Class[] argTypes = {View.class};
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false,
                    i, argTypes, Void.TYPE).isSupported) {
                return;
            }
            // When there is no URL, there is no preview and no outer-listener call.
            if (commentRich == null || TextUtils.isEmpty(commentRich.url)) {
                return;
            }
            Context context = contextObj.get();
            // Emotions open the IM SDK's emoji preview with the sticker attachment; other
            // attachments open the remote image viewer with the stored size and MIME type.
            if (commentRich.isEmotion()) {
                Sdks.serviceIMSdk.ui().startEmojiPreviewActivity(
                        context, commentRich.getStickerAttachment(),
                        false, true);
            } else {

                YixinImage yxImage = YixinImage.Builder.newBuilder()
                        .setPath(commentRich.url).setMimeType(commentRich.mimeType)
                        .setWidth(commentRich.width)
                        .setHeight(commentRich.height).build();
                ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
                setter.reset();
                setter.setYixinImage(yxImage);
                // scanForActivity looks for the Activity behind the stored context before the
                // preview starts.
                RemoteImagePreviewActivity.start(ActivityUtils.scanForActivity(context), setter, null, null);
            }

            View.OnClickListener clickListener = clickListenerObj.get();
            // The outer listener runs after the preview has been started and receives a null view.
            if (clickListener != null) {
                clickListener.onClick(null);
            }

        }

        public void setOuterClickListener(View.OnClickListener listener) {
            ChangeQuickRedirect changeQuickRedirect = CommentRichClickableSpan.changeQuickRedirect;
            int i = 54208;
            Class[] argTypes = {View.OnClickListener.class};
            if (!PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false,
                    i, argTypes, Void.TYPE).isSupported) {
                this.clickListenerObj = new SoftObject<>(listener);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ChangeQuickRedirect changeQuickRedirect = CommentRichClickableSpan.changeQuickRedirect;
            int i = 54210;
            Class[] argTypes = {TextPaint.class};
            if (!PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false,
                    i, argTypes, Void.TYPE).isSupported) {
                Context context = contextObj.get();
                // If the context is gone, the paint keeps its defaults, underline included.
                if (context != null) {
                    ds.setColor(SkinUtils.getColor(context, textColorId));
                    ds.setUnderlineText(false);
                }
            }
        }
    }

    /**
     * Click span whose action is selected by the low 16 bits of mask.type: topic, mention, image,
     * URL or mini-program handling for content. The text color is resolved once in the constructor
     * and reused in updateDrawState; Context and Fragment are held through SoftObject.
     */
    public static class ContentClickSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        String content;
        Mask mask;
        int color;
        FeedEntity feedEntity;
        private final SoftObject<Context> contextObj;
        private final SoftObject<Fragment> fragmentObj;

        public ContentClickSpan(Fragment fragment, Context context, String content, Mask mask, @ColorRes int colorID, FeedEntity feedEntity) {
            contextObj = new SoftObject<>(context);
            fragmentObj = new SoftObject<>(fragment);
            this.content = content;
            this.mask = mask;
            this . color = SkinUtils.getColor(context, colorID);
            this . feedEntity = feedEntity;
        }

        private void logTopicClick(String topic) {
            ChangeQuickRedirect changeQuickRedirect = ContentClickSpan.changeQuickRedirect;
            int i = 54211;
            Class[] argTypes = {String.class};
            if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, i, argTypes, Void.TYPE).isSupported) {
                return;
            }
            String feedId = "";
            String feedType = "";
            if (null != feedEntity) {
                feedId = feedEntity.getId();
                feedType = String.valueOf(feedEntity.getType());
            }

            if (TextUtils.isEmpty(topic)) {
                topic = "";
            }
            // A missing feed gives an empty id and type; a null topic is logged as empty.
            FeedLogger.clk_feed_topic_tag(feedId, feedType, topic);
        }

        private void logUrlClick(String url) {
            ChangeQuickRedirect changeQuickRedirect = ContentClickSpan.changeQuickRedirect;
            int i = 54212;
            Class[] argTypes = {String.class};
            if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, i, argTypes, Void.TYPE).isSupported) {
                return;
            }
            GameCircleLogHelper.clk_into_community_level_5(url, contextObj.get());
        }

        @Override
        public void onClick(View widget) {
            ViewClickTracker.trackClick(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 54213, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Type bits above 0xffff are ignored, and a type of 0, as from createNoMask, matches
            // no case below.
            int maskType = mask.type & DEFAULT_MASK_TYPE;
            if (TextUtils.isEmpty(content)) return;
            Context context = contextObj.get();
            Fragment fragment = fragmentObj.get();
            switch (maskType) {
                case TOPIC_TYPE:
                    Object extras = mask.extras;
                    // A String in extras is a topic name from createTopicMask; the topic opens and
                    // is logged only when content differs from it.
                    if (extras != null && extras instanceof String) {
                        String topicName = (String) extras;
                        boolean enable = !TextUtils.equals(content, topicName);
                        if (enable) {
                            TopicDetailActivity.start(context, content);
                            logTopicClick(content);
                        }
                    } else {
                        TopicDetailActivity.start(context, content);
                        logTopicClick(content);
                    }
                    break;
                case AT_TYPE:
                    HomePageActivity.startNick(fragment, context, content, feedEntity);
                    break;
                case PRIVILEGE_EMOTICON_TYPE:
                case IMAGE_TYPE:
                    YixinImage.Builder ivBuilder = YixinImage.Builder.newBuilder();
                    ivBuilder.setPath(content);
                    // A content ending in one decoded suffix gets a decoded MIME type; otherwise
                    // the viewer receives no MIME type.
                    if (!TextUtils.isEmpty(content) && content.endsWith(Util.d(""))) {
                        ivBuilder.setMimeType(Util.d(""));
                    }
                    extras = mask.extras;
                    // Width and height come from the Pair that getGlContent stores in extras; any
                    // other extras leave the size unset.
                    if (extras instanceof Pair) {
                        Pair<Integer, Integer> wd = (Pair<Integer, Integer>) extras;
                        ivBuilder.setWidth(wd.first);
                        ivBuilder.setHeight(wd.second);
                    }
                    ImageViewerParamSetter setter = ImageViewerParamSetter.getInstance();
                    setter.reset();
                    // Privilege emoticons follow the same image path but hide the download button.
                    if (maskType == PRIVILEGE_EMOTICON_TYPE) {
                        setter.setHideDownloadIcon(true);
                    }
                    setter.setYixinImage(ivBuilder.build());
                    RemoteImagePreviewActivity.start(context, setter, null, null);
                    break;
                case URL_TYPE:
                    // URL and mini-program handling need a live Context and do nothing once it has
                    // been released.
                    if (context != null) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(fragment, context, content, null);
                        logUrlClick(content);
                    }
                    break;
                case MINI_PROGRAM_TYPE:
                    if (context != null) {
                        kotlin.Pair<String, String> namePair = Sdks.serviceShareSdk.getMiniProgramLauncher().findMiniProgramNamePair(context, null, null, content);
                        String appId = namePair.getFirst();
                        String path = namePair.getSecond();
                        // The mini-program is launched only when the confirm dialog reports a
                        // positive choice. The click is logged either way, and the dialog's
                        // exposure is logged right after showConfirmDialog is called.
                        Sdks.serviceShareSdk.getMiniProgramLauncher().showConfirmDialog(context, appId, (l, r) -> {
                            if (l) {
                                Sdks.serviceShareSdk.getMiniProgramLauncher().launchMiniProgram(context, content);
                            }
                            Sdks.serviceShareSdk.getMiniProgramLauncher().logClkConfirmDialog(context, appId, path, null, l);
                            return null;
                        });
                        Sdks.serviceShareSdk.getMiniProgramLauncher().logExpConfirmDialog(context, appId, path, null);
                    }
                    break;
            }

        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ChangeQuickRedirect changeQuickRedirect = ContentClickSpan.changeQuickRedirect;
            int i = 54214;
            Class[] argTypes = {TextPaint.class};
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, i, argTypes, Void.TYPE).isSupported) {
                return;
            }
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Carrier for the click type: type holds bits from the type constants, and extras holds an
     * optional topic name or a width and height Pair. Example:
     * createDefaultMask().copy().makeType(TOPIC_TYPE) leaves 0x02, while
     * createNoMask().copy().makeType(TOPIC_TYPE) leaves 0.
     */
    public static class Mask {
        public static ChangeQuickRedirect changeQuickRedirect;
        int type;
        Object extras;

        public Mask() {
            this(0);
        }

        public Mask(int type) {
            this(type, null);
        }

        public Mask(int type, Object obj) {
            this.type = type;
            this.extras = obj;
        }

        /**
         * The copy is shallow: extras is shared with the original.
         */
        public Mask copy() {
            ChangeQuickRedirect changeQuickRedirect = Mask.changeQuickRedirect;
            int i = 54216;
            Class[] argTypes = new Class[0];
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, i, argTypes, Mask.class);
            if (result.isSupported) {
                return (Mask) result.result;
            }
            return new Mask(type, extras);
        }

        /**
         * ANDs rather than sets, so it can only narrow: 0xffff & 0x04 gives 0x04, but 0x01 & 0x04
         * gives 0. It changes this mask and returns it, which is why callers copy first.
         */
        public Mask makeType(int new_type) {
            this.type &= new_type;
            return this;
        }
    }

    /**
     * Abstract base for the topic click spans built in getTopicSpannable; it adds nothing to
     * ClickableSpan.
     */
    public static abstract class TopicClickableSpan extends ClickableSpan {
    }

    /**
     * Foreground color span that also carries the raw tag it replaced; getGlContent sets it when
     * media tags are not clickable.
     */
    public static class TagSpan extends ForegroundColorSpan {
        public String tagStr;

        public TagSpan(@ColorInt int color, String tagStr) {
            super(color);
            this.tagStr = tagStr;
        }
    }
}
