/*
 * Stand-in for the lock-pattern library's window helper: on large screens the pattern screen is a
 * dialog-sized window; elsewhere the window is left as the theme makes it.
 */
package lockpatternsupport;

import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

public final class WindowSetup {
    private WindowSetup() {
    }

    public static void apply(Window window) {
        if (window == null) {
            return;
        }
        int size = window.getContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
