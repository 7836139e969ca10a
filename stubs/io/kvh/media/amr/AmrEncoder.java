/*
 * Stand-in for the native AMR-NB encoder (io.kvh.media.amr, a JNI library no registry serves): a codec
 * engine that is not rebuilt. No frame is encoded: encode() leaves the output as it is and answers 0
 * bytes written.
 */
package io.kvh.media.amr;

public final class AmrEncoder {

    /** The AMR-NB bit rates, 4.75 to 12.2 kbit/s. */
    public enum Mode {
        MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
    }

    private AmrEncoder() {
    }

    public static void init(int dtx) {
    }

    /** Encodes one 160-sample frame of {@code in} into {@code out}; answers the bytes written (none here). */
    public static int encode(int mode, short[] in, byte[] out) {
        return 0;
    }

    public static void exit() {
    }
}
