/*
 * Stand-in for the image editor library's IMGView (me.kareluo.imaging, not served by Maven Central):
 * the view a picture is edited in. Here it only shows the picture it is given; the editing tools
 * (doodle, mosaic, stickers, clipping) are not rebuilt.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class IMGView extends ImageView {

    public IMGView(Context context) {
        super(context);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
