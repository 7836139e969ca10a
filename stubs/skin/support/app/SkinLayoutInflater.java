/*
 * Stand-in for the skin-support library's SkinLayoutInflater (Android-skin-support, not served by Maven
 * Central): makes the skinnable view for a tag name, or null to leave the view to the platform.
 */
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
