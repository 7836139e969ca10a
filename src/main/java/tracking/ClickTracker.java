package tracking;

import android.view.View;

/**
 * The click tracker under its other name: clicks go to ViewClickTracker; the instance keeps where
 * the last tracked click on a page header came from.
 */
public final class ClickTracker {
    private static final ClickTracker INSTANCE = new ClickTracker();

    private volatile String clickSource;

    private ClickTracker() {
    }

    public static ClickTracker getInstance() {
        return INSTANCE;
    }

    public static void trackClick(View view) {
        ViewClickTracker.trackClick(view);
    }

    public void setClickSource(String source) {
        clickSource = source;
    }
}
