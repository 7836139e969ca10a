/*
 * An image view for pull-up loading that shows a PullLoadingDrawable built from a frame animation
 * resource. The resource is loaded once into a static cache and shared by all instances, while
 * each view wraps it in its own drawable with an 11-frame first stage. The animation runs only
 * while three conditions all hold: it is enabled, the view is attached to a window, and it is
 * visible. Attach, detach, visibility changes and setAnimEnabled each re-check these conditions
 * and then start or stop the drawable.
 */
package com.netease.gl.glbase.ui.nuptboyzhb;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.glbase.R;

/**
 * 向上拉加载更多的动画view。使用的是AnimationDrawable
 */
public class PullUpLoadingView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**缓存起来，所有实例共用*/
    private static AnimationDrawable sAnimationDrawableCache;
    /**
     * Defaults to true, so a newly attached visible view starts animating without any call.
     */
    private boolean animEnabled = true;
    /**
     * Assigned in init() from every constructor, so the start and stop helpers can rely on it
     * being non-null.
     */
    private PullLoadingDrawable animationDrawable = null;
    private boolean attached;//是否Attach到Window

    public PullUpLoadingView(Context context) {
        this(context, null);
    }

    public PullUpLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullUpLoadingView(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73950,new Class[0],Void.TYPE).isSupported){
            return;
        }
        if (sAnimationDrawableCache == null) {
            // Loaded with the application context, so the static cache holds no reference to an
            // activity.
            sAnimationDrawableCache = (AnimationDrawable) ContextCompat.getDrawable(getContext().getApplicationContext(), R.drawable.al_loading_pull_up);
        }
        animationDrawable = new PullLoadingDrawable();
        // Frames come from the shared cache. The first 11 frames play once, and the frames after
        // index 11 then loop.
        animationDrawable.setAnimDrawable(getContext(), sAnimationDrawableCache, 11);
        setImageDrawable(animationDrawable);
    }

    private void startProgress() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73952,new Class[0],Void.TYPE).isSupported){
            return;
        }
        animationDrawable.start();
    }

    private void stopProgress() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73953,new Class[0],Void.TYPE).isSupported){
            return;
        }
        animationDrawable.stop();

    }

    public boolean isAnimEnabled() {
        return animEnabled;
    }

    /**
     * 设置是否播放动画
     *
     * @param animEnabled 是否播放动画
     */
    public void setAnimEnabled(boolean animEnabled) {
        if(PatchProxy.proxy(new Object[]{new Byte(animEnabled?(byte)1:(byte)0)},this, changeQuickRedirect,false,73951,new Class[]{Boolean.TYPE},Void.TYPE).isSupported){
            return;
        }
        // Skipping an unchanged value avoids calling start() again on a running animation, because
        // start() resets the drawable's loop state.
        if (this.animEnabled == animEnabled) return;

        this.animEnabled = animEnabled;
        // The else branch also covers enabling while detached or hidden: the drawable is stopped,
        // and it starts later from onAttachedToWindow or onVisibilityChanged.
        if (animEnabled && attached && getVisibility() == View.VISIBLE) {
            startProgress();
        } else {
            stopProgress();
        }
    }

    @Override
    public void onAttachedToWindow() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73955,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onAttachedToWindow();
        // attached is read by setAnimEnabled and onVisibilityChanged, to decide whether starting is allowed.
        attached = true;
        if (animEnabled && getVisibility() == View.VISIBLE) {
            startProgress();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if(PatchProxy.proxy(new Object[0],this, changeQuickRedirect,false,73956,new Class[0],Void.TYPE).isSupported){
            return;
        }
        super.onDetachedFromWindow();
        // Cleared before stopping, so a visibility change that arrives while detached cannot
        // restart the animation.
        attached = false;
        stopProgress();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if(PatchProxy.proxy(new Object[]{changedView,new Integer(visibility)},this, changeQuickRedirect,false,73954,new Class[]{View.class, Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        super.onVisibilityChanged(changedView, visibility);
        // Uses the reported visibility of changedView, which may be this view or an ancestor,
        // together with the enabled and attached flags.
        if (visibility == View.VISIBLE && animEnabled && attached) {
            startProgress();
        } else {
            stopProgress();
        }
    }

}
