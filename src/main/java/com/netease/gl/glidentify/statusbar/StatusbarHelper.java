/*
 * Chooses and applies status bar colors and icon modes for an Activity, along with the color
 * arithmetic behind those choices. Every public static method first offers its arguments to
 * PatchProxy through the shared changeQuickRedirect field. When the proxy reports it handled the
 * call, the method returns the proxy's result without running its own body. The setStatusBarColor
 * overloads choose light or dark mode from a color test or an explicit flag, hand the mode switch
 * to QMUIStatusBarHelper, and paint the bar through colorStatusBar. isLightBg, toGray and
 * alphaColorCompositing form a separate chain that grades how light a possibly translucent color
 * looks.
 */
package com.netease.gl.glidentify.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.statusbar.QMUIDeviceHelper;

public class StatusbarHelper {
    /**
     * Every method below passes this field to PatchProxy as its redirect; it is a plain public
     * static, so whatever assigns it affects all calls at once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int alphaColorCompositing(int fg, int bg) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        // The boxed arguments, parameter types and return type let a redirect stand in for this
        // method; if isSupported is set, the boxed result is unwrapped and returned instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(fg), new Integer(bg)}, null, patchRedirect, true, 75953, clsArr, cls);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Blend the foreground over the background using the foreground's alpha
        float alpha = ((float) Color.alpha(fg)) / 255.0f;
        // f is the background weight and the two weights sum to 1, so alpha 255 returns fg's RGB
        // and alpha 0 returns bg's.
        float f = 1.0f - alpha;
        // Color.rgb makes the result fully opaque, bg's own alpha is never consulted, and each
        // channel is truncated by the int cast.
        return Color.rgb((int) ((((float) Color.red(fg)) * alpha) + (((float) Color.red(bg)) * f)), (int) ((((float) Color.green(fg)) * alpha) + (((float) Color.green(bg)) * f)), (int) ((((float) Color.blue(fg)) * alpha) + (((float) Color.blue(bg)) * f)));
    }

    @TargetApi(19)
    public static void colorStatusBar(Activity activity, int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Activity.class, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(i)}, null, patchRedirect, true, 75950, clsArr, cls).isSupported) {
            try {
                // On Meizu or MIUI devices the bar is not colored at all; the window is only made
                // translucent and the color argument is ignored.
                if (!QMUIDeviceHelper.isMeizu() && !QMUIDeviceHelper.isMIUI()) {
                    Window window = activity.getWindow();
                    // Layout fullscreen + layout stable
                    window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    if (QMUIStatusBarHelper.supportTransclentStatusBar6()) {
                        // Clear translucent status, draw system bar backgrounds
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        // The color only shows because FLAG_TRANSLUCENT_STATUS was cleared and
                        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added just above.
                        window.setStatusBarColor(i);
                        return;
                    }
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(i);
                } else {
                    // Translucent status bar
                    activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                }
            } catch (Exception e) {
                // A null activity or any other Exception is printed and swallowed, so the caller
                // gets no signal of failure and the window keeps whatever flags were already set.
                e.printStackTrace();
            }
        }
    }

    public static boolean isLightBg(int fgColor, int bgColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(fgColor), new Integer(bgColor)}, null, patchRedirect, true, 75954, clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Compositing first means a translucent fgColor is judged by how it looks over bgColor;
        // for example, a fully transparent fgColor leaves the answer to bgColor alone.
        return isLightBg(alphaColorCompositing(fgColor, bgColor));
    }

    public static boolean isNearWhiteColor(int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, patchRedirect, true, 75951, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (Color.alpha(i) < 178.5d || Color.red(i) < 178.5d || Color.green(i) < 178.5d || Color.blue(i) < 178.5d) {
            return false;
        } else {
            return true;
        }
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Activity.class, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(statusBarColor)}, null, patchRedirect, true, 75949, clsArr, cls).isSupported) {
            if (isNearWhiteColor(statusBarColor)) {
                // The color is applied only when the mode switch reports success, so if
                // QMUIStatusBarHelper returns false the bar keeps its previous color.
                if (QMUIStatusBarHelper.setStatusBarLightMode(activity)) {
                    colorStatusBar(activity, statusBarColor);
                }
            } else if (QMUIStatusBarHelper.setStatusBarDarkMode(activity)) {
                colorStatusBar(activity, statusBarColor);
            }
        }
    }

    public static int toGray(int i) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        Class cls = Integer.TYPE;
        clsArr[0] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, patchRedirect, true, 75952, clsArr, cls);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Integer approximation of luminance (weights sum to 128)
        return ((Color.red(i) * 38) + (Color.green(i) * 75) + (Color.blue(i) * 15)) >> 7;
    }

    public static void translucentStatusBar(Activity activity) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Activity.class};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{activity}, null, patchRedirect, true, 75946, clsArr, cls).isSupported) {
            // Only delegates; none of the window flag handling in colorStatusBar runs on this
            // path.
            QMUIStatusBarHelper.translucent(activity);
        }
    }

    public static boolean isLightBg(int bgColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Integer.TYPE};
        Class cls = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(bgColor)}, null, patchRedirect, true, 75955, clsArr, cls);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (toGray(bgColor) < 170) {
            return false;
        } else {
            return true;
        }
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, boolean light) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class cls = Boolean.TYPE;
        Class[] clsArr = {Activity.class, Integer.TYPE, cls};
        Class cls2 = Void.TYPE;
        // The boolean is boxed as a Byte of 1 or 0 for the proxy, while its declared parameter
        // type stays Boolean.TYPE.
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(statusBarColor), new Byte(light ? (byte) 1 : 0)}, null, patchRedirect, true, 75948, clsArr, cls2).isSupported) {
            // Unlike the two-argument overload, this one applies the color first and
            // unconditionally and ignores the mode switch's return value.
            colorStatusBar(activity, statusBarColor);
            if (light) {
                QMUIStatusBarHelper.setStatusBarLightMode(activity);
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity);
            }
        }
    }

    public static void setStatusBarColor(Activity activity, int statusBarColor, int fontColor) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        Class[] clsArr = {Activity.class, Integer.TYPE, Integer.TYPE};
        Class cls = Void.TYPE;
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(statusBarColor), new Integer(fontColor)}, null, patchRedirect, true, 75947, clsArr, cls).isSupported) {
            colorStatusBar(activity, statusBarColor);
            // The mode follows the font color rather than the bar color: a near-white fontColor
            // selects light mode, and anything else selects dark mode.
            if (isNearWhiteColor(fontColor)) {
                QMUIStatusBarHelper.setStatusBarLightMode(activity);
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(activity);
            }
        }
    }
}
