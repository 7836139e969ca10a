/*
 * Stand-in for the skin-support library's SkinCompatTextHelper (Android-skin-support, not served by Maven
 * Central): remembers a text view's text colour, hint colour and compound drawable resources and, when the skin
 * is applied, sets them again from SkinCompatResources.
 */
package skin.support.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import skin.support.content.res.SkinCompatResources;

public class SkinCompatTextHelper {
    // In ascending order, as obtainStyledAttributes needs them.
    private static final int[] ATTRS = {android.R.attr.textColor, android.R.attr.textColorHint,
            android.R.attr.drawableTop, android.R.attr.drawableBottom, android.R.attr.drawableLeft,
            android.R.attr.drawableRight, android.R.attr.drawableStart, android.R.attr.drawableEnd};

    private final TextView mView;
    private int mTextColorResId;
    private int mTextColorHintResId;
    private int mLeft, mTop, mRight, mBottom, mStart, mEnd;

    public static SkinCompatTextHelper create(TextView textView) {
        return new SkinCompatTextHelper(textView);
    }

    SkinCompatTextHelper(TextView view) {
        mView = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
        try {
            mTextColorResId = a.getResourceId(0, 0);
            mTextColorHintResId = a.getResourceId(1, 0);
            mTop = a.getResourceId(2, 0);
            mBottom = a.getResourceId(3, 0);
            mLeft = a.getResourceId(4, 0);
            mRight = a.getResourceId(5, 0);
            mStart = a.getResourceId(6, 0);
            mEnd = a.getResourceId(7, 0);
        } finally {
            a.recycle();
        }
    }

    public void onSetTextAppearance(Context context, int resId) {
        TypedArray a = context.obtainStyledAttributes(resId, ATTRS);
        try {
            mTextColorResId = a.getResourceId(0, mTextColorResId);
            mTextColorHintResId = a.getResourceId(1, mTextColorHintResId);
        } finally {
            a.recycle();
        }
    }

    public void onSetCompoundDrawablesRelativeWithIntrinsicBounds(int start, int top, int end, int bottom) {
        mStart = start;
        mTop = top;
        mEnd = end;
        mBottom = bottom;
        mLeft = 0;
        mRight = 0;
    }

    public void onSetCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mStart = 0;
        mEnd = 0;
    }

    public void applySkin() {
        Context context = mView.getContext();
        if (mTextColorResId != 0) {
            mView.setTextColor(SkinCompatResources.getColorStateList(context, mTextColorResId));
        }
        if (mTextColorHintResId != 0) {
            mView.setHintTextColor(SkinCompatResources.getColorStateList(context, mTextColorHintResId));
        }
        if (mStart != 0 || mEnd != 0) {
            mView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable(context, mStart), drawable(context, mTop),
                    drawable(context, mEnd), drawable(context, mBottom));
        } else if (mLeft != 0 || mTop != 0 || mRight != 0 || mBottom != 0) {
            mView.setCompoundDrawablesWithIntrinsicBounds(drawable(context, mLeft), drawable(context, mTop),
                    drawable(context, mRight), drawable(context, mBottom));
        }
    }

    private static Drawable drawable(Context context, int resId) {
        return resId == 0 ? null : SkinCompatResources.getDrawable(context, resId);
    }
}
