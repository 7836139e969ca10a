package autotrack;

import android.content.Context;

import java.lang.ref.WeakReference;

import tracking.ViewClickTracker;

/**
 * The auto-track service of the app: once started, every click that tracking.ViewClickTracker records
 * goes to TrackHandler on the auto-track thread, which reports it to the callback.
 */
public class AutoTrackSdk implements AutoTrackService {
    private static final int MSG_VIEW_CLICK = 1;

    private static volatile AutoTrackSdk instance;

    private volatile boolean debug;
    private volatile Callback callback;
    private TrackHandler handler;

    public static AutoTrackSdk getInstance() {
        if (instance == null) {
            synchronized (AutoTrackSdk.class) {
                if (instance == null) {
                    instance = new AutoTrackSdk();
                }
            }
        }
        return instance;
    }

    @Override
    public synchronized void init(Context context) {
        if (handler != null) {
            return;
        }
        final TrackHandler h = new TrackHandler(TrackThread.getInstance());
        handler = h;
        ViewClickTracker.setReceiver(view ->
                h.obtainMessage(MSG_VIEW_CLICK, new WeakReference<>(view)).sendToTarget());
    }

    @Override
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isLogEnabled() {
        return debug;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getTrackListener() {
        return callback;
    }
}
