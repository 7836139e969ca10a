package tracking;

import android.view.View;

/**
 * The click tracker that click handlers call first: it records the clicked view and passes it on to
 * the receiver that the auto-track service set (see autotrack.AutoTrackSdk), which reports the click
 * on its own thread. The members are the names under which the handlers call it.
 */
public final class ViewClickTracker {

    /** Takes each recorded click. */
    public interface Receiver {
        void onViewClick(View view);
    }

    private static volatile Receiver receiver;

    private ViewClickTracker() {
    }

    public static void setReceiver(Receiver r) {
        receiver = r;
    }

    public static void trackClick(View view) {
        Receiver r = receiver;
        if (view != null && r != null) {
            r.onViewClick(view);
        }
    }

    public static void track(View view) {
        trackClick(view);
    }

    public static void trackViewClick(View view) {
        trackClick(view);
    }

    public static void trackViewOnClick(View view) {
        trackClick(view);
    }

    public static void onClick(View view) {
        trackClick(view);
    }

    public static void onViewClicked(View view) {
        trackClick(view);
    }

    public static void onViewClick(View view) {
        trackClick(view);
    }

    public static void recordClick(View view) {
        trackClick(view);
    }

    public static void record(View view) {
        trackClick(view);
    }

    public static void clickTrack(View view) {
        trackClick(view);
    }

    public static void changeTrack(View view) {
        trackClick(view);
    }

    public static void visitTracker(View view) {
        trackClick(view);
    }

    public static void trackExp(View view) {
        trackClick(view);
    }

    public static void proofClick(View view) {
        trackClick(view);
    }

    public static void onClickEventEnter(View view) {
        trackClick(view);
    }

    public static void hookViewClick(View view) {
        trackClick(view);
    }

    public static void hookInvokeBefore(View view) {
        trackClick(view);
    }

    public static void trackView(View view) {
        trackViewOnClick(view);
    }
}
