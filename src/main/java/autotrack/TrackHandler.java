/*
 * Handles auto-tracking events on a background looper. For a view click or tab selection, the
 * weakly held object is resolved and turned into a path string with ViewPathUtil. That path is
 * logged when logging is on and passed to the listener from AutoTrackSdk. A flush message calls
 * TrackFlusher instead. Senders must put a WeakReference in msg.obj for what codes 1 and 2.
 */
package autotrack;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.View;

import autotrack.AutoTrackSdk;
import trackcore.TrackFlusher;
import trackutil.ViewPathUtil;

import java.lang.ref.WeakReference;

public class TrackHandler extends Handler {
    private static final String tag = "a";

    public TrackHandler(HandlerThread handlerThread) {
        super(handlerThread.getLooper());
    }

    /**
     * The tab may already be collected, so get() can return null. Any exception, including a
     * failed cast, is swallowed so one bad event never propagates out of handleMessage on the
     * handler thread.
     */
    public void handleTabLayoutSelected(Message msg) {
        try {
            Object selectedTab = ((WeakReference)msg.obj).get();
            String helper =  ViewPathUtil.getTabPath(selectedTab);
            if (AutoTrackSdk.getInstance().isLogEnabled()) {
                Log.i(tag,"trackTabLayoutSelected: " + Thread.currentThread() + " " + selectedTab + " " + helper);
            }
            // The listener is fetched on each event, so it can be set or cleared at any time, and
            // events are dropped while it is null.
            if (AutoTrackSdk.getInstance().getTrackListener() != null) {
                AutoTrackSdk.getInstance().getTrackListener().trackTabLayoutSelected(selectedTab, helper);
            }
        } catch (Exception e) {
        }
    }

    public void handleViewClick(Message msg) {
        try {
            // The cast to View means a non-View referent throws and is silently discarded by the
            // catch below.
            View view = (View)((WeakReference)msg.obj).get();
            String helper =  ViewPathUtil.getViewPath(view);
            if (AutoTrackSdk.getInstance().isLogEnabled()) {
                Log.i(tag,"trackViewOnClick: " + Thread.currentThread() + " " + view + " " + helper);
            }
            if (AutoTrackSdk.getInstance().getTrackListener() != null) {
                AutoTrackSdk.getInstance().getTrackListener().trackViewOnClick(view, helper);
            }
        } catch (Exception e) {
        }
    }

    // 1: view click, 2: tab selected, 17: flush
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Unlisted codes are ignored. Case 17 is last, so its missing break has no effect.
        switch(msg.what) {
            case 1:
                handleViewClick(msg);
                break;
            case 2:
                handleTabLayoutSelected(msg);
                break;
            case 17:
                TrackFlusher.flush();
        }
    }
}
