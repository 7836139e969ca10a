/*
 * Stand-in for the image editor library's IMGStickerChangedListener (me.kareluo.imaging, not served by
 * Maven Central): told what happens to the stickers of a picture.
 */
package me.kareluo.imaging.core.sticker;

import me.kareluo.imaging.view.IMGStickerView;

public interface IMGStickerChangedListener {
    void onStickerAdd(IMGStickerView stickerView);

    void onStickerRemoved(IMGStickerView stickerView);

    void onEditBegin(IMGStickerView stickerView);

    void onEditEnd(IMGStickerView stickerView);

    void onStickerTranslation(IMGStickerView stickerView, float translationX, float translationY, boolean isManual);

    void onStickerScale(IMGStickerView stickerView, float scale, float rotation);

    void onStickerTranslationEnd(IMGStickerView stickerView);

    void onContentUpdate(IMGStickerView stickerView);
}
