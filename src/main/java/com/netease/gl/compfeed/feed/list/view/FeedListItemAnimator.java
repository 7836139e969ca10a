/*
 * An item animator for a RecyclerView that keeps the base animator's behaviour except for
 * removals, which slide the item off to the left by the window width. All four durations are fixed
 * at 150 ms. Most methods first pass their arguments to PatchProxy with changeQuickRedirect, and
 * when the result reports isSupported, the patch's result replaces the normal body. A removal is
 * tracked in mRemoveAnimations from its start until its end callback, which resets the view and
 * reports completion.
 */
package com.netease.gl.compfeed.feed.list.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.widget.recyclerview.DefaultItemAnimator;
import com.netease.gl.glbase.ui.util.DisplayUtil;

public class FeedListItemAnimator extends DefaultItemAnimator {
    /**
     * Passed to every PatchProxy.proxy call in the outer class so that a loaded patch can take
     * over that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Override
    public void runPendingAnimations() {
        // When isSupported is true a patch has handled the call and the base class is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.runPendingAnimations();
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder viewHolder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 50993, new Class[]{RecyclerView.ViewHolder.class}, Boolean.TYPE);
        // The patch's Boolean is unboxed as the answer; otherwise the base class decides whether
        // the removal is queued.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : super.animateRemove(viewHolder);
    }

    @Override
    public void animateRemoveImpl(final RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 50994, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        final View view = viewHolder.itemView;
        // With a window width of 1080 px, translationX animates from its current value to -1080
        // over 150 ms.
        final ViewPropertyAnimator animate = view.animate();
        // The holder is added before starting, so it counts as an active removal until
        // onAnimationEnd takes it out.
        this.mRemoveAnimations.add(viewHolder);
        // Slide the removed item out to the left by the full window width.
        animate.setDuration(getRemoveDuration()).translationX(-DisplayUtil.getWindowWidth(view.getContext())).setListener(new AnimatorListenerAdapter() {
            // The listener has its own redirect field for its two callbacks.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 50999, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                FeedListItemAnimator.this.dispatchRemoveStarting(viewHolder);
            }

            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 51000, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The view's animator is shared by later animations on the same view, so the
                // listener is detached and the view moved back to x = 0 before the holder can be
                // reused.
                animate.setListener(null);
                view.setTranslationX(0.0f);
                FeedListItemAnimator.this.dispatchRemoveFinished(viewHolder);
                FeedListItemAnimator.this.mRemoveAnimations.remove(viewHolder);
                // The holder is removed from mRemoveAnimations before this call, so the
                // finished-check no longer counts it.
                FeedListItemAnimator.this.dispatchFinishedWhenDone();
            }
        }).start();
    }

    @Override
    public boolean isRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50998, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : super.isRunning();
    }

    @Override
    public void endAnimation(@NonNull RecyclerView.ViewHolder viewHolder) {
        if (PatchProxy.proxy(new Object[]{viewHolder}, this, changeQuickRedirect, false, 50996, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.endAnimation(viewHolder);
    }

    @Override
    public void endAnimations() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.endAnimations();
    }

    /**
     * These four fixed values replace the base class durations; getRemoveDuration also times the
     * slide above.
     */
    public long getAddDuration() {
        return 150L;
    }

    public long getRemoveDuration() {
        return 150L;
    }

    public long getMoveDuration() {
        return 150L;
    }

    public long getChangeDuration() {
        return 150L;
    }
}
