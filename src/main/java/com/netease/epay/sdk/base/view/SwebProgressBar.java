package com.netease.epay.sdk.base.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * The thin loading bar over a web page: it moves smoothly to each new progress and fades out
 * once the page has loaded.
 */
public class SwebProgressBar extends ProgressBar {
    private static final long PROGRESS_DURATION = 300;
    private static final long DISMISS_DURATION = 400;

    private boolean animStart;
    private ValueAnimator progressAnimator;

    public SwebProgressBar(Context context) {
        this(context, null);
    }

    public SwebProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public SwebProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMax(100);
    }

    public boolean isAnimStart() {
        return animStart;
    }

    public void setAnimStart(boolean animStart) {
        this.animStart = animStart;
    }

    /** Moves the bar from currentProgress to newProgress. */
    public void startProgressAnimation(int newProgress, int currentProgress) {
        cancelProgressAnimation();
        progressAnimator = ValueAnimator.ofInt(currentProgress, newProgress);
        progressAnimator.setDuration(PROGRESS_DURATION);
        progressAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
        progressAnimator.start();
    }

    /** Fades the full bar out, then hides it and makes it ready for the next page. */
    public void startDismissAnimation(int progress) {
        cancelProgressAnimation();
        setProgress(progress);
        ValueAnimator dismiss = ValueAnimator.ofFloat(1f, 0f);
        dismiss.setDuration(DISMISS_DURATION);
        dismiss.addUpdateListener(animation -> setAlpha((Float) animation.getAnimatedValue()));
        dismiss.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                setProgress(0);
                setAlpha(1f);
                animStart = false;
            }
        });
        dismiss.start();
    }

    private void cancelProgressAnimation() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelProgressAnimation();
        super.onDetachedFromWindow();
    }
}
