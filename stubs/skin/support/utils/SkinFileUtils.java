/*
 * Stand-in for the skin-support library's SkinFileUtils (Android-skin-support, not served by Maven Central):
 * the folder that skin packages are kept in, and whether a file exists.
 */
package skin.support.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class SkinFileUtils {
    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
