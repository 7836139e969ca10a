package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

import android.content.Context;
import android.util.AttributeSet;

/** {@link LineSpaceExtraCompatTextView} for texts with emoji (shown by the system's emoji font). */
public class LineSpaceExtraCompatEmojiTextView extends LineSpaceExtraCompatTextView {

    public LineSpaceExtraCompatEmojiTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraCompatEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSpaceExtraCompatEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
