/*
 * Turns customer-service answer text that carries inline markup tags into styled, clickable
 * Android spannable text, and reads JSON link-button and quick-ask data out of the same answers.
 * processSpirit and processCSA each copy the input into a SpannableStringBuilder and loop over
 * matches of one combined regex, offering each match to a chain of handlers that each inspect
 * their own capture groups. The first handler that claims the match replaces the whole tag with
 * its inner text, attaches a span, and returns a fresh matcher over the edited text. Styling
 * handlers record overlapping parcelable spans before the edit and re-apply them afterwards, so
 * nested formatting keeps its place. Click spans do not act directly; they post events on the
 * event bus. Most methods first let the PatchProxy redirect take over and return its result when
 * it reports the call as supported.
 */
package com.netease.gl.session.customerservice.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.widget.imageSpan.ClickableUrlImageSpan;
import com.netease.gl.serviceim.business.customerservice.event.AskGMEvent;
import com.netease.gl.serviceim.business.customerservice.event.ShowRemoteImgsEvent;
import com.netease.gl.serviceim.business.customerservice.interfaces.IGMAnswerParser;
import com.netease.gl.serviceim.business.customerservice.model.CSLinkButtonsBean;
import com.netease.gl.serviceim.business.customerservice.model.CSQuickAskBean;
import com.netease.gl.serviceim.business.customerservice.model.GMAnswer;
import com.netease.gl.serviceim.event.GotoWebEvent;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One shared instance, from getInstance, serves every caller; the loop budget in tagCount is
 * instance state that each parse resets.
 */
public class GMAnswerParser implements IGMAnswerParser {

    /**
     * Read from the application context's string resources when the class initializes, so that
     * context must be available before this class is first used. It is used only in
     * processInternalSpirit, as the start of a sequence passed to replaceAll, so it is treated as
     * a regex there.
     */
    public static final String TAG_DEFREPLY = AppProfile.getContext().getString(R.string.service_g_m_answer_parser___default_reply__);

    /**
     * Inner, non-static class so it can read the enclosing parser's blueColorResId; each use
     * supplies its own onClick.
     */
    public abstract class BlueClickableSpan extends ClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context context;

        public BlueClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // When a patch handles drawing, the blue colour and the underline change below are
            // skipped.
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 129015, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            // The colour is resolved on every draw from the context given at construction, so that
            // context has to stay usable for as long as the span is shown.
            ds.setColor(ContextCompat.getColor(context, blueColorResId));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Link span that shows one remote image: a click posts a ShowRemoteImgsEvent whose list holds
     * only this span's url.
     */
    public class ShowImageSpan extends BlueClickableSpan {
        public static ChangeQuickRedirect changeQuickRedirect;

        private String url;

        public ShowImageSpan(Context context, String url) {
            super(context);
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Click tracking runs before the patch check, so a click is tracked even when a patch
            // replaces the rest of the handler.
            ViewClickTracker.trackClick(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129016, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            ArrayList<String> preImgs = new ArrayList<>();
            preImgs.add(url);
            EventbusUtil.post(new ShowRemoteImgsEvent(preImgs));
        }
    }

    /**
     * Colour is resolved once, at construction, from the given context and the enclosing parser's
     * redColorResId.
     */
    public class RedColorSpan extends ForegroundColorSpan {

        public RedColorSpan(Context context) {
            super(ContextCompat.getColor(context, redColorResId));
        }
    }

    /**
     * Keeps ClickableUrlImageSpan's handling of the url, but a click asks the stored question
     * through an AskGMEvent instead.
     */
    public class AdvQuesUrlImageSpan extends ClickableUrlImageSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String question;

        public AdvQuesUrlImageSpan(Context context, String url, String question) {
            super(context, url);
            this.question = question;
        }

        @Override
        public void onClick(View widget) {
            ViewClickTracker.trackClick(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129014, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            EventbusUtil.post(new AskGMEvent(question, false, true));
        }
    }

    /**
     * A separate subclass so processBigSpirit can find earlier big-text spans by class and enlarge
     * only those, leaving SmallerSpan instances alone.
     */
    public class BiggerSpan extends AbsoluteSizeSpan {

        public BiggerSpan(int size) {
            super(size);
        }

        public BiggerSpan(int size, boolean dp) {
            super(size, dp);
        }

        public BiggerSpan(Parcel src) {
            super(src);
        }
    }

    /**
     * A separate subclass so processSmallSpirit can find and shrink only the spans it created
     * itself.
     */
    public class SmallerSpan extends AbsoluteSizeSpan {

        public SmallerSpan(int size) {
            super(size);
        }

        public SmallerSpan(int size, boolean dp) {
            super(size, dp);
        }

        public SmallerSpan(Parcel src) {
            super(src);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile so the unlocked first read in getInstance sees a fully built instance.
     */
    private static volatile GMAnswerParser sInstance = null;
    /**
     * Colour resource ids, fixed in the constructor; BlueClickableSpan and RedColorSpan resolve
     * them against whatever context they are given.
     */
    private final int blueColorResId;
    private final int redColorResId;
    /**
     * Passes left in the current parse loop. Set to 100 at each parse start; a nested
     * processSpirit call from processAdvAskSpirit also resets it.
     */
    private int tagCount;

    /**
     * Image-tag start and end pieces: they build TAG_IMG and are stripped from a label in
     * processAdvAskSpirit.
     */
    private String IMG_START = Util.d("");
    private String IMG_END = Util.d("");

    private String TAG_COLOR = Util.d("");
    private String TAG_BOLD = Util.d("");
    private String TAG_UNDERLINE = Util.d("");
    private String TAG_SMALL = Util.d("");
    private String TAG_BIG = Util.d("");
    /**
     * Regex for a whole image tag; processAdvAskSpirit tests a label against it with matches, so
     * the label must be the entire tag.
     */
    private String TAG_IMG = IMG_START + Util.d("") + IMG_END;
    private String TAG_ADVENCE_Q = Util.d("");
    private String TAG_JSON = Util.d("");
    private String TAG_CENTER = Util.d("");
    private String TAG_NEWLINE = Util.d("");
    private String TAG_LINK_2 = Util.d("");
    /**
     * Handlers read fixed group numbers from this alternation: colour 1–3, bold 4–5, underline
     * 6–7, small 8–9, big 10–11, image 12–13, question 14–15, link 16–20. Reordering the pieces or
     * adding a group to one shifts the numbers of every later piece.
     */
    private String TAG_CONTENT =
            Util.d("") +
                    TAG_COLOR + Util.d("") +
                    TAG_BOLD + Util.d("") +
                    TAG_UNDERLINE + Util.d("") +
                    TAG_SMALL + Util.d("") +
                    TAG_BIG + Util.d("") +
                    TAG_IMG + Util.d("") +
                    TAG_ADVENCE_Q + Util.d("") +
                    TAG_LINK_2 + Util.d("");
    /**
     * Compiled once per instance; each handler calls matcher on this pattern again after editing
     * the builder.
     */
    private Pattern PATTERN_TAG = Pattern.compile(TAG_CONTENT);
    /**
     * parseLinkBtn reads group 1 of each match as a JSON body; processInternalSpirit removes the
     * same regex from display text.
     */
    private Pattern PATTERN_TAG_JSON = Pattern.compile(TAG_JSON);
    private String TAG_CSA_COLOR = Util.d("");
    /**
     * The CSA bold piece reuses the ordinary bold tag.
     */
    private String TAG_CSA_BOLD = TAG_BOLD;
    private String TAG_CSA_URL = Util.d("");
    /**
     * Groups for the CSA pattern: colour 1–3, where group 2 picks the colour; bold 4–5; link 6–8,
     * with 7 the shown text and 8 the uri.
     */
    private String TAGS_CSA = Util.d("") + TAG_CSA_COLOR + Util.d("")
            + TAG_CSA_BOLD + Util.d("")
            + TAG_CSA_URL + Util.d("");
    private Pattern PATTERN_TAG_CSA = Pattern.compile(TAGS_CSA);


    /**
     * Returns parcelable spans overlapping the whole tag, given as the outer group, such as the
     * spans of inner tags handled earlier. ClickableSpan subclasses are not ParcelableSpan, so
     * click spans are not collected and keep whatever position replace gives them.
     */
    private ParcelableSpan[] getSpanAlreadySet(SpannableStringBuilder spannableStringBuilder, Matcher mather, int targetGroup) { 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather, new Integer(targetGroup)}, this, changeQuickRedirect, false, 129005, new Class[]{SpannableStringBuilder.class, Matcher.class, Integer.TYPE}, ParcelableSpan[].class);
        if (proxyResult.isSupported) {
            return (ParcelableSpan[]) proxyResult.result;
        }
        return spannableStringBuilder.getSpans(mather.start(targetGroup), mather.end(targetGroup), ParcelableSpan.class);
    }

    /**
     * Handles question tags: group 14 is the whole tag and group 15 its content. Returns null when
     * group 15 is empty, so the chain moves on to the link handler. Otherwise it edits the builder
     * and returns a matcher that rescans from the start.
     */
    private Matcher processAdvAskSpirit(final Context context, SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        int i = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128996, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 15 || TextUtils.isEmpty(mather.group(15))) {
            return null;
        }
        int youWantS = mather.start(14);
        int youWantE = mather.end(14);
        String content = mather.group(15);
        int spanStart = mather.start(15);
        // A separator in the content splits it into a label part and a question part.
        if (content.contains(Util.d(""))) {
            String[] sep = content.split(Util.d(""));
            // Anything other than exactly two non-empty parts deletes the whole tag, so nothing
            // from it is shown. Example: a content with an empty second part leaves no text
            // behind.
            if (sep.length != 2 || TextUtils.isEmpty(sep[0]) || TextUtils.isEmpty(sep[1])) {
                spannableStringBuilder.replace(youWantS, youWantE, "");
                return PATTERN_TAG.matcher(spannableStringBuilder);
            }
            // Image spans already inside the content are swapped for one AdvQuesUrlImageSpan. It
            // takes the first span's url and asks the second part when clicked.
            Object[] spans = spannableStringBuilder.getSpans(spanStart, spanStart + content.length(), ClickableUrlImageSpan.class);
            if (spans.length > 0) {
                ClickableUrlImageSpan oldImageSpan = (ClickableUrlImageSpan) spans[0];
                int length = spans.length;
                while (i < length) {
                    spannableStringBuilder.removeSpan(spans[i]);
                    i++;
                }
                String url = oldImageSpan.getUrl();
                if (url != null) {
                    // The new span covers url.length() characters from the tag start, not the
                    // label's length.
                    spannableStringBuilder.setSpan(new AdvQuesUrlImageSpan(context.getApplicationContext(), url, sep[1]), youWantS, youWantS + url.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (sep[0].matches(TAG_IMG)) {
                sep[0].replaceAll(IMG_START, "").replaceAll(IMG_END, "");
                final String question = sep[1];
                spannableStringBuilder.replace(youWantS, youWantE, question);
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, the same flag named elsewhere in this
                // class.
                spannableStringBuilder.setSpan(new BlueClickableSpan(context) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackClick(widget);
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129011, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        EventbusUtil.post(new AskGMEvent(question, false, true));
                    }
                }, youWantS, question.length() + youWantS, 33);
            } else {
                // Plain label: the label is shown, and a click asks the second part.
                final String question2 = sep[1];
                spannableStringBuilder.replace(youWantS, youWantE, sep[0]);
                // This nested call resets tagCount to 100 for the outer loop.
                processSpirit(context, sep[0]).toString();
                spannableStringBuilder.setSpan(new BlueClickableSpan(context) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onClick(@NonNull View widget) {
                        ViewClickTracker.trackClick(widget);
                        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129012, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        EventbusUtil.post(new AskGMEvent(question2, true, true));
                    }
                }, youWantS, youWantS + sep[0].length(), 33);
            }
        } else {
            // No separator: the raw content is shown, and the question is that content run through
            // processSpirit, so nested tags become plain text in the question. The raw inner tags
            // left in the builder are styled on later passes, because the returned matcher rescans
            // from the start. This call also resets tagCount.
            spannableStringBuilder.replace(youWantS, youWantE, content);
            final String question3 = processSpirit(context, content).toString();
            spannableStringBuilder.setSpan(new BlueClickableSpan(context) {
                public static ChangeQuickRedirect changeQuickRedirect;

                public void onClick(@NonNull View widget) {
                    ViewClickTracker.trackClick(widget);
                    if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129013, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    EventbusUtil.post(new AskGMEvent(question3, true, true));
                }
            }, youWantS, content.length() + youWantS, 33);
        }
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Handles big-text tags: group 10 is the whole tag and group 11 its content. The content gets
     * an 18 dp BiggerSpan. Any BiggerSpan already inside it grows by 2 dp, so a nested 18 becomes
     * 20, and a span already at 20 becomes 22.
     */
    private Matcher processBigSpirit(SpannableStringBuilder spannableStringBuilder, Matcher mather) { 
        int i = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128998, new Class[]{SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 11 || TextUtils.isEmpty(mather.group(11))) {
            return null;
        }
        int youWantS = mather.start(10);
        int youWantE = mather.end(10);
        String content = mather.group(11);
        int spanStart = mather.start(11);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 10);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 11, 10);
        // Older big spans are collected before the edit, but their positions are read after
        // restoreSpans, so the re-created spans use the shifted ranges.
        Object[] oldSpans = spannableStringBuilder.getSpans(spanStart, spanStart + content.length(), BiggerSpan.class);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new BiggerSpan(18, true), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        for (Object span : oldSpans) {
            AbsoluteSizeSpan span2 = (AbsoluteSizeSpan) span;
            int start = spannableStringBuilder.getSpanStart(span2);
            int end = spannableStringBuilder.getSpanEnd(span2);
            spannableStringBuilder.removeSpan(span2);
            spannableStringBuilder.setSpan(new BiggerSpan(span2.getSize() + 2, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Handles bold tags: group 4 is the whole tag and group 5 the text, which gets a StyleSpan
     * with the default bold typeface's style.
     */
    private Matcher processBoldSpirit(SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather}, this, changeQuickRedirect, false, 129001, new Class[]{SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 4 || TextUtils.isEmpty(mather.group(5))) {
            return null;
        }
        int youWantS = mather.start(4);
        int youWantE = mather.end(4);
        String content = mather.group(5);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 4);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 5, 4);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.DEFAULT_BOLD.getStyle()), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Same steps as processBoldSpirit, but it returns a matcher over the CSA pattern, so
     * processCSAInternal's loop keeps matching CSA tags.
     */
    private Matcher processCSABold(SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128988, new Class[]{SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 4 || TextUtils.isEmpty(mather.group(5))) {
            return null;
        }
        int youWantS = mather.start(4);
        int youWantE = mather.end(4);
        String content = mather.group(5);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 4);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 5, 4);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.DEFAULT_BOLD.getStyle()), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG_CSA.matcher(spannableStringBuilder);
    }

    /**
     * Handles CSA colour tags. Returns null with no context, so the chain moves on to bold and
     * link. Group 2 equal to one fixed string selects the blue resource; any other value selects
     * red.
     */
    private Matcher processCSAColor(Context context, SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128987, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (context == null || mather.groupCount() < 3 || TextUtils.isEmpty(mather.group(3))) {
            return null;
        }
        int youWantS = mather.start(1);
        int youWantE = mather.end(1);
        String content = mather.group(3);
        boolean isBlue = Util.d("").equals(mather.group(2));
        int spanStart = mather.start(3);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 1);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 3, 1);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        int stringResId = isBlue ? blueColorResId : redColorResId;
        spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, stringResId)), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG_CSA.matcher(spannableStringBuilder);
    }

    /**
     * Parses the CSA tag set. The chain tries colour, then bold, then link, and the first non-null
     * matcher replaces the current one. Empty or null input gives an empty SpannableString.
     */
    private SpannableString processCSAInternal(Context context, String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, input}, this, changeQuickRedirect, false, 128986, new Class[]{Context.class, String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        if (TextUtils.isEmpty(input)) {
            return new SpannableString("");
        }
        this.tagCount = 100;
        // Two regex substitutions are applied to the raw input before any matching, so the pattern
        // sees the rewritten text.
        SpannableStringBuilder sb = new SpannableStringBuilder(input.replaceAll(Util.d(""), Util.d("")).replaceAll(Util.d(""), Util.d("")));
        Matcher mather = PATTERN_TAG_CSA.matcher(sb);
        // Each pass spends one unit of the budget, claimed or not. A claimed tag restarts the scan
        // through the new matcher; an unclaimed match keeps the old matcher, so the next find()
        // moves past it. After 100 passes any later tags stay as raw text.
        while (mather.find() && this.tagCount > 0) {
            this.tagCount--;
            Matcher oldMatcher = processCSAColor(context, sb, mather);
            if (oldMatcher != null) {
                mather = oldMatcher;
            } else {
                Matcher oldMatcher2 = processCSABold(sb, mather);
                if (oldMatcher2 != null) {
                    mather = oldMatcher2;
                } else {
                    Matcher oldMatcher3 = processCSALink(context, sb, mather);
                    if (oldMatcher3 != null) {
                        mather = oldMatcher3;
                    }
                }
            }
        }
        return new SpannableString(sb);
    }

    /**
     * Handles CSA links: group 6 is the whole tag, group 7 the shown text and group 8 the uri. A
     * click posts a GotoWebEvent with that uri, and both groups must be non-empty.
     */
    private Matcher processCSALink(final Context context, SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128989, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 8 || TextUtils.isEmpty(mather.group(7)) || TextUtils.isEmpty(mather.group(8))) {
            return null;
        }
        int youWantS = mather.start(6);
        int youWantE = mather.end(6);
        String yourWant = mather.group(7);
        final String uri = mather.group(8);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 1);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 3, 1);
        spannableStringBuilder.replace(youWantS, youWantE, yourWant);
        spannableStringBuilder.setSpan(new BlueClickableSpan(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129009, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                EventbusUtil.post(new GotoWebEvent(uri));
            }
        }, youWantS, youWantS + yourWant.length(), 33);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG_CSA.matcher(spannableStringBuilder);
    }

    /**
     * Handles colour tags: group 1 is the whole tag and group 3 its content. Group 2 must be
     * non-empty, but its value is not read; the content always gets a RedColorSpan.
     */
    private Matcher processColorSpirit(Context context, SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, mather}, this, changeQuickRedirect, false, 129002, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 3 || TextUtils.isEmpty(mather.group(2)) || TextUtils.isEmpty(mather.group(3))) {
            return null;
        }
        int youWantS = mather.start(1);
        int youWantE = mather.end(1);
        String content = mather.group(3);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 1);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 3, 1);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new RedColorSpan(context), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Handles image tags: group 12 is the whole tag and group 13 the url. The tag is replaced by
     * the localized "view picture" label, and a click on it shows the url.
     */
    private Matcher processImgSpirit(Context context, SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128997, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 13 || TextUtils.isEmpty(mather.group(13))) {
            return null;
        }
        int youWantS = mather.start(12);
        int youWantE = mather.end(12);
        String url = mather.group(13);
        String spannableString = AppProfile.getContext().getString(R.string.service_g_m_answer_parser_click_to_view_picture);
        spannableStringBuilder.replace(youWantS, youWantE, spannableString);
        // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the label's start join the span, while
        // text inserted at its end stays outside.
        spannableStringBuilder.setSpan(new ShowImageSpan(context, url), youWantS, youWantS + spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Parses the main tag set. The chain order is colour, bold, underline, small, big, image,
     * question, link, and the first handler returning non-null claims the match. Empty or null
     * input gives an empty SpannableString.
     */
    private SpannableString processInternalSpirit(Context context, String input) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, input}, this, changeQuickRedirect, false, 128994, new Class[]{Context.class, String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        if (TextUtils.isEmpty(input)) {
            return new SpannableString("");
        }
        this.tagCount = 100;
        // Before matching, the newline tag is rewritten and the default-reply-plus-centre sequence
        // is removed. JSON blocks are also removed, since parseLinkBtn reads them separately, and
        // the result is trimmed. Every step uses replaceAll, so each piece is a regex.
        SpannableStringBuilder sb = new SpannableStringBuilder(input.replaceAll(TAG_NEWLINE, Util.d("")).replaceAll(TAG_DEFREPLY + Util.d("") + TAG_CENTER + Util.d(""), "").replaceAll(TAG_JSON, "").trim());
        Matcher mather = PATTERN_TAG.matcher(sb);
        // Same budget rule as the CSA loop: at most 100 matches are examined, whether or not a
        // handler claims them.
        while (mather.find() && this.tagCount > 0) {
            this.tagCount--;
            Matcher oldMatcher = processColorSpirit(context, sb, mather);
            if (oldMatcher != null) {
                mather = oldMatcher;
            } else {
                Matcher oldMatcher2 = processBoldSpirit(sb, mather);
                if (oldMatcher2 != null) {
                    mather = oldMatcher2;
                } else {
                    Matcher oldMatcher3 = processUnderlineSpirit(sb, mather);
                    if (oldMatcher3 != null) {
                        mather = oldMatcher3;
                    } else {
                        Matcher oldMatcher4 = processSmallSpirit(sb, mather);
                        if (oldMatcher4 != null) {
                            mather = oldMatcher4;
                        } else {
                            Matcher oldMatcher5 = processBigSpirit(sb, mather);
                            if (oldMatcher5 != null) {
                                mather = oldMatcher5;
                            } else {
                                Matcher oldMatcher6 = processImgSpirit(context, sb, mather);
                                if (oldMatcher6 != null) {
                                    mather = oldMatcher6;
                                } else {
                                    Matcher oldMatcher7 = processAdvAskSpirit(context, sb, mather);
                                    if (oldMatcher7 != null) {
                                        mather = oldMatcher7;
                                    } else {
                                        Matcher oldMatcher8 = processLink2Spirit(context, sb, mather);
                                        if (oldMatcher8 != null) {
                                            mather = oldMatcher8;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return new SpannableString(sb);
    }

    /**
     * Handles link tags: group 16 is the whole tag, group 18 the shown text and group 20 the link;
     * groups 17 and 19 are not read. No parcelable spans are saved here, so overlapping styles
     * keep only the positions replace leaves them.
     */
    private Matcher processLink2Spirit(final Context context, SpannableStringBuilder spannableStringBuilder, Matcher matcher) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, spannableStringBuilder, matcher}, this, changeQuickRedirect, false, 128995, new Class[]{Context.class, SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (matcher.groupCount() < 20 || TextUtils.isEmpty(matcher.group(18)) || TextUtils.isEmpty(matcher.group(20))) {
            return null;
        }
        int js = matcher.start(16);
        int je = matcher.end(16);
        String text = matcher.group(18);
        final String link = matcher.group(20);
        spannableStringBuilder.replace(js, je, text);
        spannableStringBuilder.setSpan(new BlueClickableSpan(context) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(@NonNull View widget) {
                ViewClickTracker.trackClick(widget);
                if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 129010, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                EventbusUtil.post(new GotoWebEvent(link));
            }
        }, js, js + text.length(), 33);
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Handles small-text tags: group 8 is the whole tag and group 9 its content. The content gets
     * a 14 dp SmallerSpan. Any SmallerSpan already inside it shrinks by 2 dp, so a nested 14
     * becomes 12.
     */
    private Matcher processSmallSpirit(SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        int i = 0;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather}, this, changeQuickRedirect, false, 128999, new Class[]{SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 9 || TextUtils.isEmpty(mather.group(9))) {
            return null;
        }
        int youWantS = mather.start(8);
        int youWantE = mather.end(8);
        String content = mather.group(9);
        int spanStart = mather.start(9);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 8);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 9, 8);
        // Collected before the edit; their ranges are read again after restoreSpans so they
        // reflect the shortened text.
        Object[] oldSpans = spannableStringBuilder.getSpans(spanStart, spanStart + content.length(), SmallerSpan.class);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new SmallerSpan(14, true), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        int length = oldSpans.length;
        while (i < length) {
            AbsoluteSizeSpan span = (AbsoluteSizeSpan) oldSpans[i];
            int start = spannableStringBuilder.getSpanStart(span);
            int end = spannableStringBuilder.getSpanEnd(span);
            spannableStringBuilder.removeSpan(span);
            spannableStringBuilder.setSpan(new SmallerSpan(span.getSize() - 2, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i++;
        }
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Handles underline tags: group 6 is the whole tag and group 7 the text, which gets an
     * UnderlineSpan.
     */
    private Matcher processUnderlineSpirit(SpannableStringBuilder spannableStringBuilder, Matcher mather) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather}, this, changeQuickRedirect, false, 129000, new Class[]{SpannableStringBuilder.class, Matcher.class}, Matcher.class);
        if (proxyResult.isSupported) {
            return (Matcher) proxyResult.result;
        }
        if (mather.groupCount() < 7 || TextUtils.isEmpty(mather.group(7))) {
            return null;
        }
        int youWantS = mather.start(6);
        int youWantE = mather.end(6);
        String content = mather.group(7);
        ParcelableSpan[] saveSpans = getSpanAlreadySet(spannableStringBuilder, mather, 6);
        int[][] saveSpansRangeInfos = saveSpans(spannableStringBuilder, mather, saveSpans, 7, 6);
        spannableStringBuilder.replace(youWantS, youWantE, content);
        spannableStringBuilder.setSpan(new UnderlineSpan(), youWantS, youWantS + content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        restoreSpans(spannableStringBuilder, saveSpans, saveSpansRangeInfos);
        return PATTERN_TAG.matcher(spannableStringBuilder);
    }

    /**
     * Setting a span that is already on the builder moves it to the new range, so this re-places
     * the spans saved before replace. Every span is re-set with SPAN_EXCLUSIVE_EXCLUSIVE, whatever
     * its earlier flags. On a length mismatch nothing is restored.
     */
    private void restoreSpans(SpannableStringBuilder spannableStringBuilder, ParcelableSpan[] saveSpans, int[][] saveSpansRangeInfos) {
        if (PatchProxy.proxy(new Object[]{spannableStringBuilder, saveSpans, saveSpansRangeInfos}, this, changeQuickRedirect, false, 129008, new Class[]{SpannableStringBuilder.class, ParcelableSpan[].class, int[][].class}, Void.TYPE).isSupported) {
            return;
        }
        if (saveSpans.length == saveSpansRangeInfos.length) {
            for (int i = 0; i < saveSpans.length; i++) {
                spannableStringBuilder.setSpan(saveSpans[i], saveSpansRangeInfos[i][0], saveSpansRangeInfos[i][1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Computes where each saved span belongs once the tag's opening and closing text are removed.
     * offset is the opening length and removedendlen the closing length. Example: a tag at 10–30
     * with content at 15–25 gives offset 5 and removedendlen 5.
     */
    private int[][] saveSpans(SpannableStringBuilder spannableStringBuilder, Matcher mather, ParcelableSpan[] saveSpans, int insertGroup, int insertAfterGroup) { 
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{spannableStringBuilder, mather, saveSpans, new Integer(insertGroup), new Integer(insertAfterGroup)}, this, changeQuickRedirect, false, 129006, new Class[]{SpannableStringBuilder.class, Matcher.class, ParcelableSpan[].class, Integer.TYPE, Integer.TYPE}, int[][].class);
        if (proxyResult.isSupported) {
            return (int[][]) proxyResult.result;
        }
        int[][] ranges = (int[][]) Array.newInstance(Integer.TYPE, saveSpans.length, 2);
        int offset = mather.start(insertGroup) - mather.start(insertAfterGroup);
        int removedendlen = mather.end(insertAfterGroup) - mather.end(insertGroup);
        // Tracing that example: a span at 15–25 starts at 15 or later, so its start moves to 10.
        // Its end is before 30, so it stays 25, and the stored range is 10–20. A span at 0–40
        // keeps start 0, its end drops to 35, and minus the offset gives 30.
        for (int i = 0; i < saveSpans.length; i++) {
            int newstart = spannableStringBuilder.getSpanStart(saveSpans[i]);
            if (newstart >= mather.start(insertGroup)) {
                newstart -= offset;
            }
            int newend = spannableStringBuilder.getSpanEnd(saveSpans[i]);
            if (newend >= mather.end(insertAfterGroup)) {
                newend -= removedendlen;
            }
            ranges[i] = new int[]{newstart, newend - offset};
        }
        return ranges;
    }

    /**
     * Double-checked locking: the first check avoids the lock once the instance exists, and the
     * check inside the lock stops two threads from each creating one.
     */
    public static GMAnswerParser getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object) null, changeQuickRedirect, true, 128984, new Class[0], GMAnswerParser.class);
        if (proxyResult.isSupported) {
            return (GMAnswerParser) proxyResult.result;
        }
        if (sInstance != null) {
            return sInstance;
        }
        synchronized (GMAnswerParser.class) {
            if (sInstance == null) {
                sInstance = new GMAnswerParser();
            }
        }
        return sInstance;
    }

    /**
     * Private, so getInstance is the only way to obtain a parser.
     */
    private GMAnswerParser() {
        this.blueColorResId = R.color.msg_cs_blue_text_color;
        this.redColorResId = R.color.msg_cs_red_text_color;
        this.tagCount = 100;
    }

    /**
     * Strips two markers from a JSON-carrying answer; the first removal is a regex and the second
     * a literal. Null gives an empty string.
     */
    public String getJsonTagContent(String jsonContent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonContent}, this, changeQuickRedirect, false, 129007, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (jsonContent != null) {
            return jsonContent.replaceAll(Util.d(""), "").replace(Util.d(""), "");
        }
        return "";
    }

    @Override
    public ArrayList<CSLinkButtonsBean> parseLinkBtn(GMAnswer item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 128990, new Class[]{GMAnswer.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        return parseLinkBtn(item == null ? null : item.answer);
    }

    /**
     * Collects group 1 of every JSON tag in the answer and parses each non-empty body into its own
     * CSLinkButtonsBean, keeping the order of the tags. Empty or null input gives an empty list.
     */
    public ArrayList<CSLinkButtonsBean> parseLinkBtn(String answer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{answer}, this, changeQuickRedirect, false, 128991, new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (TextUtils.isEmpty(answer)) {
            return new ArrayList<>(0);
        }
        ArrayList<String> matcherRslt = new ArrayList<>(2);
        Matcher mather = PATTERN_TAG_JSON.matcher(answer);
        if (mather != null) {
            while (mather.find()) {
                matcherRslt.add(mather.group(1));
            }
        }
        ArrayList<CSLinkButtonsBean> result = new ArrayList<>(matcherRslt.size());
        Iterator<String> it = matcherRslt.iterator();
        while (it.hasNext()) {
            String item = it.next();
            if (!TextUtils.isEmpty(item)) {
                result.add(JsonUtil.fromJson(item, CSLinkButtonsBean.class));
            }
        }
        return result;
    }

    /**
     * A null item is passed on as a null answer, which the String overload turns into an empty
     * list.
     */
    public ArrayList<CSQuickAskBean> parseQuickAsk(GMAnswer item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 129003, new Class[]{GMAnswer.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        return parseQuickAsk(item == null ? null : item.answer);
    }

    /**
     * Unlike parseLinkBtn, the whole answer is stripped of its markers and parsed once as a list,
     * using CSQuickAskBean's type token.
     */
    public ArrayList<CSQuickAskBean> parseQuickAsk(String answer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{answer}, this, changeQuickRedirect, false, 129004, new Class[]{String.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        if (TextUtils.isEmpty(answer)) {
            return new ArrayList<>(0);
        } else {
            String json = getJsonTagContent(answer);
            return  JsonUtil.fromJson(json, CSQuickAskBean.REQUEST_TYPE_TOKEN);
        }
    }

    @Override
    public SpannableString processCSA(Context context, String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, source}, this, changeQuickRedirect, false, 128985, new Class[]{Context.class, String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        try {
            return processCSAInternal(context, source);
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d("") + String.valueOf(e));
            return new SpannableString("");
        }
    }


    @Override
    public SpannableString processSpirit(Context context, String source) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, source}, this, changeQuickRedirect, false, 128993, new Class[]{Context.class, String.class}, SpannableString.class);
        if (proxyResult.isSupported) {
            return (SpannableString) proxyResult.result;
        }
        try {
            return processInternalSpirit(context, source);
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d("") + String.valueOf(e));
            return new SpannableString("");
        }
    }

    @Override
    public String[] splitMsg(String msg) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 128992, new Class[]{String.class}, String[].class);
        if (proxyResult.isSupported) {
            return (String[]) proxyResult.result;
        }
        if (TextUtils.isEmpty(msg)) {
            return new String[0];
        }
        return msg.split(Util.d(""));
    }
}
