package com.netease.gl.service.base.ui.widget.expandableTextView;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.modulebase.R;

/**
 * A text that shows folded to its max lines, ending in a link (expandText) that shows it whole; the
 * callback hears ACTION_EXPAND when the link is tapped. The fold state is the caller's: setText(text, true, ...)
 * shows the text whole at once.
 */
public class ExpandableTextViewCompat extends AppCompatTextView {

    public static final int ACTION_EXPAND = 1;
    public static final int ACTION_FOLD = 2;

    private static final int DEFAULT_FOLDED_LINES = 3;
    private static final String ELLIPSIS = "\u2026";

    private CharSequence fullText = "";
    private boolean expanded;
    private Callback callback;
    private String expandText;
    private String collapseText = "";
    private int foldedLines = DEFAULT_FOLDED_LINES;
    private boolean pendingFold;

    public ExpandableTextViewCompat(Context context) {
        this(context, null);
    }

    public ExpandableTextViewCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        expandText = context.getString(R.string.service_base_expand_text);
    }

    public String getExpandText() {
        return expandText;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText == null ? "" : expandText;
    }

    public String getCollapseText() {
        return collapseText;
    }

    /** A link appended to the whole text that folds it again (ACTION_FOLD); empty: none. */
    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText == null ? "" : collapseText;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Shows the text, folded unless expanded. */
    public void setText(CharSequence text, boolean expanded, Callback callback) {
        this.fullText = text == null ? "" : text;
        this.expanded = expanded;
        this.callback = callback;
        int max = getMaxLines();
        if (max > 0 && max < Integer.MAX_VALUE) {
            foldedLines = max;
        }
        show();
    }

    private void show() {
        setMaxLines(Integer.MAX_VALUE);
        pendingFold = false;
        if (expanded && collapseText.length() > 0) {
            SpannableStringBuilder whole = new SpannableStringBuilder(fullText);
            int start = whole.length();
            whole.append(collapseText);
            whole.setSpan(new LinkSpan(false, ACTION_FOLD), start, whole.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(whole);
            return;
        }
        setText(fullText);
        if (!expanded) {
            if (!foldAfterMeasure() && getLayout() != null && getWidth() > 0) {
                fold();
            } else {
                pendingFold = true;
            }
        }
    }

    /** Whether the text is folded only once the view has laid it out again. */
    protected boolean foldAfterMeasure() {
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (pendingFold) {
            pendingFold = false;
            fold();
        }
    }

    private void fold() {
        Layout layout = getLayout();
        int lines = foldedLines;
        if (expanded || layout == null || layout.getLineCount() <= lines) {
            return;
        }
        int end = layout.getLineEnd(lines - 1);
        int keep = Math.max(0, Math.min(end, fullText.length()) - expandText.length() - ELLIPSIS.length() - 1);
        while (keep > 0 && Character.isWhitespace(fullText.charAt(keep - 1))) {
            keep--;
        }
        SpannableStringBuilder folded = new SpannableStringBuilder(fullText.subSequence(0, keep)).append(ELLIPSIS);
        int start = folded.length();
        folded.append(expandText);
        folded.setSpan(new LinkSpan(true, ACTION_EXPAND), start, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(folded);
    }

    /** The expand or collapse link: sets the fold state, shows the text again and tells the callback. */
    private class LinkSpan extends ClickableSpan {
        private final boolean expand;
        private final int action;

        LinkSpan(boolean expand, int action) {
            this.expand = expand;
            this.action = action;
        }

        @Override
        public void onClick(@NonNull View widget) {
            expanded = expand;
            show();
            if (callback != null) {
                callback.onAction(action);
            }
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(getLinkTextColors() == null ? getCurrentTextColor() : getLinkTextColors().getDefaultColor());
            ds.setUnderlineText(false);
        }
    }
}
