package hash;

/** Hash codes for keys and file names: of a value, and of several values combined. */
public final class HashUtil {

    private static final int MULTIPLIER = 31;

    private HashUtil() {
    }

    public static int hash(Object value) {
        return value == null ? 0 : value.hashCode();
    }

    public static int hash(int value) {
        return value;
    }

    public static int hash(float value) {
        return Float.floatToIntBits(value);
    }

    /** {@code hash} folded into {@code accumulator}. */
    public static int combine(int accumulator, int hash) {
        return accumulator * MULTIPLIER + hash;
    }
}
