/*
 * Stand-in for the image editor library's IMGSticker (me.kareluo.imaging, not served by Maven Central):
 * a thing put on a picture.
 */
package me.kareluo.imaging.core.sticker;

public interface IMGSticker {
}
