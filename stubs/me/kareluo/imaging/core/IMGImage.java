/*
 * Stand-in for the image editor library's IMGImage (me.kareluo.imaging, not served by Maven Central):
 * what is put on a picture: its stickers and its mosaic paths.
 */
package me.kareluo.imaging.core;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.imaging.core.sticker.IMGSticker;

public class IMGImage {
    private final List<IMGSticker> backStickers = new ArrayList<>();
    private final List<IMGPath> mosaics = new ArrayList<>();

    public List<IMGSticker> getBackStickers() {
        return backStickers;
    }

    public List<IMGPath> getMosaics() {
        return mosaics;
    }
}
