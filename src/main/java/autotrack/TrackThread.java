/*
 * Lazily creates and starts one shared handler thread for auto-tracking. Double-checked locking on
 * a volatile field gives every caller the same thread.
 */
package autotrack;

import android.os.HandlerThread;

public class TrackThread extends HandlerThread {

    /**
     * volatile makes the fully started thread visible to callers that skip the synchronized block.
     */
    private static volatile TrackThread instance = null;

    public TrackThread(String name) {
        super(name);
    }

    public static TrackThread getInstance() {
        if (instance == null) {
            synchronized (TrackThread.class) {
                if (instance == null) {
                    TrackThread thread = new TrackThread("auto-track-handler");
                    // Starting before publishing ensures no caller receives a thread whose looper
                    // cannot yet be obtained.
                    thread.start();
                    instance = thread;
                }
            }
        }

        return instance;
    }
}
