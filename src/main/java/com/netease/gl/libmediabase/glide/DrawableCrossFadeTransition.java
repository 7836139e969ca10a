/*
 * Cross-fades an ImageView from the drawable it currently shows to a newly loaded one, as a Glide
 * Transition. transition takes the adapter's current drawable, or the top layer of an earlier
 * TransitionDrawable, or a transparent color when there is none. It pairs that drawable with the
 * new one in a TransitionDrawable, starts the fade and installs the result on the adapter. For
 * CENTER_CROP, getFadeTransitionDrawable first insets the new layer so it is cropped around its
 * centre. Each method first asks PatchProxy and returns that result instead whenever isSupported
 * is set.
 */
package com.netease.gl.libmediabase.glide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.request.transition.Transition;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DrawableCrossFadeTransition implements Transition {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int duration;
    /**
     * Only CENTER_CROP changes behaviour; any other value, including null, gets the plain
     * two-layer fade.
     */
    private ImageView.ScaleType scaleType;
    private final boolean isCrossFadeEnabled;

    public DrawableCrossFadeTransition(int duration, boolean isCrossFadeEnabled, ImageView.ScaleType scaleType) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
        this.scaleType = scaleType;
    }

    /**
     * The caller passes the new image as current and the previous drawable as target, so the new
     * image becomes layer 1 and fades in over the old one.
     */
    private TransitionDrawable getFadeTransitionDrawable(@NonNull Drawable current, @NonNull Drawable target) {
        Class[] argTypes = new Class[]{Drawable.class, Drawable.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{current, target}, this, changeQuickRedirect, false, 79479, argTypes, TransitionDrawable.class);
        if (proxyResult.isSupported) {
            return (TransitionDrawable) proxyResult.result;
        } else {
            // TransitionDrawable fades from layer 0 to layer 1, so this order puts target
            // underneath and current on top.
            Drawable[] layers = new Drawable[]{target, current};
            TransitionDrawable transitionDrawable = new TransitionDrawable(layers);
            // The combined drawable's intrinsic size is taken as the area to fill, and current's
            // aspect ratio is compared against it.
            int height = transitionDrawable.getIntrinsicHeight();
            int width = transitionDrawable.getIntrinsicWidth();
            float viewHeight = (float) height;
            float viewWidth = (float) width;
            float srcRatio = 1.0f * (float) current.getIntrinsicWidth() / (float) current.getIntrinsicHeight();
            float rateView = viewWidth * 1.0f / viewHeight;
            // Inset the new layer so that it is center-cropped within the transition bounds
            if (rateView > srcRatio) {
                // Example: the combined drawable reports 400x300 (rateView 1.33) and current is
                // 200x200 (srcRatio 1.0). The scaled height is 400 / 1.0 = 400, and the offset is
                // -((400 - 300) >> 1) = -50, so layer 1 overflows by 50 px at the top and at the
                // bottom.
                int imageHeightCrop = (int) (viewWidth / srcRatio);
                int offset = -((imageHeightCrop - height) >> 1);
                transitionDrawable.setLayerInset(1, 0, offset, 0, offset);
            } else {
                // The area is relatively taller than the image, so the width is scaled instead.
                // Example: 300x400 with a square image gives 400 * 1.0 = 400 and insets of -50 on
                // the left and right.
                int imageWidthCrop = (int) (viewHeight * srcRatio);
                int offset = -((imageWidthCrop - width) >> 1);
                transitionDrawable.setLayerInset(1, offset, 0, offset, 0);
            }
            return transitionDrawable;
        }
    }

    public boolean transition(Drawable current, ViewAdapter adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{current, adapter}, this, changeQuickRedirect, false, 79478, new Class[]{Drawable.class, ViewAdapter.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean result;
            // An earlier load may have left a TransitionDrawable here. Its last layer is the image
            // that fade ended on, so that layer becomes the new starting point instead of nesting
            // whole transitions.
            Drawable previous = adapter.getCurrentDrawable();
            if (previous instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = (TransitionDrawable) previous;
                int layers = transitionDrawable.getNumberOfLayers();
                if (layers - 1 >= 0) {
                    Drawable drawable = transitionDrawable.getDrawable(layers - 1);
                    // The extracted layer gets its intrinsic size as bounds before it is reused
                    // inside the new transition.
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    previous = drawable;
                }
            }
            if (previous == null) {
                // Nothing is shown yet, so the new image fades in from a fully transparent layer.
                previous = new ColorDrawable(Color.TRANSPARENT);
            }
            TransitionDrawable drawable = scaleType == ImageView.ScaleType.CENTER_CROP ? getFadeTransitionDrawable(current, previous) : new TransitionDrawable(new Drawable[]{previous, current});
            // With cross-fade disabled, TransitionDrawable keeps the first layer opaque while the
            // second fades in over it.
            drawable.setCrossFadeEnabled(this.isCrossFadeEnabled);
            drawable.startTransition(this.duration);
            adapter.setDrawable(drawable);
            // Returning true tells Glide that this transition has already put the drawable on the
            // view, so the target does not set it again.
            result = true;
            return result;
        }
    }

    @Override
    public boolean transition(Object current, ViewAdapter adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{current, adapter}, this, changeQuickRedirect, false, 79480, new Class[]{Object.class, ViewAdapter.class}, Boolean.TYPE);
        // Any resource that is not a Drawable fails this cast with a ClassCastException.
        return proxyResult.isSupported ? (Boolean) proxyResult.result : this.transition((Drawable) current, adapter);
    }
}
