/*
 * Captures Android display metrics, meaning pixel size, density, dpi, orientation, status and
 * navigation bar heights and whether a navigation bar is present, in two ways. init copies them
 * into public static fields shared by the whole process, and the deprecated static getters read
 * those fields. makeCurrentScreenInfo builds a new instance whose private fields hold a separate
 * snapshot, read through the getCurrent getters. The private helpers for bar heights and
 * navigation presence serve both paths. Each method that checks changeQuickRedirect first offers
 * its call to Robust's PatchProxy and returns the patched result when the proxy reports it as
 * supported.
 */
package com.netease.gl.glbase.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.xcrash.Util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕工具类
 */
public class ScreenUtil {

    /**
     * Fraction of the shorter screen side used by getDialogWidth; for example, a shorter side of
     * 1080 px gives a dialog width of 918 px.
     */
    private static double RATIO = 0.85;

    /**
     * When non-null, every method guarded by it routes its call through PatchProxy with its own
     * method number, and a supported result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by init to the application context and used by dip2px(float), so that method converts
     * with the context from the last successful init.
     */
    private static Context sContext;

    /**
     * These statics are written only by init (apart from actionbarheight and dialogWidth) and stay
     * 0 until the first init with a non-null context.
     */
    public static int screenWidth;
    public static int screenMin;
    public static int screenMax;
    public static int screenHeight;
    public static float density;
    public static float scaleDensity;
    public static float xdpi;
    public static float ydpi;
    public static int dialogWidth;
    /**
     * Stays -1 until init copies the configuration orientation.
     */
    public static int oritation = -1;
    /**
     * Filled lazily by getActionbarheight; 0 means not yet read.
     */
    public static float actionbarheight;
    public static int densityDpi;
    public static int statusbarheight;
    public static int navbarheight;
    /**
     * Written only while still 0, so later init calls keep the ratio from the first one even after
     * a rotation.
     */
    public static double initialScreenRatio;
    public static boolean hasNav;

    /**
     * Instance snapshot filled once by the constructor and never changed afterwards.
     */
    private int mOrientation = -1;
    private int mScreenWidth;
    private int mScreenHeight;
    private int mScreenMin;
    private int mScreenMax;
    private float mDensity;
    private float mScaleDensity;
    private float mXdpi;
    private float mYdpi;
    private int mDensityDpi;
    private int mStatusBarHeight;
    private int mNavBarHeight;
    private double mInitialScreenRatio;
    private boolean mHasNav;

    /**
     * Mirrors init but writes only instance fields, leaving the statics and sContext untouched and
     * skipping DisplayUtil.setCustomDensity.
     */
    private ScreenUtil(Context context){
        final Resources resources = context.getApplicationContext().getResources();
        mOrientation = resources.getConfiguration().orientation;
        final DisplayMetrics dm = resources.getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Min and max ignore orientation: both 1080x2340 and 2340x1080 give min 1080 and max 2340.
        mScreenMin = Math.min(mScreenHeight, mScreenWidth);
        mScreenMax = Math.max(mScreenHeight, mScreenWidth);
        mDensity = dm.density;
        mScaleDensity = dm.scaledDensity;//字体缩放
        mXdpi = dm.xdpi;
        mYdpi = dm.ydpi;
        mDensityDpi = dm.densityDpi;
        mStatusBarHeight = getStatusBarHeight(context);
        mNavBarHeight = getNavBarHeight(context);
        if (mInitialScreenRatio == 0) {
            // Double division: 2340 / 1080 gives about 2.1667; a width of 0 yields Infinity or NaN
            // rather than an exception.
            mInitialScreenRatio = mScreenHeight * 1.0 / mScreenWidth;
        }
        mHasNav = hasNavigationBar(context);
    }

    /**
     * 已废弃，请使用{@link DisplayUtil#dip2px(Context, float dpValue)}
     * @param dpValue
     * @return int
     */
    @Deprecated
    public static int dip2px(float dpValue) {
        // Converts with the context stored by init, so the result follows the last init call.
        return DisplayUtil.dip2px(sContext, dpValue);
    }

    /**
     * 同 {@link DisplayUtil#dip2px(Context, float dpValue)}
     */
    public static int dip2px(Context context, float dpValue) {
        return DisplayUtil.dip2px(context, dpValue);
    }

    /**
     * 已废弃
     * @param context
     * @param action_bar_id
     * @return float
     */
    @Deprecated
    public static float getActionbarheight(Context context, int action_bar_id) {
        if (null != sContext) {
            init(context);
        }

        // Caches the first non-zero value; later calls return it whatever id they pass, while a
        // dimension of 0 is read again on every call.
        if (ScreenUtil.actionbarheight == 0) {

            ScreenUtil.actionbarheight = context.getResources().getDimension(action_bar_id);

        }

        return ScreenUtil.actionbarheight;
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getDialogWidth(Context context) {
        if (null != sContext) {
            init(context);
        }

        // Recomputed on every call and truncated toward zero: a shorter side of 1080 gives (int)
        // 918.0 = 918.
        ScreenUtil.dialogWidth = (int) (getScreenMin(context) * RATIO);

        return ScreenUtil.dialogWidth;
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getDisplayHeight(Context context) {
        if (null != sContext) {
            init(context);
        }
        // Returns the static height as captured by the last init; rotation does not change it
        // until init runs again.
        return ScreenUtil.screenHeight;
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getDisplayWidth(Context context) {
        if (null != sContext) {
            init(context);
        }
        return ScreenUtil.screenWidth;
    }

    /**
     * Returns the pixel size of the identified dimension resource, or 0 when the identifier lookup
     * finds nothing; unlike the status bar helper, it has no fallback.
     */
    private static int getNavBarHeight(Context context) {

        int navBarHeight = 0;

        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75205, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                navBarHeight = ((Integer) proxy.result).intValue();
                return navBarHeight;
            }
        }
        final Resources resources = context.getResources();
        // The resource name, type and package all come from Util.d.
        final int resourceId = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""));

        if (resourceId > 0) {
            navBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        return navBarHeight;
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getOrientationOfData(Context context) {

        if (null != sContext) {
            init(context);
        }

        // Orientation as captured by the last init, or -1 before any.
        return ScreenUtil.oritation;

    }

    /**
     * 已废弃
     * 根据手机厂商及系统设置，减去statusbar，或者减去statusbar和navbar
     * @param context
     * @return float
     */
    @Deprecated
    public static float getScreenHeight(Context context) {
        float displayHeight = getDisplayHeight(context);
        float displayWidth = getDisplayWidth(context);

        // Takes the longer side, so the result is measured along the long edge in either
        // orientation.
        float screen_height = ((displayWidth > displayHeight ) ? displayWidth : displayHeight);

        float statusbarheight = ScreenUtil.statusbarheight;
        float navbarheight = ScreenUtil.navbarheight;

        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            manufacturer = manufacturer.toLowerCase();

            // For manufacturers whose lowercased name contains the Util.d string, a system setting
            // read with default 0 decides the result. For example, with a long side of 2340, a
            // status bar of 72 and a nav bar of 126, a setting of 1 gives 2268 and anything else
            // gives 2142.
            if (manufacturer.contains(Util.d(""))) {

                int int_write_navi_bar = Settings.System.getInt(context.getContentResolver(),Util.d(""), 0);

                if (int_write_navi_bar == 1) {
                    return (screen_height - statusbarheight);
                } else {
                    return (screen_height - statusbarheight - navbarheight);
                }

            }
        }

        // Every other manufacturer, including one with an empty name, subtracts only the status
        // bar.
        return (screen_height - statusbarheight);
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getScreenMax(Context context) {
        if (null != sContext) {
            init(context);
        }
        return ScreenUtil.screenMax;
    }

    /**
     * 已废弃
     * @param context
     * @return int
     */
    @Deprecated
    public static int getScreenMin(Context context) {
        // TODO 为什么这个地方需要做判断，其它地方却没有
        if (ScreenUtil.screenMin == 0) {
            // Initialises on demand only while screenMin is still 0; once it is set, later calls
            // return the stored value without refreshing it.
            init(context);
        }
        return ScreenUtil.screenMin;
    }

    /**
     * Looks up a dimension resource by identifier and falls back to 25dp when the lookup yields 0,
     * so the unpatched path never returns 0.
     */
    private static int getStatusBarHeight(Context context) {

        int statusBarHeight = 0;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75204, new Class[]{Context.class}, Integer.TYPE);
            if (proxy.isSupported) {
                statusBarHeight = ((Integer) proxy.result).intValue();
                return statusBarHeight;
            }
        }

        final Resources resources = context.getResources();
        final int resourceId = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""));

        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }

        // 获取不到时使用默认的25dp
        if (statusBarHeight == 0) {
            // The 25dp is converted to pixels by DisplayUtil with the given context.
            statusBarHeight = DisplayUtil.dip2px(context,25);
        }

        return statusBarHeight;
    }

    /**
     * Returns false unless a resource identifier exists and a reflectively read string equals the
     * second Util.d value; a match on the first value also returns false.
     */
    private static boolean hasNavigationBar(Context c) {
        boolean hasSoftMenuKey = true;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{c}, null, changeQuickRedirect, true, 75203, new Class[]{Context.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                hasSoftMenuKey = ((Boolean) proxy.result).booleanValue();
                return hasSoftMenuKey;
            }
        }

        ViewConfiguration.get(c).hasPermanentMenuKey();

        int id = c.getResources().getIdentifier(Util.d(""), Util.d(""), Util.d(""));
        if (id != 0) {
            String propValue = "";

            try {
                // Looks up a class and a String-taking method, both named by Util.d, and invokes
                // it with a null receiver, so the method must be static. Any failure is printed
                // and swallowed, and propValue keeps its initial value.
                Class<?> cl = Class.forName(Util.d(""));
                Method method = cl.getDeclaredMethod(Util.d(""), String.class);
                method.setAccessible(true);

                propValue = (String) method.invoke(null, Util.d(""));

            } catch (ClassNotFoundException ex) {
                ex.printStackTrace();
            } catch (NoSuchMethodException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The first comparison runs before the second, so a value matching both returns false.
            if (Util.d("").equals(propValue)) {
                return false;
            }
            if (Util.d("").equals(propValue)) {
                return hasSoftMenuKey;
            }
        }
        // Reached when the identifier is 0 or neither comparison matched.
        hasSoftMenuKey = false;
        return hasSoftMenuKey;
    }

    /**
     * Refreshes every static field from the application context's resources and stores that
     * context. A null context leaves all the fields unchanged, and a supported patch skips the
     * body, leaving the fields as the patch left them.
     */
    public static void init(Context context) {

        if (changeQuickRedirect != null) {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 75202, new Class[]{Context.class}, Void.TYPE);
            if (proxy.isSupported) {
                return;
            }
        }

        if (null != context) {

            ScreenUtil.sContext = context.getApplicationContext();

            final Resources resources = context.getApplicationContext().getResources();
            ScreenUtil.oritation = resources.getConfiguration().orientation;

            final DisplayMetrics dm = resources.getDisplayMetrics();

            ScreenUtil.screenWidth = dm.widthPixels;
            ScreenUtil.screenHeight = dm.heightPixels;

            ScreenUtil.screenMin = Math.min(ScreenUtil.screenHeight, ScreenUtil.screenWidth);
            ScreenUtil.screenMax = Math.max(ScreenUtil.screenHeight, ScreenUtil.screenWidth);

            ScreenUtil.density = dm.density;
            ScreenUtil.scaleDensity = dm.scaledDensity;//字体缩放倍数
            ScreenUtil.xdpi = dm.xdpi;
            ScreenUtil.ydpi = dm.ydpi;
            ScreenUtil.densityDpi = dm.densityDpi;
            ScreenUtil.statusbarheight = getStatusBarHeight(context);

            ScreenUtil.navbarheight = getNavBarHeight(context);
            // The ratio divides height by width as in the constructor, with the same Infinity or
            // NaN outcome when the width is 0.
            if (initialScreenRatio == 0) {
                initialScreenRatio = ScreenUtil.screenHeight * 1.0 / ScreenUtil.screenWidth;
            }

            ScreenUtil.hasNav = hasNavigationBar(context);

            // Runs after the metrics are copied, so the fields above hold the values read before
            // this call.
            DisplayUtil.setCustomDensity(context);
    }
}

    /**
     * 已废弃
     * @return boolean
     */
    @Deprecated
    public static boolean isHoleScreen() {
        // Compares the device model against two Util.d strings on every call; no context or init
        // is needed.
        return DeviceUtils.getModel().equals(Util.d("")) || DeviceUtils.getModel().equals(Util.d(""));
    }

    /**
     * Captures the current screen information into a new instance.
     * @param context
     * @return ScreenUtil
     */
    public static ScreenUtil makeCurrentScreenInfo(@NonNull Context context){
        if(changeQuickRedirect != null){
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context},null,changeQuickRedirect,true,75206,new Class[]{Context.class},ScreenUtil.class);
            if(proxy.isSupported){
                return (ScreenUtil)proxy.result;
            }
        }
        // Each call builds a fresh snapshot; nothing is cached or shared with the static fields.
        return new ScreenUtil(context);
    }


    /**
     * 已废弃
     * @param context
     * @param pxValue
     * @return
     */
    @Deprecated
    public static int px2dip(Context context, float pxValue) {
        // This and the following conversion methods pass straight through to DisplayUtil with the
        // caller's context.
        return DisplayUtil.px2dip(context, pxValue);
    }

    /**
     * 已废弃
     * @param context
     * @param pxValue
     * @return
     */
    @Deprecated
    public static float px2sp(Context context, float pxValue) {
        return DisplayUtil.px2sp(context, pxValue);
    }

    /**
     *已废弃
     * @param context
     * @param spValue
     * @return
     */
    @Deprecated
    public static float sp2px(Context context, float spValue) {
        return DisplayUtil.sp2px(context, spValue);
    }

    /**
     * The getCurrent getters return the constructor's snapshot, which does not change when the
     * screen later rotates or resizes.
     */
    public int getCurrentOrientation() {
        return mOrientation;
    }

    public int getCurrentScreenWidth() {
        return mScreenWidth;
    }

    public int getCurrentScreenHeight() {
        return mScreenHeight;
    }

    public int getCurrentScreenMin() {
        return mScreenMin;
    }

    public int getCurrentScreenMax() {
        return mScreenMax;
    }

    public float getCurrentDensity() {
        return mDensity;
    }

    public float getCurrentScaleDensity() {
        return mScaleDensity;
    }

    public float getCurrentXdpi() {
        return mXdpi;
    }

    public float getCurrentYdpi() {
        return mYdpi;
    }

    public int getCurrentDensityDpi() {
        return mDensityDpi;
    }

    public int getCurrentStatusBarHeight() {
        return mStatusBarHeight;
    }

    public int getCurrentNavBarHeight() {
        return mNavBarHeight;
    }

    /**
     * Returns the ratio computed from this instance's own width and height, not the static
     * initialScreenRatio.
     */
    public double getCurrentScreenRatio() {
        return mInitialScreenRatio;
    }

    public boolean isCurrentHasNav() {
        return mHasNav;
    }

}
