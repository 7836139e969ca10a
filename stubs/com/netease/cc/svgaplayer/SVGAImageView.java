/*
 * Stand-in for the SVGA animation engine (an outside player and renderer that no registry serves): the view that
 * plays an animation. It holds the item, the loop count and the callback, and reports start, stop and
 * the end of play; with no frames decoded, a started animation finishes at once.
 */
package com.netease.cc.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.netease.cc.svgaplayer.utils.SVGARange;

public class SVGAImageView extends ImageView {

    public enum FillMode {
        Backward,
        Forward,
    }

    private boolean animating;
    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() {
        return animating;
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setVideoItem(videoItem, new SVGADynamicEntity());
    }

    public void setVideoItem(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        if (videoItem == null) {
            setImageDrawable(null);
            return;
        }
        SVGADrawable drawable = new SVGADrawable(videoItem, dynamicItem);
        drawable.setCleared(clearsAfterStop);
        setImageDrawable(drawable);
    }

    public void startAnimation() {
        startAnimation(null, false);
    }

    public void startAnimation(SVGARange range, boolean reverse) {
        halt(false);
        if (!(getDrawable() instanceof SVGADrawable)) {
            return;
        }
        SVGADrawable drawable = (SVGADrawable) getDrawable();
        drawable.setCleared(false);
        drawable.setScaleType(getScaleType());
        animating = true;
        if (callback != null) {
            callback.onStart();
        }
        int frames = drawable.getVideoItem().frames;
        if (frames <= 0) {
            // Nothing to play: the animation ends where it starts.
            post(this::finish);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        pauseAnimation();
        if (getDrawable() instanceof SVGADrawable) {
            SVGADrawable drawable = (SVGADrawable) getDrawable();
            int last = Math.max(0, drawable.getVideoItem().frames - 1);
            drawable.setCurrentFrame(Math.max(0, Math.min(frame, last)));
            drawable.setCleared(false);
        }
        if (andPlay) {
            startAnimation();
        }
    }

    public void pauseAnimation() {
        halt(false);
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        boolean wasAnimating = animating;
        halt(clear);
        if (wasAnimating && callback != null) {
            callback.onCancel();
        }
    }

    private void halt(boolean clear) {
        animating = false;
        if (getDrawable() instanceof SVGADrawable) {
            ((SVGADrawable) getDrawable()).setCleared(clear);
        }
    }

    private void finish() {
        if (!animating) {
            return;
        }
        animating = false;
        if (getDrawable() instanceof SVGADrawable) {
            SVGADrawable drawable = (SVGADrawable) getDrawable();
            if (clearsAfterStop) {
                drawable.setCleared(true);
            } else if (fillMode == FillMode.Backward) {
                drawable.setCurrentFrame(0);
            }
        }
        if (callback != null) {
            callback.onFinished();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (callback != null) {
            callback.onAttachedToWindow();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        halt(clearsAfterStop);
        if (callback != null) {
            callback.onDetachedFromWindow();
        }
    }
}
