/*
 * Builds paths under the app's private files directory for the SDK's native libraries and package
 * file, and holds the flag that turns SdkLog output on or off.
 */
package app.sdk.net;

import android.content.Context;

import com.light.play.sdk.LiteJni;

public class SdkPaths {
    public static boolean libLoaded;
    public static boolean debugEnabled = true;

    public static String getLibDir(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir().getAbsolutePath());
        sb.append("/lp-sdk/lib/");
        // 获取cpu架构
        String cpuArch = LiteJni.getCpuArch();
        // Only these three architectures keep their own folder; any other value, null included,
        // falls back to "<files dir>/lp-sdk/lib/armeabi-v7a".
        if ("arm64-v8a".equals(cpuArch)
                || "x86".equals(cpuArch)
                || "x86_64".equals(cpuArch)) {
            sb.append(cpuArch);
        } else {
            sb.append("armeabi-v7a");
        }
        return sb.toString();
    }

    public static String getApkPath(Context context) {
        return context.getFilesDir().getAbsolutePath()
                    + "/lp-sdk/lp-sdk-release.apk";
    }

}
