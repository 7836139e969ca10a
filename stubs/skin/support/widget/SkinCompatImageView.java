/*
 * Stand-in for the skin-support library's SkinCompatImageView (Android-skin-support, not served by Maven
 * Central): a plain AppCompatImageView; no skin is ever switched, so the view keeps its own resources.
 */
package skin.support.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SkinCompatImageView extends AppCompatImageView {

    public SkinCompatImageView(Context context) {
        super(context);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinCompatImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
