package autotrack;

import android.content.Context;
import android.view.View;

/**
 * The auto-track service: clicks and tab selections that the click handlers record are reported to
 * the callback that the app sets, with the view's path.
 */
public interface AutoTrackService {

    void init(Context context);

    void setDebug(boolean debug);

    void setCallback(Callback callback);

    interface Callback {
        void trackTabLayoutSelected(Object tab, String text);

        void trackViewOnClick(View view, String text);

        void uploadCodeCoverageInfo(String clz);
    }
}
