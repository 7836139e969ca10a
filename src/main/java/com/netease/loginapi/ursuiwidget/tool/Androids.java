/*
 * Static Android helpers used by the widgets, sharing no state: inflating a layout without
 * attaching it, checking that every listed permission is granted, testing whether an activity is
 * gone, showing a formatted short toast and reading the full display size.
 */
package com.netease.loginapi.ursuiwidget.tool;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.netease.loginapi.expose.Reserved;

public class Androids implements Reserved {
    public static <T> T inflate(Context context, int res, ViewGroup parent) {
        // The result is cast unchecked to whatever type the caller assigns. Because attachToRoot
        // is false, parent only supplies layout params.
        return (T) LayoutInflater.from(context).inflate(res, parent, false);
    }

    public static boolean checkPermissions(Context context, String... permissions) {
        // Starts true, so a null or empty permission list counts as granted; the loop stops at the
        // first permission this package lacks.
        boolean res = true;
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        if (permissions != null) {
            for (String per : permissions) {
                if (packageManager.checkPermission(per, packageName) != PackageManager.PERMISSION_GRANTED) {
                    res = false;
                    break;
                }
            }
        }
        return res;
    }

    public static boolean isActivityDestoryed(Activity activity) {
        // A null activity is reported as destroyed.
        if (activity == null) {
            return true;
        }
        return activity.isDestroyed();
    }

    public static void shortToast(Context context, String content, Object... args) {
        if (context != null) {
            // content is a String.format pattern, so a literal '%' must be written "%%". A null
            // context shows nothing.
            Toast.makeText(context, String.format(content, args), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取充满全屏的Size
     */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        // getRealSize includes the area taken by system decorations such as the navigation bar.
        wm.getDefaultDisplay().getRealSize(size);
        return size;
    }
}
