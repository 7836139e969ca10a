package trackcore;

/**
 * Flushes what the auto-track SDK holds back. The SDK hands each click to its callback at once and keeps
 * no buffer, so a flush has nothing left to send.
 */
public final class TrackFlusher {

    private TrackFlusher() {
    }

    public static void flush() {
    }
}
