package mathutil;

/** Keeps a number inside a range: at least, at most, or between two bounds. */
public final class FloatMath {

    private FloatMath() {
    }

    public static int coerceAtLeast(int value, int min) {
        return Math.max(value, min);
    }

    public static long coerceAtLeast(long value, long min) {
        return Math.max(value, min);
    }

    public static float coerceAtLeast(float value, float min) {
        return Math.max(value, min);
    }

    public static double coerceAtLeast(double value, double min) {
        return Math.max(value, min);
    }

    public static int atLeast(int value, int min) {
        return coerceAtLeast(value, min);
    }

    public static float atLeast(float value, float min) {
        return coerceAtLeast(value, min);
    }

    /** A position, or {@code first} when the position is before it (RecyclerView.NO_POSITION ...). */
    public static int orFirst(int position, int first) {
        return coerceAtLeast(position, first);
    }

    public static int coerceAtMost(int value, int max) {
        return Math.min(value, max);
    }

    public static float coerceAtMost(float value, float max) {
        return Math.min(value, max);
    }

    public static double coerceAtMost(double value, double max) {
        return Math.min(value, max);
    }

    public static int coerceIn(int value, int min, int max) {
        if (min > max) {
            throw new IllegalArgumentException("empty range: " + min + ".." + max);
        }
        return Math.min(Math.max(value, min), max);
    }

    public static long coerceIn(long value, long min, long max) {
        if (min > max) {
            throw new IllegalArgumentException("empty range: " + min + ".." + max);
        }
        return Math.min(Math.max(value, min), max);
    }

    public static float coerceIn(float value, float min, float max) {
        if (min > max) {
            throw new IllegalArgumentException("empty range: " + min + ".." + max);
        }
        return Math.min(Math.max(value, min), max);
    }

    public static int clamp(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return coerceIn(value, min, max);
    }
}
