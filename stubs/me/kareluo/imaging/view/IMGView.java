/*
 * Stand-in for the image editor library's IMGView (me.kareluo.imaging, not served by Maven Central):
 * the view a picture is edited in. Here it shows the picture it is given and keeps the stickers put on it
 * (each made a child-less view of its own, handed to the listener), the mosaic paths and the turns asked
 * for; drawing the stickers and mosaics over the picture, touch gestures and clipping are not rebuilt.
 * Names such as q() or K() are the shrunk names the app calls.
 */
package me.kareluo.imaging.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.List;

import me.kareluo.imaging.core.IMGBitmap;
import me.kareluo.imaging.core.IMGImage;
import me.kareluo.imaging.core.IMGMode;
import me.kareluo.imaging.core.IMGPath;
import me.kareluo.imaging.core.IMGText;
import me.kareluo.imaging.core.sticker.IMGSticker;
import me.kareluo.imaging.core.sticker.IMGStickerChangedListener;

public class IMGView extends ImageView {

    /** Told when the mosaic paths change. */
    public interface b_2 {
        void onMosaicUpdate(IMGMode mode);
    }

    /** Told when a sticker's time span is clicked. */
    public interface DurationClickListener {
        void onDurationClick(IMGStickerView view);
    }

    private final IMGImage image = new IMGImage();
    private IMGMode mode = IMGMode.NONE;
    private boolean gestureEnable;
    private float penWidth;
    /** Quarter turns: accepted, and pending in clip mode. */
    private int turns;
    private int clipTurns;
    private b_2 pathUpdateListener;
    private IMGStickerChangedListener stickerChangedListener;
    private DurationClickListener durationClickListener;

    public IMGView(Context context) {
        super(context);
    }

    public IMGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGImage getImage() {
        return image;
    }

    public IMGMode getMode() {
        return mode;
    }

    public void setMode(IMGMode mode) {
        this.mode = mode;
        clipTurns = turns;
    }

    public void setGestureEnable(boolean gestureEnable) {
        this.gestureEnable = gestureEnable;
    }

    public void setPenWidth(float penWidth) {
        this.penWidth = penWidth;
    }

    public void setIMGPathUpdateListener(b_2 listener) {
        pathUpdateListener = listener;
    }

    public void setStickerChangedListener(IMGStickerChangedListener listener) {
        stickerChangedListener = listener;
    }

    public void setDurationClickListener(DurationClickListener listener) {
        durationClickListener = listener;
    }

    /** Whether anything was put on the picture or it was turned. */
    public boolean q() {
        return !image.getBackStickers().isEmpty() || !image.getMosaics().isEmpty() || o();
    }

    /** Whether the picture has no mosaic. */
    public boolean r() {
        return image.getMosaics().isEmpty();
    }

    /** Whether the picture was clipped (turned). */
    public boolean o() {
        return turns % 4 != 0;
    }

    public int getMosaicSize() {
        return image.getMosaics().size();
    }

    /** Takes back the last mosaic path. */
    public void P() {
        List<IMGPath> mosaics = image.getMosaics();
        if (!mosaics.isEmpty()) {
            mosaics.remove(mosaics.size() - 1);
            if (pathUpdateListener != null) {
                pathUpdateListener.onMosaicUpdate(IMGMode.MOSAIC);
            }
        }
    }

    /** Turns the picture a quarter, clockwise when asked, in clip mode. */
    public void m(boolean clockwise) {
        clipTurns += clockwise ? 1 : 3;
        setRotation(clipTurns * 90f);
    }

    /** Leaves clip mode, dropping its turns. */
    public void k() {
        clipTurns = turns;
        setRotation(turns * 90f);
        mode = IMGMode.NONE;
    }

    /** Leaves clip mode, keeping its turns. */
    public void l() {
        turns = clipTurns;
        mode = IMGMode.NONE;
    }

    /** Turns the picture back as it was, in clip mode. */
    public void H() {
        clipTurns = 0;
        setRotation(0f);
    }

    /** The given picture as edited here: turned as accepted. */
    public Bitmap I(Bitmap bitmap) {
        if (bitmap == null || turns % 4 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(turns % 4 * 90f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Puts an image sticker on the picture. */
    public IMGStickerView f(int type, IMGBitmap bitmap) {
        return addSticker(new IMGStickerImageView(getContext(), bitmap));
    }

    /** Puts an image sticker on the picture, moved down and right by the given offset. */
    public IMGStickerView g(int type, IMGBitmap bitmap, int offset) {
        IMGStickerView view = new IMGStickerImageView(getContext(), bitmap);
        view.setTranslationX(offset);
        view.setTranslationY(offset);
        return addSticker(view);
    }

    /** Puts a text sticker on the picture. */
    public IMGStickerView i(int type, IMGText text, IMGStickerTextView.a_2 listener) {
        return addSticker(new IMGStickerTextView(getContext(), text, listener));
    }

    /** Moves a sticker to the given place. */
    public void M(IMGStickerView view, float x, float y) {
        view.setTranslationX(x);
        view.setTranslationY(y);
        if (stickerChangedListener != null) {
            stickerChangedListener.onStickerTranslation(view, x, y, false);
        }
    }

    /** Places a sticker: its scale, angle and place. */
    public void N(IMGStickerView view, float scale, float rotate, float x, float y) {
        view.setScale(scale);
        view.setRotation(rotate);
        view.setTranslationX(x);
        view.setTranslationY(y);
    }

    /** Ends editing the stickers. */
    public void K() {
        for (IMGSticker sticker : image.getBackStickers()) {
            ((IMGStickerView) sticker).dismiss();
        }
    }

    private IMGStickerView addSticker(IMGStickerView view) {
        image.getBackStickers().add(view);
        if (stickerChangedListener != null) {
            stickerChangedListener.onStickerAdd(view);
        }
        return view;
    }
}
