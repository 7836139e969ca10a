/*
 * Renders emotion tags as inline images in Android text views and edit boxes, and keeps the
 * recent-emotion list. Tags are either inserted at the cursor or found with EmojiUtil patterns.
 * EmojiUtil turns each tag into a drawable, which is sized to 16dp and attached over the tag's
 * characters as a CenteredImageSpan (still image) or a GifImageSpan (animated). Two static LRU
 * caches are shared by every rendering call: one holds first-frame bitmaps keyed by GIF path, the
 * other holds animated GifDrawables grouped by the whole content string. Recent emotions are read
 * from and written to the current category held by StickerManagerNew.
 */
package com.netease.gl.emoji.util;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;
import android.util.Pair;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.view.CenteredImageSpan;
import com.netease.gl.emoji.view.GifImageSpan;
import pl.droidsonroids.gif.GifDrawable;
import com.netease.share.sticker.model.EmojiUtil;
import com.netease.share.sticker.model.EmoticonBean;
import com.netease.share.sticker.model.v2.CategoryDataNew;
import com.netease.share.sticker.model.v2.StickerManagerNew;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmotionUtil {
    private static final String TAG = "EmotionUtil";
    /**
     * Default ceiling on the number of matched tags for which GIFs stay animated. It also sizes
     * each per-content GIF cache as 20 + 30 = 50 entries.
     */
    private static final int MAX_GIF_LIMIT_COUNT = 20;
    /**
     * Passed to PatchProxy.proxy at the start of every method here. When the proxy result reports
     * isSupported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outer key is the full content string (at most 8 strings). Each value maps GIF paths to the
     * animated GifDrawables used for that content, so rendering the same text again reuses the
     * same drawables. Both levels count entries, not bytes.
     */
    private static LruCache<String, LruCache<String, GifDrawable>> sContentGifsCache = new LruCache<>(8);
    /**
     * First-frame still images keyed by GIF path, at most 16 entries. A cached drawable is shared
     * by every span showing that GIF, and its bounds are set again before each use.
     */
    private static LruCache<String, Drawable> sDrawableLruCache = new LruCache<>(16);

    /**
     * Inserts the tag at the cursor and shows it as a 16dp still image. Nothing is inserted when
     * the StringUtil.counterChars total of the current text plus the tag exceeds maxLength. For
     * example, maxLength 10 with counts of 8 and 3 gives 11, so the method returns without
     * inserting. Type 3 resolves drawables from set 8, and any other type uses the two-argument
     * EmojiUtil.getDrawable.
     */
    public static void addEmotionToEditText(Context context, String tag, int type, EditText editText, int maxLength) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, new Integer(type), editText, new Integer(maxLength)}, null, changeQuickRedirect, true, 72885, new Class[]{Context.class, String.class, Integer.TYPE, EditText.class, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A null context, tag or edit box also ends the call before anything is inserted. Text
        // with no Editable is counted as an empty string.
        if (context == null || tag == null || editText == null || StringUtil.counterChars(editText.getText() != null ? editText.getText().toString() : "") + StringUtil.counterChars(tag) > maxLength) {
            return;
        }

        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        // The tag is inserted first, so the indices below refer to the text after insertion, where
        // the tag begins at index.
        editable.insert(index, tag);

        try {
            int start = index;
            // This reads the first character of the inserted tag. If it equals the marker from
            // Util.d, the image span starts one character later, leaving that character outside
            // the span.
            String s = editable.subSequence(index, index + 1).toString();
            if (Util.d("").equals(s)) {
                start = index + 1;
            }
            // The end is clamped to the text length. Example: index 5 with the marker gives start
            // 6; a tag of length 4 gives 10, but text of length 9 makes end 9.
            int end = Math.min(start + tag.length(), editable.length());
            // The span is applied to a copy, which then replaces the edit box's whole text.
            SpannableString spannableString = new SpannableString(editText.getText());
            Drawable drawable = type == 3 ? EmojiUtil.getDrawable(context, tag, 8) : EmojiUtil.getDrawable(context, tag);
            if (drawable != null) {
                if (drawable instanceof GifDrawable) {
                    // A GIF is flattened to its current frame, so the edit box never shows
                    // animation.
                    drawable = new BitmapDrawable(context.getResources(), ((GifDrawable) drawable).getCurrentFrame());
                }
                drawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                CenteredImageSpan span = new CenteredImageSpan(drawable);
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //显示图片
                editText.setText(spannableString);
            }
            //把光标移到插入的表情之后
            editText.setSelection(end);
        } catch (IndexOutOfBoundsException e) {
            // Index errors are printed and swallowed, leaving whatever insertion already happened
            // in place.
            e.printStackTrace();
        }
    }

    /**
     * Uses type 1, so the drawable comes from the two-argument EmojiUtil.getDrawable.
     */
    public static void addEmotionToEditText(Context context, String tag, EditText editText, int maxLength) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, editText, new Integer(maxLength)}, null, changeQuickRedirect, true, 72884, new Class[]{Context.class, String.class, EditText.class, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        addEmotionToEditText(context, tag, 1, editText, maxLength);
    }

    public static void addEmotionToEditTextCustomDrawable(Context context, String tag, EditText editText, int maxLength, Drawable mCoolEncryDrawable) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, tag, editText, new Integer(maxLength), mCoolEncryDrawable}, null, changeQuickRedirect, true, 72886, new Class[]{Context.class, String.class, EditText.class, Integer.TYPE, Drawable.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (context == null || tag == null || editText == null || StringUtil.counterChars(editText.getText() != null ? editText.getText().toString() : "") + StringUtil.counterChars(tag) > maxLength) {
            return;
        }
        int index = editText.getSelectionStart();
        Editable editable = editText.getText();
        editable.insert(index, tag);
        int start = index;
        String s = editable.subSequence(index, index + 1).toString();
        if (Util.d("").equals(s)) {
            start = index + 1;
        }
        int end = Math.min(start + tag.length(), editable.length());
        SpannableString spannableString = new SpannableString(editText.getText());
        try {
            if (mCoolEncryDrawable != null) {
                if (mCoolEncryDrawable instanceof GifDrawable) {
                    // A GIF is replaced by a bitmap of its current frame before the bounds are
                    // set, just like the looked-up drawable in the typed insert.
                    mCoolEncryDrawable = new BitmapDrawable(context.getResources(), ((GifDrawable) mCoolEncryDrawable).getCurrentFrame());
                }
                mCoolEncryDrawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                CenteredImageSpan span = new CenteredImageSpan(mCoolEncryDrawable);
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //显示图片
                editText.setText(spannableString);
            }
            //把光标移到插入的表情之后
            editText.setSelection(end);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除光标前的表情标签，没有则删除一个字符
     */
    public static void deleteEmotionOrText(EditText editText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{editText}, null, changeQuickRedirect, true, 72887, new Class[]{EditText.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // A null edit box is ignored. With the cursor at 0 there is nothing before it to delete.
        if (editText != null) {
            Editable editable = editText.getText();
            int index = editText.getSelectionStart();

            if (index == 0){
                return;
            }

            // Only the text before the cursor is searched, so a tag after the cursor is never
            // touched.
            String tmpStr = editable.subSequence(0, index).toString();

            // The substring from the last marker up to the cursor must be a complete tag by
            // itself. If any character follows the tag before the cursor, the check fails and the
            // code falls through to the next check.
            int indexStart = tmpStr.lastIndexOf(Util.d(""));
            if (indexStart >= 0){
                String tmpSubStr = tmpStr.substring(indexStart);
                if (EmojiUtil.isEmotionTag(tmpSubStr)) {
                    // The whole tag is removed in one step, so no partial tag is left behind.
                    editable.delete(indexStart, index);
                    return;
                }
            }

            indexStart = tmpStr.lastIndexOf(Util.d(""));
            if (indexStart >= 0){
                String tmpSubStr = tmpStr.substring(indexStart);
                if (EmojiUtil.isEmotionTag(tmpSubStr)) {
                    editable.delete(indexStart, index);
                    return;
                }
            }

            // The last check applies a regex to the same tail. matches() requires the entire tail
            // to fit the pattern, not just a prefix.
            indexStart = tmpStr.lastIndexOf(Util.d(""));
            if (indexStart >= 0){
                String tmpSubStr = tmpStr.substring(indexStart);
                Pattern pattern = Pattern.compile(Util.d(""));
                Matcher matcher = pattern.matcher(tmpSubStr);
                if(matcher.matches()){
                    editable.delete(indexStart, index);
                    return;
                }
            }

            // When no check matched, exactly one character before the cursor is removed. For
            // example, "abc" with the cursor at 3 becomes "ab".
            editable.delete(index-1,index);
        }
    }

    /**
     * Builds a new list of eight (type, index) pairs on each call, in a fixed order. The music
     * list uses type 3 only, and the other list uses type 2 only. The pairs use the same encoding
     * that getRecentEmotions turns into beans.
     */
    public static List<Pair<Integer,Integer>> getDefaultRecentEmotion(boolean isMusic){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isMusic ? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 72893, new Class[]{Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List<Pair<Integer, Integer>>) proxyResult.result;
        }
        List<Pair<Integer,Integer>> defaultEmotionsNormal = new ArrayList<>();
        if (isMusic){
            defaultEmotionsNormal.add(new Pair<>(3, 28));
            defaultEmotionsNormal.add(new Pair<>(3, 91));
            defaultEmotionsNormal.add(new Pair<>(3, 88));
            defaultEmotionsNormal.add(new Pair<>(3, 21));

            defaultEmotionsNormal.add(new Pair<>(3, 65));
            defaultEmotionsNormal.add(new Pair<>(3, 79));
            defaultEmotionsNormal.add(new Pair<>(3, 54));
            defaultEmotionsNormal.add(new Pair<>(3, 2));
        }else {
            defaultEmotionsNormal.add(new Pair<>(2, 2));
            defaultEmotionsNormal.add(new Pair<>(2, 3));
            defaultEmotionsNormal.add(new Pair<>(2, 5));
            defaultEmotionsNormal.add(new Pair<>(2, 4));
            defaultEmotionsNormal.add(new Pair<>(2, 12));
            defaultEmotionsNormal.add(new Pair<>(2, 58));
            defaultEmotionsNormal.add(new Pair<>(2, 46));
            defaultEmotionsNormal.add(new Pair<>(2, 10));
        }
        return defaultEmotionsNormal;
    }

    /**
     * Converts the current category's recent (type, index) pairs into EmoticonBeans. With no
     * current category the result is empty. Any exception stops the loop and returns the beans
     * built so far.
     */
    public static List<EmoticonBean> getRecentEmotions(Context context,boolean isMusic){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Byte(isMusic ? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 72894, new Class[]{Context.class, Boolean.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List<EmoticonBean>) proxyResult.result;
        }
        List<EmoticonBean> recentList = new ArrayList<>();
        try {
            CategoryDataNew currentCategory = StickerManagerNew.getInstance().getCurrentCategory();
            if (currentCategory != null) {
                List<Pair<Integer,Integer>> recentEmoticon = currentCategory.getRecentEmoticon(isMusic);
                // With fewer than 8 recent entries, all eight defaults are appended without
                // removing duplicates. For example, 3 recent entries give 11 beans, and a default
                // already among the recents appears twice.
                if (recentEmoticon.size() < 8){
                    recentEmoticon.addAll(getDefaultRecentEmotion(isMusic));
                }
                for (Pair<Integer,Integer> pair : recentEmoticon){
                    EmoticonBean emoticonBean = new EmoticonBean();
                    emoticonBean.type = pair.first;
                    emoticonBean.index = pair.second;
                    // Type 2 fills only text. Type 1 fills text and drawable. Type 3 reads both
                    // from set 8, matching how the typed insert resolves type 3. Any other type
                    // yields a bean carrying only its type and index.
                    if (pair.first == 2) {
                        emoticonBean.text = EmojiUtil.getDisplayEmojiTextNoDel(context, pair.second);
                    } else if (pair.first == 1) {
                        emoticonBean.text = EmojiUtil.getDisplayText(pair.second);
                        emoticonBean.drawable = EmojiUtil.getDisplayDrawable(context, pair.second);
                    } else if(pair.first == 3){
                        emoticonBean.text = EmojiUtil.getDisplayText(8, pair.second);
                        emoticonBean.drawable = EmojiUtil.getDisplayDrawable(context, 8, pair.second);
                    }
                    recentList.add(emoticonBean);
                }
            }
        }catch (Exception ignore){
        }
        return recentList;
    }

    /**
     * Adds spans for one pattern's matches to a builder shared with other calls. The two-parameter
     * setTextWithEmotion calls it once per pattern. The first call may store a new GIF group under
     * the content string, and the second call then finds that group and adds its GIFs to it.
     * Whether GIFs animate was already decided by the caller's combined count.
     */
    private static void setTextEmotion(TextView textView, CharSequence content, SpannableStringBuilder spannableString, EmotionParameter parameter, Matcher matcher, boolean limitGif) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, content, spannableString, parameter, matcher, new Byte(limitGif ? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 72888, new Class[]{TextView.class, CharSequence.class, SpannableStringBuilder.class, EmotionParameter.class, Matcher.class, Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        LruCache<String, GifDrawable> gifsCache = null;
        Context context = textView.getContext();
        // Each tag is handled independently. A tag whose drawable lookup returns null stays as
        // plain text.
        while (matcher.find()) {
            String tag = matcher.group();
            int start = matcher.start();
            Drawable drawable = EmojiUtil.getDrawable(context, tag, parameter.type);
            if (drawable != null) {
                if (drawable instanceof GifDrawable) {
                    String path = EmojiUtil.getGifPath(tag, parameter.type);
                    // GIFs animate only when the count was under the limit and the view is a
                    // FixEmotionTextView. Otherwise they fall back to a cached first-frame image.
                    if (limitGif && textView instanceof FixEmotionTextView) {
                        try {
                            GifDrawable ag;
                            LruCache<String, GifDrawable> gifCache = sContentGifsCache.get(content.toString());
                            // If this content was rendered before, the GifDrawable for a path is
                            // reused, or created and added to that group when missing.
                            if (null != gifCache) {
                                ag = gifCache.get(path);
                                if (ag == null) {
                                    ag = new GifDrawable(path);
                                    gifCache.put(path, ag);
                                }
                            } else {
                                if (null == gifsCache) {
                                    gifsCache = new LruCache(MAX_GIF_LIMIT_COUNT+30);
                                }
                                // For content not yet cached, a new GifDrawable is made for every
                                // match. put replaces any earlier entry for the same path, so only
                                // the last one stays in the group.
                                ag = new GifDrawable(path);
                                gifsCache.put(path, ag);
                            }
                            // With this GIF library, a loop count of 0 loops forever. The speed of
                            // 0.5 plays at half rate.
                            ag.setLoopCount(0);
                            ag.setSpeed(0.5f);
                            ag.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                            GifImageSpan imageSpan = new GifImageSpan(ag);
                            spannableString.setSpan(imageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } catch (Exception e) {
                            // If loading the GIF fails, the error message is logged and this tag
                            // is left as plain text.
                            Log.d(EmotionUtil.class.getSimpleName(), e.getMessage());
                        }
                    } else {
                        Drawable staticDrawable = sDrawableLruCache.get(path);
                        if (null == staticDrawable) {
                            // The first frame is taken from the GifDrawable that EmojiUtil
                            // returned and cached by path. Later texts reuse it without reading a
                            // frame again.
                            staticDrawable = new BitmapDrawable(context.getResources(), ((GifDrawable) drawable).getCurrentFrame());
                            sDrawableLruCache.put(path, staticDrawable);
                        }
                        staticDrawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                        CenteredImageSpan centeredImageSpan = new CenteredImageSpan(staticDrawable);
                        spannableString.setSpan(centeredImageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    drawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                    CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
                    spannableString.setSpan(centeredImageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // The new group is stored only after all matches are done, under the same content string
        // that later calls look up.
        if (null != gifsCache) {
            sContentGifsCache.put(content.toString(), gifsCache);
        }
    }

    /**
     * Uses the parameter from EmotionParameter.create(1, 16) and the default limit of 20.
     */
    public static SpannableStringBuilder  setTextWithEmotion(@NonNull TextView textView, @NonNull CharSequence content){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, content}, null, changeQuickRedirect, true, 72892, new Class[]{TextView.class, CharSequence.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        // Same method as the next overload, which in turn forwards to the four-argument version.
        return setTextWithEmotion(textView, content, EmotionParameter.create(1, 16), MAX_GIF_LIMIT_COUNT);
    }
    public static SpannableStringBuilder  setTextWithEmotion(@NonNull TextView textView, @NonNull CharSequence content, @NonNull EmotionParameter parameter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, content, parameter}, null, changeQuickRedirect, true, 72891, new Class[]{TextView.class, CharSequence.class, EmotionParameter.class}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        return setTextWithEmotion(textView, content, parameter, MAX_GIF_LIMIT_COUNT);
    }

    /**
     * Sets the view's text with emotion spans and returns the same builder. Empty content clears
     * the view and returns null. When EmojiUtil has no pattern for the type, the plain builder is
     * shown and returned.
     */
    public static SpannableStringBuilder setTextWithEmotion(@NonNull TextView textView, @NonNull CharSequence content, @NonNull EmotionParameter parameter, int limitCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, content, parameter, new Integer(limitCount)}, null, changeQuickRedirect, true, 72890, new Class[]{TextView.class, CharSequence.class, EmotionParameter.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        SpannableStringBuilder spannableString = null;
        if(textView != null || parameter != null){

            if (TextUtils.isEmpty(content)) {
                textView.setText(null);
            }else {
                Context context = textView.getContext();
                spannableString = new SpannableStringBuilder(content);
                Pattern pattern = EmojiUtil.getPattern(parameter.type);
                if (pattern == null) {
                    textView.setText(spannableString);
                    return spannableString;
                }
                int count = 0;
                boolean limitGif = false;
                LruCache<String,GifDrawable> gifsCache = null;
                // A first pass only counts matches. find() leaves a matcher exhausted, so a fresh
                // matcher is created for the span pass.
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    count++;
                }
                matcher = pattern.matcher(content);
                // The limit is inclusive. With limitCount 20, text with 20 tags animates its GIFs,
                // while 21 tags shows every GIF as a still frame.
                if (count <= limitCount) {
                    limitGif = true;
                }
                while (matcher.find()) {
                    String tag = matcher.group();
                    int start = matcher.start();
                    Drawable drawable = EmojiUtil.getDrawable(context, tag, parameter.type);
                    if (drawable != null) {
                        if (drawable instanceof GifDrawable) {
                            String path = EmojiUtil.getGifPath(tag, parameter.type);
                            if (limitGif && textView instanceof FixEmotionTextView) {
                                try {
                                    GifDrawable ag;
                                    // The animated-GIF lookup and caching follow the same rules as
                                    // in setTextEmotion, keyed by this content string.
                                    LruCache<String, GifDrawable> gifCache = sContentGifsCache.get(content.toString());
                                    if (null != gifCache) {
                                        ag = gifCache.get(path);
                                        if (ag == null) {
                                            ag = new GifDrawable(path);
                                            gifCache.put(path, ag);
                                        }
                                    } else {
                                        if (null == gifsCache) {
                                            gifsCache = new LruCache(MAX_GIF_LIMIT_COUNT + 30);
                                        }
                                        ag = new GifDrawable(path);
                                        gifsCache.put(path, ag);
                                    }
                                    ag.setLoopCount(0);
                                    ag.setSpeed(0.5f);
                                    ag.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                                    GifImageSpan imageSpan = new GifImageSpan(ag);
                                    spannableString.setSpan(imageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                } catch (Exception e) {
                                    Log.d(EmotionUtil.class.getSimpleName(), e.getMessage());
                                }
                            } else {

                                Drawable staticDrawable = sDrawableLruCache.get(path);
                                if (null == staticDrawable) {
                                    staticDrawable = new BitmapDrawable(context.getResources(), ((GifDrawable) drawable).getCurrentFrame());
                                    sDrawableLruCache.put(path, staticDrawable);
                                }
                                staticDrawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(staticDrawable);
                                spannableString.setSpan(centeredImageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            drawable.setBounds(0, 0, ScreenUtil.dip2px(context, 16.f), ScreenUtil.dip2px(context, 16.f));
                            CenteredImageSpan centeredImageSpan = new CenteredImageSpan(drawable);
                            spannableString.setSpan(centeredImageSpan, start, start + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
                // The content's GIF group is cached before the text is set, so a later render of
                // identical content reuses these drawables.
                if (null != gifsCache) {
                    sContentGifsCache.put(content.toString(), gifsCache);
                }
                textView.setText(spannableString);
            }
        }
        return spannableString;
    }

    /**
     * Renders tags from two patterns into one builder. Both parameters must be non-null and both
     * must have patterns, otherwise the content is shown without spans. When both parameters are
     * non-null but a pattern is missing, the plain builder is returned. When either parameter is
     * null, the method returns null, and empty content also returns null.
     */
    public static SpannableStringBuilder  setTextWithEmotion(@NonNull TextView textView, @NonNull CharSequence content, @NonNull EmotionParameter parameter,@NonNull EmotionParameter secParameter, int limitCount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{textView, content, parameter, secParameter, new Integer(limitCount)}, null, changeQuickRedirect, true, 72889, new Class[]{TextView.class, CharSequence.class, EmotionParameter.class, EmotionParameter.class, Integer.TYPE}, SpannableStringBuilder.class);
        if (proxyResult.isSupported) {
            return (SpannableStringBuilder) proxyResult.result;
        }
        SpannableStringBuilder spannableString = null;
        if(textView != null ){
            if (TextUtils.isEmpty(content)) {
                textView.setText(null);
            }else if (parameter != null && secParameter != null){

                int count = 0;
                boolean limitGif = false;
                spannableString = new SpannableStringBuilder(content);
                Pattern pattern = EmojiUtil.getPattern(parameter.type);
                Pattern secPattern = EmojiUtil.getPattern(secParameter.type);
                if (pattern == null || secPattern == null){
                    textView.setText(spannableString);
                    return spannableString;
                }

                // Matches from both patterns are added into one count. For example, 15 and 6
                // matches give 21, which exceeds a limit of 20, so neither pattern animates.
                Matcher matcher = pattern.matcher(content);
                while (matcher.find()) {
                    count++;
                }

                matcher = secPattern.matcher(content);
                while (matcher.find()) {
                    count++;
                }

                if (count <= limitCount) {
                    limitGif = true;
                }

                // The builder is shown only after both passes, so the view receives the spans from
                // both patterns at once.
                setTextEmotion(textView, content, spannableString, parameter, pattern.matcher(content), limitGif);
                setTextEmotion(textView, content, spannableString, secParameter, secPattern.matcher(content), limitGif);
                textView.setText(spannableString);
            }else {
                textView.setText(content);
            }
        }

        return spannableString;

    }


    /**
     * Records a use of (type, index) in the current category's recent list. With no current
     * category, the call does nothing.
     */
    public static void updateRecentEmotion(int type,int index){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(type), new Integer(index)}, null, changeQuickRedirect, true, 72895, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        if (StickerManagerNew.getInstance().getCurrentCategory() != null){
            StickerManagerNew.getInstance().getCurrentCategory().updateRecentEmoticon(type,index);
        }
    }

}
