/*
 * Stand-in for the image editor library's IMGStickerView (me.kareluo.imaging, not served by Maven Central):
 * a sticker put on a picture, with its scale and the time span (of a video) in which it shows. Moving and
 * turning it by touch is not rebuilt.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import me.kareluo.imaging.core.IMGMediaPosition;
import me.kareluo.imaging.core.sticker.IMGSticker;

public abstract class IMGStickerView extends FrameLayout implements IMGSticker {
    private float scale = 1f;
    private int stickerMode;
    private long startPosition;
    private long endPosition;

    public IMGStickerView(Context context) {
        super(context);
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    public int getStickerMode() {
        return stickerMode;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setMediaPosition(IMGMediaPosition position) {
        startPosition = position.getStart();
        endPosition = position.getEnd();
    }

    /** Ends editing the sticker. */
    public void dismiss() {
        setSelected(false);
    }

    /** The view that shows the sticker's content. */
    public View getContentView() {
        return getChildAt(0);
    }

    /** The given view drawn into a bitmap; null when it has no size yet. */
    public Bitmap c(View view) {
        return d(view, 1);
    }

    /** The given view drawn into a bitmap, times the given factor; null when it has no size yet. */
    public Bitmap d(View view, int factor) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth() * factor, view.getHeight() * factor, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(factor, factor);
        view.draw(canvas);
        return bitmap;
    }
}
