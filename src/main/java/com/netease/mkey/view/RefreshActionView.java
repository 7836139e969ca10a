package com.netease.mkey.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * The toolbar's refresh action: a spinner while the page loads, the word to refresh it otherwise.
 */
public class RefreshActionView extends FrameLayout {

    private final ProgressBar mProgress;
    private final TextView mLabel;

    public RefreshActionView(Context context) {
        this(context, null);
    }

    public RefreshActionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        mProgress = new ProgressBar(context);
        mProgress.setIndeterminate(true);
        addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
        mLabel = new TextView(context);
        mLabel.setText("刷新");
        mLabel.setGravity(Gravity.CENTER);
        mLabel.setPadding(size / 2, 0, size / 2, 0);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        setRefreshState(false);
    }

    public void setRefreshState(boolean refreshing) {
        mProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        mLabel.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        setClickable(!refreshing);
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
