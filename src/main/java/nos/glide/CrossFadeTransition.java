/*
 * Produces the fade Glide plays when an image finishes loading. The drawable already in the view
 * and the new one are stacked in a TransitionDrawable that fades from the old layer to the new
 * over a set duration. For CENTER_CROP the new layer gets negative insets so that it overflows the
 * bounds like a crop. A TransitionDrawable left by an earlier load is first reduced to its top
 * layer, so repeated loads do not nest.
 */
package nos.glide;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.transition.Transition;

/**
 * 图片加载完成后的过渡动画
 */
public class CrossFadeTransition implements Transition {

    private ImageView.ScaleType scaleType;
    private final boolean isCrossFadeEnabled;
    /**
     * Milliseconds passed to startTransition; with cross-fade disabled the old layer stays opaque
     * while the new one fades in over it.
     */
    private final int duration;

    public CrossFadeTransition(int duration, boolean isCrossFadeEnabled, ImageView.ScaleType scaleType) {
        this.duration = duration;
        this.isCrossFadeEnabled = isCrossFadeEnabled;
        this.scaleType = scaleType;
    }

    /**
     * The caller passes the new image as current, so layer 1 is the new image. It is inset
     * negatively on the axis where its aspect ratio falls short of the combined size. Example: a
     * 200x100 result (ratio 2.0) and a 100x100 image (ratio 1.0) give insets -((200-100)>>1) = -50
     * at top and bottom, so the image spans 200x200 and overflows 50 on each side.
     */
    private TransitionDrawable createCenterCropTransition(Drawable current, Drawable next) {
        TransitionDrawable transition = new TransitionDrawable(new Drawable[] {next, current});

        int height = transition.getIntrinsicHeight();
        int width = transition.getIntrinsicWidth();
        float targetSize = width * 1.0f / height;
        float nextSize = current.getIntrinsicWidth() * 1.0f / current.getIntrinsicHeight();
        if (targetSize > nextSize) {
            int insets = -(((int) (width / nextSize) - height) >> 1);
            transition.setLayerInset(1, 0, insets, 0, insets);
        }
        else {
            int insets = -(((int) (height * nextSize) - width) >> 1);
            transition.setLayerInset(1, insets, 0, insets, 0);
        }
        return transition;
    }

    @Override
    public boolean transition(Object current, Transition.ViewAdapter adapter) {
        return applyTransition((Drawable) current, adapter);
    }

    public boolean applyTransition(Drawable drawable, Transition.ViewAdapter adapter) {
        Drawable previous = adapter.getCurrentDrawable();
        // The top layer of a previous transition is the image last shown, and its bounds are reset
        // to its intrinsic size.
        if (previous instanceof TransitionDrawable) {
            TransitionDrawable transition = (TransitionDrawable) previous;
            int index = transition.getNumberOfLayers() - 1;
            if (index >= 0) {
                previous = transition.getDrawable(index);
                previous.setBounds(0, 0, previous.getIntrinsicWidth(), previous.getIntrinsicHeight());
            }
        }
        // A transparent layer stands in when the view has no drawable, so the new image fades in
        // from empty.
        if (previous == null) {
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable transitionDrawable;
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            transitionDrawable = createCenterCropTransition(drawable, previous);
        } else {
            transitionDrawable = new TransitionDrawable(new Drawable[] {
                    previous, drawable});
        }
        transitionDrawable.setCrossFadeEnabled(isCrossFadeEnabled);
        transitionDrawable.startTransition(duration);
        adapter.setDrawable(transitionDrawable);
        // Returning true tells Glide the drawable is already set, so the target does not set the
        // resource again.
        return true;
    }

}
