package com.netease.epay.sdk.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.epay.sdk.base.R;

/**
 * One row of a settings-like list: a key on the left, its value on the right, and an arrow when
 * the row leads somewhere. The key comes from the layout (epaysdk_key).
 */
public class CommonItemLayout extends LinearLayout {
    private final TextView tvKey;
    private final TextView tvValue;
    private final TextView tvNext;

    public CommonItemLayout(Context context) {
        this(context, null);
    }

    public CommonItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvKey = new TextView(context);
        tvValue = new TextView(context);
        tvValue.setGravity(Gravity.END);
        tvNext = new TextView(context);
        tvNext.setText(">");
        addView(tvKey, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(tvValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvNext, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.epaysdk_CommonItemLayout);
            tvKey.setText(typedArray.getString(R.styleable.epaysdk_CommonItemLayout_epaysdk_key));
            tvValue.setText(typedArray.getString(R.styleable.epaysdk_CommonItemLayout_epaysdk_value));
            setNextVisible(typedArray.getBoolean(R.styleable.epaysdk_CommonItemLayout_epaysdk_showNext, false));
            typedArray.recycle();
        } else {
            setNextVisible(false);
        }
    }

    public void setValue(CharSequence value) {
        tvValue.setText(value);
    }

    public void setNextVisible(boolean visible) {
        tvNext.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
