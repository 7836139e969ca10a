// Stand-in for BlurView (eightbitlab.com.blurview, Dimezis/BlurView 3.x), which only JitPack serves. The
// real view draws a live blur of its target behind its children; this one draws no blur, only the overlay
// colour it is given as a plain background, so that its children stay readable.
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private BlurTarget target;
    private ViewGroup root;
    private float radius;
    private boolean enabled = true;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(BlurTarget target, float scaleFactor, boolean applyNoise) {
        this.target = target;
        return this;
    }

    public BlurViewFacade setupWith(BlurTarget target) {
        return setupWith(target, 4f, false);
    }

    /** The older form: blurs what the given root view draws behind this one. */
    public BlurViewFacade setupWith(ViewGroup rootView) {
        this.root = rootView;
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.radius = radius;
        return this;
    }

    @Override
    public BlurViewFacade setOverlayColor(int overlayColor) {
        setBackgroundColor(overlayColor);
        return this;
    }

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    public BlurViewFacade setBlurAutoUpdate(boolean enabled) {
        return this;
    }
}
