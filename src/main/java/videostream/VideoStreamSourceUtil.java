package videostream;

import android.app.Activity;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.ui.tab.HomeTabHelper;

/** Answers IVideoStreamRoot's getVideoStreamFrom / isRootFullScreen for a root fragment. */
public final class VideoStreamSourceUtil {

    /** The stream's root is a tab of the home page (MediaPageInfoLayout reads 1 as "from the home page"). */
    public static final int FROM_HOME_PAGE = 1;

    private VideoStreamSourceUtil() {
    }

    public static int getVideoStreamFrom(Fragment root) {
        if (root instanceof GLFragment && HomeTabHelper.getHomeTabId((GLFragment) root) != null) {
            return FROM_HOME_PAGE;
        }
        return 0;
    }

    public static boolean isRootFullScreen(Fragment root) {
        Activity activity = root.getActivity();
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
