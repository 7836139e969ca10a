/*
 * Flashes a view's background: start fades a color from fully opaque to fully transparent over 500
 * ms, then puts back either a drawable or a color. Each constructor looks up colors through
 * SkinUtils and sets inited only when that succeeds. start does nothing unless inited is true and
 * the view is non-null. The update listener rewrites the background color on every frame through
 * alphaColor, and the end listener restores the final background.
 */
package com.netease.gl.service.base.ui.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.ColorRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.SkinUtils;

public class HightLightBackgroundHelper {
    private int alphaInitColor;
    private int restoreColor;
    private Drawable restoreDrawable;
    private View view;
    /**
     * Passed to each PatchProxy.proxy call below; when the result reports isSupported, the method
     * returns at once, and alphaColor returns the proxied result instead of computing its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False when a constructor's color lookup threw; the view field is then still null, because it
     * is assigned after the lookups.
     */
    private boolean inited;

    public HightLightBackgroundHelper(Context context, @ColorRes int alphaInitColorId, @ColorRes int restoreColorId, View view) {
        try {
            this.alphaInitColor = SkinUtils.getColor(context, alphaInitColorId);
            this.restoreColor = SkinUtils.getColor(context, restoreColorId);
            this.view = view;
            inited = true;
        } catch (Exception e) {
            e.printStackTrace();
            inited = false;
        }
    }

    /**
     * Leaves restoreColor at 0, which is used only if restoreDrawable is null; color int 0 is
     * fully transparent.
     */
    public HightLightBackgroundHelper(Context context, @ColorRes int alphaInitColorId, Drawable restoreDrawable, View view) {
        try {
            this.alphaInitColor = SkinUtils.getColor(context, alphaInitColorId);
            this.restoreDrawable = restoreDrawable;
            this.view = view;
            inited = true;
        } catch (Exception e) {
            e.printStackTrace();
            inited = false;
        }
    }

    /**
     * Keeps the RGB channels and replaces the alpha, dropping the color's own alpha. Example:
     * alpha 0x80 with 0xFF3366CC gives 0x803366CC.
     */
    private int alphaColor(int alpha, int colorNew) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(alpha), new Integer(colorNew)}, this, changeQuickRedirect, false, 90686, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        return Color.argb(alpha, Color.red(colorNew),
                Color.green(colorNew), Color.blue(colorNew));
    }

    public void start() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90685, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }

        if (view == null || !inited) {
            return;
        }

        // Animates alpha from 255 down to 0; the AccelerateInterpolator set below makes the fade
        // slow at first and faster toward the end.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0xff, 0x00);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 90688, new Class[]{ValueAnimator.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }

                try {
                    // The animator was built with ofInt, so the animated value unboxes to an int.
                    int alpha = (int) animation.getAnimatedValue();
                    if (view != null) {
                        view.setBackgroundColor(alphaColor(alpha, alphaInitColor));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 90689, new Class[]{Animator.class}, Void.TYPE);
                if (proxyResult.isSupported) {
                    return;
                }
                try {
                    if (view != null) {
                        // A non-null drawable takes priority over restoreColor.
                        if (restoreDrawable != null) {
                            view.setBackground(restoreDrawable);
                        } else {
                            view.setBackgroundColor(restoreColor);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.setInterpolator(new AccelerateInterpolator());
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }
}
