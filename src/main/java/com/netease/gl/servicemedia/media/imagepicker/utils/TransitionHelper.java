/*
 * Animates a root view and its image shrinking into a target rectangle, and measures view
 * rectangles in screen coordinates. getInstance hands out one lazily created shared instance, and
 * the animation length is a static field every caller shares. startExitTransition begins a delayed
 * ChangeBounds transition on the root view and converts the given screen rect into root
 * coordinates. It then resizes the root to that rect and sizes the image to cover it. The listener
 * built by getTransitionListener forwards events to the caller's adapter and finishes the activity
 * when the transition ends.
 */
package com.netease.gl.servicemedia.media.imagepicker.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicemedia.imagepicker.utils.ITransitionHelper;

import java.util.ArrayList;

public class TransitionHelper implements ITransitionHelper {
    /**
     * Handed to each PatchProxy.proxy call here. A method returns early, with PatchProxy's result
     * where it has one, when that call reports it as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static TransitionHelper sInstance;

    /**
     * In milliseconds and shared by every user of the class. It sets both the ChangeBounds and the
     * TransitionSet duration, and setTransitionDuration changes it for all later transitions.
     */
    private static int duration = 300;

    private TransitionHelper() {
    }

    public static TransitionHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 116410, new Class[0], TransitionHelper.class);
        if (proxyResult.isSupported) {
            return (TransitionHelper) proxyResult.result;
        }

        // Double-checked creation: the lock is taken only while no instance exists, and the second
        // check stops two threads that both saw null from creating two instances.
        if (sInstance == null) {
            synchronized (TransitionHelper.class) {
                if (sInstance == null) {
                    sInstance = new TransitionHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean supportSharedElementTransition() {
        return true;
    }

    @Override
    public boolean supportTransition() {
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void startExitTransition(Activity current, ViewGroup rootView, ImageView imageView, Rect rect, TransitionListenerAdapter transitionListener) {
        if (PatchProxy.proxy(new Object[]{current, rootView, imageView, rect, transitionListener}, this, changeQuickRedirect, false, 116416, new Class[]{Activity.class, ViewGroup.class, ImageView.class, Rect.class, TransitionListenerAdapter.class}, Void.TYPE).isSupported) {
            return;
        }

        // Because supportTransition always returns true here, only a missing drawable takes this
        // branch: the activity closes at once with the platform fade-out instead of animating.
        if (imageView.getDrawable() == null || !supportTransition()) {
            current.finish();
            current.overridePendingTransition(0, android.R.anim.fade_out);
        } else {
            // The set holds one ChangeBounds, and its listener relays events to transitionListener
            // and finishes the activity when the transition ends.
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addListener(getTransitionListener(current, transitionListener));

            Transition objAnim2 = new ChangeBounds();
            objAnim2.setInterpolator(new DecelerateInterpolator());
            objAnim2.setDuration(duration);
            transitionSet.addTransition(objAnim2);
            transitionSet.setDuration(duration);

            // This must run before any layout change below. beginDelayedTransition records the
            // current bounds under rootView, and the size and margin changes made next become the
            // end state that ChangeBounds animates to on the next layout pass.
            TransitionManager.beginDelayedTransition(rootView, transitionSet);

            //参数rect为 相对屏幕的 参数，需要校正为 动画 相对 根视图的 范围
            correctRectInWindow(rootView, rect);

            // The root shrinks to the rect first and the image is then sized to cover the same
            // rect, so both changes play in the one transition.
            setRootViewScaleRect(rootView, rect);

            setImgScaleRect(imageView, rect);
        }
    }

    @Override
    public int getTransitionDuration() {
        return duration;
    }

    @Override
    public void setTransitionDuration(int duration) {
        // Writes the static field, so it alters the duration for every user of the shared
        // instance.
        TransitionHelper.duration = duration;
    }

    @Override
    public Rect getSingleViewRectGlobal(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 116418, new Class[]{View.class}, Rect.class);
        if (proxyResult.isSupported) {
            return (Rect) proxyResult.result;
        }
        // A null view yields an empty Rect with all sides 0 rather than null. The boolean from
        // getGlobalVisibleRect is ignored, so the rect holds whatever that call wrote.
        Rect rect = new Rect();
        if (view != null) {
            view.getGlobalVisibleRect(rect);
        }
        return rect;
    }

    @Override
    public ArrayList<Rect> getSudokuImgRect(ViewGroup viewGroup) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{viewGroup}, this, changeQuickRedirect, false, 116417, new Class[]{ViewGroup.class}, ArrayList.class);
        if (proxyResult.isSupported) {
            return (ArrayList) proxyResult.result;
        }
        // Returns one global visible rect per child, in child order. 9 is only the list's starting
        // capacity, so a group with more children is still fully covered. A null viewGroup throws
        // a NullPointerException here.
        int childCount = viewGroup.getChildCount();
        ArrayList<Rect> rectList = new ArrayList<>(9);
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            Rect singleViewRectGlobal = getSingleViewRectGlobal(childAt);
            rectList.add(singleViewRectGlobal);
        }
        return rectList;
    }

    @Override
    public TransitionListenerAdapter getTransitionListenerForAlphaBackground(final View animRootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{animRootView}, this, changeQuickRedirect, false, 116419, new Class[]{View.class}, TransitionListenerAdapter.class);
        if (proxyResult.isSupported) {
            return (TransitionListenerAdapter) proxyResult.result;
        }
        // The returned adapter fades animRootView from fully opaque to fully transparent over the
        // length of the transition that starts it. setFillAfter keeps the view transparent after
        // the fade ends instead of snapping back.
        return new TransitionListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onTransitionStart(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116425, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                AlphaAnimation anim = new AlphaAnimation(1, 0);
                anim.setFillAfter(true);
                anim.setDuration(p0.getDuration());
                animRootView.startAnimation(anim);
            }
        };
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private Transition.TransitionListener getTransitionListener(final Activity currActivity, final TransitionListenerAdapter transitionListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currActivity, transitionListener}, this, changeQuickRedirect, false, 116415, new Class[]{Activity.class, TransitionListenerAdapter.class}, Transition.TransitionListener.class);
        if (proxyResult.isSupported) {
            return (Transition.TransitionListener) proxyResult.result;
        }
        // Relays each of the five callbacks to transitionListener when it is not null; only
        // onTransitionEnd also finishes the activity.
        return new Transition.TransitionListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTransitionCancel(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116422, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (transitionListener != null) {
                    transitionListener.onTransitionCancel(p0);
                }
            }

            @Override
            public void onTransitionEnd(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116421, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (transitionListener != null) {
                    transitionListener.onTransitionEnd(p0);
                }

                // Finishes after the caller's onTransitionEnd has run.
                // overridePendingTransition(0, 0) turns off the window animation, because the
                // shrink has already played.
                currActivity.finish();
                currActivity.overridePendingTransition(0, 0);
            }

            @Override
            public void onTransitionPause(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116423, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (transitionListener != null) {
                    transitionListener.onTransitionPause(p0);
                }
            }

            @Override
            public void onTransitionResume(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116424, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (transitionListener != null) {
                    transitionListener.onTransitionResume(p0);
                }
            }

            @Override
            public void onTransitionStart(Transition p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 116420, new Class[]{Transition.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (transitionListener != null) {
                    transitionListener.onTransitionStart(p0);
                }
            }
        };
    }


    /**
     * Moves rect into the root's coordinates by subtracting the root's on-screen y offset from top
     * and bottom. For example, a root at y 72 turns top 500 into 428. Left and right stay
     * unchanged, and the caller's Rect is modified in place.
     */
    private void correctRectInWindow(View root, Rect rect) {
        if (PatchProxy.proxy(new Object[]{root, rect}, this, changeQuickRedirect, false, 116414, new Class[]{View.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        int[] arr = new int[2];
        root.getLocationOnScreen(arr);
        rect.top -= arr[1];
        rect.bottom -= arr[1];
    }

    /**
     * Sizes the image to cover rect while keeping the drawable's aspect ratio, and centers it with
     * negative margins. The drawable bounds' right and bottom serve as its width and height, which
     * holds when the bounds start at 0.
     */
    private void setImgScaleRect(ImageView imageView, Rect rect) {
        if (PatchProxy.proxy(new Object[]{imageView, rect}, this, changeQuickRedirect, false, 116412, new Class[]{ImageView.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        Rect size = imageView.getDrawable().getBounds();
        int h = size.bottom;
        int w = size.right;

        int tRH = rect.bottom - rect.top;
        int tRW = rect.right - rect.left;

        float lw = 1f * h / w;
        float rW = 1f * tRH / tRW;

        // When both height-to-width ratios are equal, the layout params are left untouched. The
        // comparison is an exact float match, so only identical ratios skip.
        if (lw != rW) {
            // Example: a 100 wide by 200 high drawable going into a 300 by 300 rect gives ratios
            // 2.0 and 1.0. So targetH = 300 * 200 / 100 = 600, the view becomes 300 by 600, and
            // top and bottom margins of -150 trim the overflow evenly.
            if (lw > rW) {
                //垂直居中
                int targetH = tRW * h / w;
                int top = (targetH - tRH) / 2;
                int bottom = (targetH - tRH) / 2;

                layoutParams.width = tRW;
                layoutParams.height = targetH;

                //设置 img 偏量
                if (!setMarget(imageView, 0, -top, 0, -bottom)) {
                    //当img 父视图 不支持marge 控制，启用 img 父 target 管理
                    View parent = (View) imageView.getParent();
                    setMarget(parent, 0, -top, 0, -bottom);
                }
            } else {
                // Example: a 200 wide by 100 high drawable going into a 300 by 300 rect gives
                // targetW = 300 * 200 / 100 = 600, so the view is 600 by 300 with -150 margins on
                // the left and right.
                int targetW = tRH * w / h;
                int left = (targetW - tRW) / 2;
                int right = (targetW - tRW) / 2;

                layoutParams.width = targetW;
                layoutParams.height = tRH;

                // As above, the parent takes the margins when the image's own layout params have
                // none.
                if (!setMarget(imageView, -left, 0, -right, 0)) {
                    View parent = (View) imageView.getParent();
                    setMarget(parent, -left, 0, -right, 0);
                }
            }
            // Applies the new width and height; setLayoutParams also requests the layout pass that
            // the delayed transition animates.
            imageView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets all four margins and returns true only when the view's layout params are
     * MarginLayoutParams. Otherwise nothing changes and false is returned, so callers can fall
     * back to another view. The margins go onto the params object without a separate
     * setLayoutParams call.
     */
    private boolean setMarget(View view, int left, int top, int right, int bottom) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom)}, this, changeQuickRedirect, false, 116413, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;

        ViewGroup.LayoutParams ivLp = view.getLayoutParams();
        if (ivLp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) ivLp).setMargins(left, top, right, bottom);
            result = true;
        }

        return result;
    }

    private void setRootViewScaleRect(ViewGroup rootView, Rect rect) {
        if (PatchProxy.proxy(new Object[]{rootView, rect}, this, changeQuickRedirect, false, 116411, new Class[]{ViewGroup.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }
        // The root takes the rect's size and is offset by the rect's left and top through margins.
        // If its params carry no margins, setMarget's false result is ignored and only the size
        // changes.
        ViewGroup.LayoutParams lp = rootView.getLayoutParams();

        int h = rect.bottom - rect.top;
        int w = rect.right - rect.left;

        lp.height = h;
        lp.width = w;
        setMarget(rootView, rect.left, rect.top, 0, 0);
        rootView.setLayoutParams(lp);
    }

}
