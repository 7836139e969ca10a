/*
 * Stand-in for the lock-pattern library's display settings, kept in the app's default shared
 * preferences: stealth mode (off), the fewest dots a pattern needs (4) and the dots of a captcha
 * pattern (4).
 */
package lockpatternprefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PatternSettings {
    private static final String STEALTH_MODE = "alp_stealth_mode";
    private static final String MIN_WIRED_DOTS = "alp_min_wired_dots";
    private static final String CAPTCHA_WIRED_DOTS = "alp_captcha_wired_dots";

    private PatternSettings() {
    }

    public static boolean isStealthMode(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(STEALTH_MODE, false);
    }

    public static int getMinWiredDots(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(MIN_WIRED_DOTS, 4);
    }

    public static int getCaptchaPattern(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(CAPTCHA_WIRED_DOTS, 4);
    }
}
