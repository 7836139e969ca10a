package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

/**
 * A feed's text: longer than maxLine lines it is cut there and ends with an expand word; a tap on
 * that word shows the whole text. Subclasses style the word by overriding setExpandTextSpan.
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final String ELLIPSIS = "…";
    private static final String EXPAND_TEXT = "全文";

    private int maxLine = 3;
    private boolean expanded;
    private boolean settingInternally;
    private CharSequence originalText;
    private GLFragment glFragment;
    private FeedEntity feedLogInfo;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    public void setGlFragment(GLFragment glFragment) {
        this.glFragment = glFragment;
    }

    public GLFragment getGlFragment() {
        return glFragment;
    }

    public void setFeedLogInfo(FeedEntity feedLogInfo) {
        this.feedLogInfo = feedLogInfo;
    }

    public FeedEntity getFeedLogInfo() {
        return feedLogInfo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        if (settingInternally) {
            return;
        }
        originalText = text;
        expanded = false;
        post(this::collapseIfLong);
    }

    /** Cuts the text at maxLine lines and puts the expand word at its end. */
    private void collapseIfLong() {
        Layout layout = getLayout();
        if (expanded || layout == null || originalText == null || layout.getLineCount() <= maxLine) {
            return;
        }
        int lineEnd = layout.getLineEnd(maxLine - 1);
        String tail = ELLIPSIS + EXPAND_TEXT;
        int cut = Math.max(0, Math.min(originalText.length(), lineEnd) - tail.length() - 1);
        SpannableStringBuilder ssb = new SpannableStringBuilder(originalText.subSequence(0, cut));
        ssb.append(ELLIPSIS);
        int start = ssb.length();
        ssb.append(EXPAND_TEXT);
        setExpandTextSpan(ssb, start, ssb.length());
        setMovementMethod(LinkMovementMethod.getInstance());
        setInternalText(ssb);
    }

    /** Makes the expand word (start to end of ssb) show the whole text when tapped. */
    public void setExpandTextSpan(SpannableStringBuilder ssb, int start, int end) {
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                expand();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Shows the whole text. */
    public void expand() {
        expanded = true;
        setInternalText(originalText);
    }

    private void setInternalText(CharSequence text) {
        settingInternally = true;
        try {
            setText(text);
        } finally {
            settingInternally = false;
        }
    }
}
