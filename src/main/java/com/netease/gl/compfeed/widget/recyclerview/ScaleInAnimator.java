/*
 * Item animator for a RecyclerView that, on a change, fades the old item view out while moving it
 * and grows the new item view in from 0.3 of its size with a decelerating curve. animateChange
 * prepares both views and queues a ChangeInfo in mPendingChanges, and animateChangeImpl takes such
 * an entry and starts the two animations. Each holder is added to mChangeAnimations when its
 * animation is set up and removed when it ends, followed by dispatchFinishedWhenDone, so the base
 * class can tell when all change work is over.
 */
package com.netease.gl.compfeed.widget.recyclerview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.xcrash.Util;

public class ScaleInAnimator extends DefaultItemAnimator {

    @Override
    public long getChangeDuration() {
        // Used as the length of the new view's scale-in; the old view's fade uses its own 150 ms.
        return 300;
    }

    @Override
    public long getRemoveDuration() {
        return 200;
    }

    private void resetViewScale(View view) {
        view.setScaleX(1);
        view.setScaleY(1);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // When the same holder is on both sides, the change is handled as a plain move with no
        // fade or scale.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        float prevAlpha = oldHolder.itemView.getAlpha();
        final float prevScaleX = oldHolder.itemView.getScaleX();

        final float prevScaleY = oldHolder.itemView.getScaleX();

        // Alpha and scale are read before resetAnimation and written back after it, so the old
        // view's fade starts from its current look.
        resetAnimation(oldHolder);

        oldHolder.itemView.setScaleX(prevScaleX);
        oldHolder.itemView.setScaleY(prevScaleY);

        oldHolder.itemView.setAlpha(prevAlpha);

        if (newHolder != null) {
            resetAnimation(newHolder);

            // Start the new view scaled down
            newHolder.itemView.setScaleX(0.3f);
            newHolder.itemView.setScaleY(0.3f);
        }

        // Returning true tells RecyclerView that a later run of pending animations is needed.
        mPendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    void animateChangeImpl(final ChangeInfo changeInfo) {
        final View oldV = changeInfo.oldHolder == null ? null : changeInfo.oldHolder.itemView;
        final View newV = changeInfo.newHolder == null ? null : changeInfo.newHolder.itemView;
        if (oldV != null) {
            // Over 150 ms the old view moves by the position delta (toX - fromX, toY - fromY)
            // while fading to alpha 0.
            final ViewPropertyAnimator oldViewAnim = oldV.animate().setDuration(
                    150);
            mChangeAnimations.add(changeInfo.oldHolder);
            oldViewAnim.translationX(changeInfo.toX - changeInfo.fromX);
            oldViewAnim.translationY(changeInfo.toY - changeInfo.fromY);

            final float alpha = 0f;
            final View newView = oldV;

            // Fade out the old view
            oldViewAnim.alpha(alpha)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            dispatchChangeStarting(changeInfo.oldHolder, true);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Alpha and translation are restored to their defaults because the
                            // holder's view can be reused after the change finishes.
                            oldViewAnim.setListener(null);
                            newView.setAlpha(1);
                            newView.setTranslationX(0);
                            newView.setTranslationY(0);
                            dispatchChangeFinished(changeInfo.oldHolder, true);
                            mChangeAnimations.remove(changeInfo.oldHolder);
                            dispatchFinishedWhenDone();

                        }
                    }).start();
        }
        if (newV != null) {

            final ViewPropertyAnimator newViewAnimation = newV.animate();
            mChangeAnimations.add(changeInfo.newHolder);

            final AnimatorSet animatorSet = new AnimatorSet();

            // Both animators run from 0.3 to 1 on the new view, and they start together in one
            // set.
            ObjectAnimator scaleHolderInOneAnimation = ObjectAnimator.ofFloat(newV, Util.d(""), new float[]{0.3f, 1f});

            ObjectAnimator scaleHolderInTwoAnimation = ObjectAnimator.ofFloat(newV, Util.d(""), new float[]{0.3f, 1f});

            animatorSet.setInterpolator(new DecelerateInterpolator());
            // The set runs for 300 ms. The decelerate curve is 1-(1-t)^2, so at 150 ms (t = 0.5)
            // progress is 0.75 and the animated value is 0.3 + 0.7 * 0.75 = 0.825.
            animatorSet.setDuration(getChangeDuration());
            animatorSet.play(scaleHolderInOneAnimation).with(scaleHolderInTwoAnimation);
            final View finalNewV = newV;
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    dispatchChangeStarting(changeInfo.newHolder, false);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    newViewAnimation.setListener(null);
                    // Scale is set back to 1 so a reused view does not keep the animated size.
                    resetViewScale(finalNewV);
                    dispatchChangeFinished(changeInfo.newHolder, false);
                    mChangeAnimations.remove(changeInfo.newHolder);
                    dispatchFinishedWhenDone();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    // Cancellation runs the same cleanup as a normal end, so the holder is still
                    // reported as finished and removed from mChangeAnimations.
                    newViewAnimation.setListener(null);
                    resetViewScale(finalNewV);
                    dispatchChangeFinished(changeInfo.newHolder, false);
                    mChangeAnimations.remove(changeInfo.newHolder);
                    dispatchFinishedWhenDone();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animatorSet.start();
        }
    }
}
