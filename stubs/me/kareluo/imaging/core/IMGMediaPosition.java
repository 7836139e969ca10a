/*
 * Stand-in for the image editor library's IMGMediaPosition (me.kareluo.imaging, not served by Maven Central):
 * the time span of a video in which a sticker shows.
 */
package me.kareluo.imaging.core;

public class IMGMediaPosition {
    private final long start;
    private final long end;

    public IMGMediaPosition(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }
}
