/*
 * Stand-in for the skin-support library's SkinMaterialViewInflater (Android-skin-support, not served by Maven Central):
 * the library's Material views are not rebuilt, so it makes no view and the platform's inflater makes each one.
 */
package skin.support.design.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinMaterialViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
