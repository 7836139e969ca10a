/*
 * Image view that plays a shared loading animation through a PullLoadingDrawable. The animation
 * runs only while it is enabled, the view is attached and the view is visible. The source
 * AnimationDrawable is loaded once into a static field and reused by every instance. Attach,
 * detach, visibility changes and setAnimEnabled each check these conditions again and start or
 * stop the drawable.
 */
package com.netease.gl.glbase.ui.nuptboyzhb;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.netease.glbase.R;

public class PullDownLoadingView extends AppCompatImageView {

    private static AnimationDrawable sAnimationDrawableCache;
    private PullLoadingDrawable animationDrawable = null;
    private boolean animEnabled = true;
    private boolean attached;

    public PullDownLoadingView(Context context) {
        this(context, null);
    }

    public PullDownLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullDownLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (null == sAnimationDrawableCache) {
            // It is loaded through the application context, so the static cache is not tied to the
            // context of the first view.
            sAnimationDrawableCache = (AnimationDrawable) ContextCompat.getDrawable
                    (getContext().getApplicationContext(), R.drawable.al_loading);
        }
        animationDrawable = new PullLoadingDrawable();
        animationDrawable.setPullAnimDrawable(getContext(), sAnimationDrawableCache, 15);
        setImageDrawable(animationDrawable);
    }

    private void startProgress() {
        animationDrawable.start();
    }

    private void stopProgress() {
        animationDrawable.stop();
    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    public void setAnimEnabled(boolean enable) {
        if (animEnabled != enable) {
            animEnabled = enable;
            // Enabling while detached or hidden still stops the drawable, and the next attach or
            // visibility change starts it.
            if (animEnabled && attached && (getVisibility() == VISIBLE)) {
                startProgress();
            } else {
                stopProgress();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (animEnabled && getVisibility() == VISIBLE) {
            startProgress();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is cleared so a later setAnimEnabled(true) does not restart the animation while
        // detached.
        attached = false;
        stopProgress();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Uses the reported visibility, which may belong to an ancestor, rather than this view's
        // own.
        if (visibility == VISIBLE && animEnabled && attached) {
            startProgress();
        } else {
            stopProgress();
        }
    }
}
