/*
 * Stand-in for the image editor library's IMGMode (me.kareluo.imaging, not served by Maven Central):
 * what a touch on the picture does.
 */
package me.kareluo.imaging.core;

public enum IMGMode {
    NONE,
    MOSAIC,
    CLIP
}
