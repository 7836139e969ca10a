package util;

/** Turns dimensions computed in pixels (floats) into whole pixel sizes. */
public final class DimensionUtils {

    private DimensionUtils() {
    }

    /** Rounded to the nearest pixel. */
    public static int roundToInt(float px) {
        return Math.round(px);
    }

    /** Rounded to the nearest pixel. */
    public static int roundToPx(float px) {
        return Math.round(px);
    }

    public static int toIntPx(float px) {
        return Math.round(px);
    }

    /** A size in pixels: rounded, and at least one pixel when {@code px} is not zero. */
    public static int toPixelSize(float px) {
        int size = Math.round(px);
        if (size != 0) {
            return size;
        }
        return px == 0f ? 0 : (px > 0f ? 1 : -1);
    }

    /** A percentage, rounded and kept between 0 and 100. */
    public static int percent(float value) {
        return Math.max(0, Math.min(100, Math.round(value)));
    }
}
