// Stand-in for BlurView (eightbitlab.com.blurview, Dimezis/BlurView 3.x), which only JitPack serves: the
// settings that BlurView.setupWith hands back.
package eightbitlab.com.blurview;

public interface BlurViewFacade {
    BlurViewFacade setBlurRadius(float radius);

    BlurViewFacade setOverlayColor(int overlayColor);

    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurAutoUpdate(boolean enabled);
}
