/*
 * Stand-in for the image editor library's IMGStickerImageView (me.kareluo.imaging, not served by Maven Central):
 * a picture sticker, shown from its file.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import me.kareluo.imaging.core.IMGBitmap;

public class IMGStickerImageView extends IMGStickerView {
    private final IMGBitmap sticker;

    public IMGStickerImageView(Context context, IMGBitmap sticker) {
        super(context);
        this.sticker = sticker;
        ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(BitmapFactory.decodeFile(sticker.getFilePath()));
        addView(imageView);
    }

    public IMGBitmap getSticker() {
        return sticker;
    }

    /** The scale a gif of the given size is shown at: its own size here. */
    public static float o(int width, int height) {
        return 1f;
    }
}
