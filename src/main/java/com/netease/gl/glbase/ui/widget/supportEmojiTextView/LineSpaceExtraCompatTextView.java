package com.netease.gl.glbase.ui.widget.supportEmojiTextView;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with line spacing that does not leave the spacing below its last line: its measured
 * height drops what {@link #getSpaceExtra()} tells.
 */
public class LineSpaceExtraCompatTextView extends AppCompatTextView implements IGetLineSpaceExtra {

    public LineSpaceExtraCompatTextView(Context context) {
        super(context);
    }

    public LineSpaceExtraCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineSpaceExtraCompatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int extra = getSpaceExtra();
        if (extra > 0) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - extra);
        }
    }

    /** The space below the last line's descent: the line spacing that the last line carries. */
    @Override
    public int getSpaceExtra() {
        Layout layout = getLayout();
        if (layout == null || layout.getLineCount() == 0) {
            return 0;
        }
        int last = Math.min(layout.getLineCount(), getMaxLines()) - 1;
        if (last < 0) {
            return 0;
        }
        Paint.FontMetricsInt fm = getPaint().getFontMetricsInt();
        int extra = layout.getLineBottom(last) - layout.getLineBaseline(last) - fm.descent;
        return Math.max(0, extra);
    }
}
