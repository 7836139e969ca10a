package com.netease.gl.compfeed.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The expandable feed text of the search result cards. */
public class ExpandableTextViewForSearch extends ExpandableTextView {

    public ExpandableTextViewForSearch(Context context) {
        super(context);
    }

    public ExpandableTextViewForSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextViewForSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
