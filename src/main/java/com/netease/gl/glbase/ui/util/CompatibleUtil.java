/*
 * Makes two reflective changes, each in its own try block so that a failure in the first does not
 * stop the second. The first makes a PackageParser.Package constructor accessible. The second gets
 * a static instance through a no-argument getter and sets one boolean field on it to true. Any
 * failure is printed and swallowed.
 */
package com.netease.gl.glbase.ui.util;

import android.annotation.SuppressLint;
import android.content.pm.PackageParser;

import com.netease.xcrash.Util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class CompatibleUtil {
    @SuppressLint("PrivateApi")
    public static void tryToCloseAndroidPWarningShown() {
        try {
            PackageParser.Package.class.getDeclaredConstructor(String.class).setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // 反射取得静态实例，并将其布尔字段置为 true
            Class cls = Class.forName(Util.d(""));
            Method getterMethod = cls.getDeclaredMethod(Util.d(""));
            getterMethod.setAccessible(true);
            // The null receiver works here only because the getter is static.
            Object instance = getterMethod.invoke(null);

            Field flagField = cls.getDeclaredField(Util.d(""));
            flagField.setAccessible(true);
            flagField.setBoolean(instance, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
