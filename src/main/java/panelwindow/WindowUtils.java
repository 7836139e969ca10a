package panelwindow;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** What a window shows: whether it is full screen, whether the navigation bar is shown. */
public final class WindowUtils {

    private WindowUtils() {
    }

    public static boolean isFullScreen(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
                || (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0;
    }

    public static boolean isNavigationBarShown(Window window) {
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
    }
}
