package com.netease.gl.service.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;

/**
 * An expandable text that can wait for its next layout before folding, so that the fold is
 * measured on the new text (for views whose width is set by their list item).
 */
public class ExpandableTextExView extends ExpandableTextViewCompat {
    private boolean afterMeasure;

    public ExpandableTextExView(Context context) {
        super(context);
    }

    public ExpandableTextExView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAfterMeasure(boolean afterMeasure) {
        this.afterMeasure = afterMeasure;
    }

    @Override
    protected boolean foldAfterMeasure() {
        return afterMeasure;
    }
}
