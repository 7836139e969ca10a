/*
 * Stand-in for the lock-pattern library's security settings, kept in the app's default shared
 * preferences: the saved pattern, whether a newly made pattern is saved (no), and the class name
 * of the pattern encrypter (none).
 */
package lockpatternprefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PatternStorage {
    private static final String PATTERN = "alp_pattern";
    private static final String AUTO_SAVE = "alp_auto_save_pattern";
    private static final String ENCRYPTER_CLASS = "alp_encrypter_class";

    private PatternStorage() {
    }

    public static void savePattern(Context context, char[] pattern) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(PATTERN, pattern == null ? null : new String(pattern)).apply();
    }

    public static char[] loadPattern(Context context) {
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(PATTERN, null);
        return s == null ? null : s.toCharArray();
    }

    public static boolean isAutoSave(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AUTO_SAVE, false);
    }

    public static char[] getEncrypterClassName(Context context) {
        String s = PreferenceManager.getDefaultSharedPreferences(context).getString(ENCRYPTER_CLASS, null);
        return s == null ? null : s.toCharArray();
    }
}
