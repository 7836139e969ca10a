/*
 * Draws a TextView whose left compound drawable can be given a fixed size through layout
 * attributes. When alignCenter is false, the drawable is moved up so it lines up with the first
 * text line instead of the vertical center. Bounds are recalculated on every size change, because
 * the line count can change then.
 */
package com.netease.gl.serviceaccount.role.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.gl.serviceaccount.R;

public class TipsDrawableTextView extends AppCompatTextView {
    private int mDrawableW, mDrawableH;
    private boolean isAlignCenter;

    public TipsDrawableTextView(Context context) {
        this(context, null);
    }

    public TipsDrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TipsDrawableTextView);
        // A size of 0, the default, makes onSizeChanged fall back to the drawable's intrinsic
        // size. alignCenter defaults to true, which leaves the offset at 0.
        mDrawableW = typedArray.getDimensionPixelSize(R.styleable.TipsDrawableTextView_drawableW, 0);
        mDrawableH = typedArray.getDimensionPixelSize(R.styleable.TipsDrawableTextView_drawableH, 0);
        isAlignCenter = typedArray.getBoolean(R.styleable.TipsDrawableTextView_alignCenter, true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //左上右下
        Drawable[] drawables = getCompoundDrawables();
        Drawable left = drawables[0];
        Drawable top = drawables[1];
        Drawable right = drawables[2];
        Drawable bottom = drawables[3];

        if (left != null) {
            int width = mDrawableW == 0 ? left.getIntrinsicWidth() : mDrawableW;
            int height = mDrawableH == 0 ? left.getIntrinsicHeight() : mDrawableH;
            int y = 0;
            if (!isAlignCenter) {
                int lineHeight = getLineHeight();
                int count = getLineCount();
                // The TextView centers the left drawable over all lines, so this shifts it to the
                // first line's center. For example, lineHeight 40 and 3 lines give -60 + 20 = -40,
                // which moves the drawable up 40px.
                y = -(lineHeight * count / 2) + lineHeight / 2;
            }
            left.setBounds(0, y, width, height + y);
        }

        // setCompoundDrawables keeps the bounds set above, unlike the intrinsic-bounds variant.
        // Top, right and bottom drawables are passed back unchanged.
        setCompoundDrawables(left, top, right, bottom);
    }
}
