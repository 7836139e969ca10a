/*
 * Drives the animation of a live-entry view and its icon. playAnim slides a container linearly
 * from the root view's width back to 0 over one second and, in the same call, starts the icon
 * animation through playIconAnimAfterName. Both icon methods clear the ImageView and build the
 * frame animation inside a Flowable passed through the Rx2Schedulers transformer, with every frame
 * tinted either the theme primary colour or white. The subscriber then attaches the drawable, sets
 * it to loop and starts it. Each method first offers its call to PatchProxy and stops there when a
 * patch supports it. The only shared state is the singleton.
 */
package com.netease.gl.servicecc.helper;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.R;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.xcrash.Util;

public class CCLiveEntryHelper {
    // Hot-patch hook; when a patch is installed, the proxied calls below are redirected to it
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by getInstance and then reused for every later call.
     */
    private static CCLiveEntryHelper sInstance;

    public static CCLiveEntryHelper getInstance() {
        // When an installed patch supports this call, its returned object is used instead of the
        // singleton and sInstance is left untouched.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 102076,
                new Class[0], CCLiveEntryHelper.class);
        if (proxyResult.isSupported) {
            return (CCLiveEntryHelper) proxyResult.result;
        }
        // Double-checked creation: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building one.
        if (sInstance == null) {
            synchronized (CCLiveEntryHelper.class) {
                if (sInstance == null) {
                    sInstance = new CCLiveEntryHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private CCLiveEntryHelper() {
    }

    public void playAnim(ViewGroup view, ImageView iconView, boolean needThemedColor) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, because the proxy takes its
        // arguments as an Object array; the Class array still names boolean.class.
        if (PatchProxy.proxy(new Object[]{view, iconView, new Byte(needThemedColor ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 102077,
                new Class[]{ViewGroup.class, ImageView.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // The start offset is the root view's width, so a root 1080 pixels wide starts the
        // container 1080 units away and brings it to 0 over 1000 ms; the property name comes from
        // Util.d.
        float startVal = view.getRootView().getWidth();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, Util.d(""), startVal, 0);
        objectAnimator.setInterpolator(new LinearInterpolator());
        objectAnimator.setDuration(1000);
        objectAnimator.start();
        // ObjectAnimator.start returns at once, so the icon animation runs alongside the slide
        // rather than after it.
        playIconAnimAfterName(iconView, needThemedColor);
    }

    public void playIconAnim(final ImageView animImageView, boolean needThemedColor) {
        if (PatchProxy.proxy(new Object[]{animImageView, new Byte(needThemedColor ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 102078,
                new Class[]{ImageView.class, boolean.class}, void.class).isSupported) {
            return;
        }
        final Context context = animImageView.getContext();
        // The old animation and drawable are removed first, so the view shows nothing until the
        // new drawable reaches the subscriber.
        animImageView.clearAnimation();
        animImageView.setImageDrawable(null);
        Rx2Creator.createFlowable(() -> getAnimationDrawable(context, needThemedColor))
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(animationDrawable -> {
                    // The subscriber has its own patch hook; a supporting patch replaces attaching
                    // and starting the drawable.
                    if (PatchProxy.proxy(new Object[]{animImageView, animationDrawable}, null, changeQuickRedirect,
                            true, 102082, new Class[]{ImageView.class, AnimationDrawable.class},
                            void.class).isSupported) {
                        return;
                    }
                    // Looping is forced here, whatever the resource declares, so the icon keeps
                    // animating until replaced.
                    animationDrawable.setOneShot(false);
                    animImageView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                });
    }

    public void playIconAnimAfterName(final ImageView animImageView, final boolean needThemedColor) {
        if (PatchProxy.proxy(new Object[]{animImageView, new Byte(needThemedColor ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 102079,
                new Class[]{ImageView.class, boolean.class}, void.class).isSupported) {
            return;
        }
        final Context context = animImageView.getContext();
        animImageView.clearAnimation();
        animImageView.setImageDrawable(null);
        // Same flow as playIconAnim, but loads through the name-card builder and may resize the
        // view before showing it.
        Rx2Creator.createFlowable(() -> getAnimationDrawableForNameCard(animImageView, needThemedColor, context))
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(animationDrawable -> {
                    if (PatchProxy.proxy(new Object[]{new Byte(needThemedColor ? (byte) 1 : (byte) 0), animImageView,
                            context, animationDrawable}, null, changeQuickRedirect, true, 102080,
                            new Class[]{boolean.class, ImageView.class, Context.class, AnimationDrawable.class},
                            void.class).isSupported) {
                        return;
                    }
                    // Themed mode only: a bottom margin is set when the params support margins,
                    // and the view becomes a square of dp_size_18 on every kind of params; passing
                    // the same params back to setLayoutParams makes the new size take effect.
                    if (needThemedColor) {
                        if (animImageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                            int padding = DisplayUtil.dip2px(context,
                                    context.getResources().getDimension(R.dimen.dp_size_1));
                            ((ViewGroup.MarginLayoutParams) animImageView.getLayoutParams()).setMargins(0, 0, 0, padding);
                        }
                        int size = (int) context.getResources().getDimension(R.dimen.dp_size_18);
                        animImageView.getLayoutParams().width = size;
                        animImageView.getLayoutParams().height = size;
                        animImageView.setLayoutParams(animImageView.getLayoutParams());
                    }
                    animationDrawable.setOneShot(false);
                    animImageView.setImageDrawable(animationDrawable);
                    animationDrawable.start();
                });
    }

    /**
     * Loads live_icon_anim_default and tints each frame in place; the cast requires that resource
     * to be an AnimationDrawable, otherwise a ClassCastException is thrown.
     */
    private static AnimationDrawable getAnimationDrawable(Context context, boolean needThemedColor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{context, new Byte(needThemedColor ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 102083, new Class[]{Context.class, boolean.class}, AnimationDrawable.class);
        if (proxyResult.isSupported) {
            return (AnimationDrawable) proxyResult.result;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.live_icon_anim_default);
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            Drawable drawable = animationDrawable.getFrame(i);
            if (needThemedColor) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.themeColorPrimary));
            } else {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.live_anim_color_white));
            }
        }
        return animationDrawable;
    }

    /**
     * Same tinting as getAnimationDrawable, but the drawable is loaded through the view's
     * Resources while the tint colours come from the given context.
     */
    private static AnimationDrawable getAnimationDrawableForNameCard(ImageView view, boolean needThemedColor, Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{view, new Byte(needThemedColor ? (byte) 1 : (byte) 0), context}, null,
                changeQuickRedirect, true, 102081, new Class[]{ImageView.class, boolean.class, Context.class},
                AnimationDrawable.class);
        if (proxyResult.isSupported) {
            return (AnimationDrawable) proxyResult.result;
        }
        AnimationDrawable animationDrawable = (AnimationDrawable) view.getResources().getDrawable(R.drawable.live_icon_anim_default);
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            Drawable drawable = animationDrawable.getFrame(i);
            if (needThemedColor) {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.themeColorPrimary));
            } else {
                DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.live_anim_color_white));
            }
        }
        return animationDrawable;
    }
}
