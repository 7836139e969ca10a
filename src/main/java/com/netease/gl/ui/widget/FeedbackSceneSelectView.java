/*
 * A compound RelativeLayout that inflates two TextViews and fills them from two string XML
 * attributes when those are non-empty. Getters expose both the attribute strings and the TextViews
 * so callers can restyle or change them.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.gl.R;

public class FeedbackSceneSelectView extends RelativeLayout {

    private TextView mLeftTextView;

    private TextView mRightTextView;

    private String mLeftText;

    private String mRightText;

    public FeedbackSceneSelectView(Context context) {
        this(context, null);
    }

    public FeedbackSceneSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackSceneSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly, so initView can find them
        // with findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_abnormal_scene, this);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FeedbackSceneSelectView, 0, 0);

        // Indices 0 and 1 are positions in the R.styleable.FeedbackSceneSelectView array, so they
        // depend on that array's ordering.
        mLeftText = typedArray.getString(0);
        mRightText = typedArray.getString(1);

        // The TypedArray is recycled only after both strings have been read.
        typedArray.recycle();

        initView();
    }

    private void initView() {
        mLeftTextView = (TextView)findViewById(R.id.abnormal_scene_left);
        mRightTextView = (TextView)findViewById(R.id.abnormal_scene_right);

        // A missing or empty attribute leaves the layout's own default text in place.
        if (!TextUtils.isEmpty(mLeftText)) {
            mLeftTextView.setText(mLeftText);
        }

        if (!TextUtils.isEmpty(mRightText)) {
            mRightTextView.setText(mRightText);
        }
    }

    /**
     * Returns the attribute value read at construction, not the TextView's current text.
     */
    public String getLeftText() {
        return mLeftText;
    }

    public TextView getLeftTextView() {
        return mLeftTextView;
    }

    public String getRightText() {
        return mRightText;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }
}
