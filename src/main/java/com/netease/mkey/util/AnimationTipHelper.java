/*
 * Plays an entrance animation on a view, making it visible when the animation starts and notifying
 * an optional callback at that moment. The default animation slides the view down by 40 dp into
 * place over 500 ms.
 */
package com.netease.mkey.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.netease.gl.glbase.ui.util.DisplayUtil;

public class AnimationTipHelper {
    public interface Callback {
        void onStart();
    }

    public static void show(Context context, View view) {
        show(context, view, (Callback)null);
    }

    /**
     * Replaces any listener already set on the given animation.
     */
    public static void show(Context context, View view, Animation animation, Callback callback) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The view is made visible only when the animation starts, so it can stay hidden
                // until then.
                view.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (view == null || context == null) {
                    return;
                }
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 300);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Clearing first drops any running animation, so a repeated show starts from the
        // beginning.
        view.clearAnimation();
        view.setAnimation(animation);
        animation.start();
    }

    public static void show(Context context, View view, Callback callback) {
        // A negative fromYDelta starts the view 40 dp above its final position.
        Animation appearAnim = new TranslateAnimation(0, 0, -DisplayUtil.dip2px(context, 40), 0);
        appearAnim.setDuration(500);
        show(context, view, appearAnim, callback);
    }

}
