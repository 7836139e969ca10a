/*
 * Stand-in for the skin-support library's SkinCardViewInflater (Android-skin-support, not served by Maven Central):
 * the library's CardView views are not rebuilt, so it makes no view and the platform's inflater makes each one.
 */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
