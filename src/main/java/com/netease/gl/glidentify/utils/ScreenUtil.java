/*
 * Reads the application's display metrics, status-bar and navigation-bar sizes into public static
 * fields through init, which the deprecated getters return and which refreshScreenSize later
 * updates for size only. makeCurrentScreenInfo instead takes the same readings into a new
 * instance's fields and leaves the statics untouched. The bar helpers find system resources by
 * identifier or reflection and fall back to 0, false or a default height when the lookup fails.
 * Most methods first call PatchProxy.proxy, and when its result is supported they return or use
 * that result instead of running their own body.
 */
package com.netease.gl.glidentify.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.xcrash.Util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ScreenUtil {

    /**
     * Passed to PatchProxy.proxy at the top of the patchable methods; when the returned result
     * reports isSupported, the method returns early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fraction of the shorter screen side used for dialog width, e.g. a 1080 px short side gives
     * (int) (1080 * 0.85) = 918.
     */
    private static double RATIO = 0.85;

    /**
     * Holds -1 until init succeeds, then the Configuration orientation value read at that moment.
     */
    public static int oritation = -1;
    public static int screenMax;
    public static int screenHeight;
    public static int screenWidth;
    public static int screenMin;
    public static int dialogWidth;
    public static float actionbarheight;
    public static float density;
    public static float scaleDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;
    public static int navbarheight;
    public static int statusbarheight;
    public static boolean hasNav;
    /**
     * Written only while it is still 0, so the first successful init fixes it and later inits and
     * rotations keep the first height/width ratio.
     */
    public static double initialScreenRatio;

    /**
     * Per-instance snapshot fields filled only by the private constructor; they never read or
     * write the static fields above.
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
     * Set from the first non-null context passed to init; it stays null before that, and
     * refreshScreenSize and dip2px read it.
     */
    private static Context sContext;
    private static boolean initFinish = false;

    public static boolean isInitFinish() {
        return initFinish;
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 76276,
                new Class[] {Context.class}, void.class).isSupported) {
            return;
        }
        // A null context returns before any field is written, so initFinish stays false and the
        // statics keep their previous values.
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
        Resources res = context.getApplicationContext().getResources();
        oritation = res.getConfiguration().orientation;
        DisplayMetrics dm = res.getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        screenMin = Math.min(screenHeight, screenWidth);
        screenMax = Math.max(screenHeight, screenWidth);
        density = dm.density;
        scaleDensity = dm.scaledDensity;
        xdpi = dm.xdpi;
        ydpi = dm.ydpi;
        densityDpi = dm.densityDpi;
        statusbarheight = getStatusBarHeight(context);
        navbarheight = getNavBarHeight(context);
        // The cast makes this double division, e.g. 2340 / 1080 ≈ 2.1667; a width of 0 would give
        // Infinity rather than throw.
        if (initialScreenRatio == 0) {
            initialScreenRatio = (double) screenHeight * 1.0f / screenWidth;
        }
        hasNav = hasNavigationBar(context);
        DisplayUtil.setCustomDensity(context);
        // initFinish turns true only after every field above has been written, so isInitFinish()
        // returning true means the statics are populated.
        if (sContext != null) {
            initFinish = true;
        }
    }

    /**
     * 刷新后的屏幕尺寸
     */
    public static void refreshScreenSize() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 76277,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Before init this does nothing; afterwards only width, height, min and max are re-read,
        // while density, bar heights, orientation and initialScreenRatio keep their init values.
        if (isInitFinish()) {
            DisplayMetrics dm = sContext.getResources().getDisplayMetrics();
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
            screenMin = Math.min(screenHeight, screenWidth);
            screenMax = Math.max(screenHeight, screenWidth);
        }
    }

    @Deprecated
    public static int getDialogWidth(Context context) {
        // init is re-run here only when sContext is already set; on first use getScreenMin below
        // does the initializing because screenMin is still 0.
        if (sContext != null) {
            init(context);
        }
        dialogWidth = (int) (getScreenMin(context) * RATIO);
        return dialogWidth;
    }

    @Deprecated
    public static float getActionbarheight(Context context, int resourceId) {
        if (sContext != null) {
            init(context);
        }
        // Cached on the first call, so a later call with a different resourceId still returns the
        // first dimension.
        if (actionbarheight == 0) {
            actionbarheight = context.getResources().getDimension(resourceId);
        }
        return actionbarheight;
    }

    @Deprecated
    public static int getDisplayHeight(Context context) {
        if (sContext != null) {
            init(context);
        }
        return screenHeight;
    }

    @Deprecated
    public static int getScreenMax(Context context) {
        if (sContext != null) {
            init(context);
        }
        return screenMax;
    }

    @Deprecated
    public static int getScreenMin(Context context) {
        // Unlike the other getters, this one initializes when screenMin is still 0, which is what
        // lets getDialogWidth work before any other init call.
        if (screenMin == 0) {
            init(context);
        }
        return screenMin;
    }

    @Deprecated
    public static float getScreenHeight(Context context) { // 屏幕高度减去状态栏，部分机型还减去导航栏
        float screenHeight = getDisplayHeight(context);
        float screenWidth = getDisplayWidth(context);
        // Takes the longer side as the height, so landscape and portrait give the same value.
        screenHeight = screenWidth > screenHeight ? screenWidth : screenHeight;
        float newHeight = screenHeight - statusbarheight;
        final String brand = Build.MANUFACTURER;
        // For manufacturers whose lowercased name contains the fixed string, a system setting
        // (default 0) decides: 1 keeps only the status-bar subtraction, any other value also
        // subtracts navbarheight. For example, 2340 − 72 = 2268, or 2268 − 126 = 2142.
        if (!TextUtils.isEmpty(brand)) {
            if (brand.toLowerCase().contains(Util.d(""))) {
                float navBarHide = Settings.System.getInt(context.getContentResolver(), Util.d(""),
                        0);
                if (navBarHide == 1) {
                    return newHeight;
                }
                newHeight -= navbarheight;
            }
        }
        return newHeight;
    }

    @Deprecated
    public static int getDisplayWidth(Context context) {
        if (sContext != null) {
            init(context);
        }
        return screenWidth;
    }

    @Deprecated
    public static boolean isHoleScreen() {
        // True only when DeviceUtils.getModel() equals one of two fixed model strings.
        return DeviceUtils.getModel().equals(Util.d(""))
                || DeviceUtils.getModel().equals(Util.d(""));
    }

    /**
     * Returns true only when the resource identifier exists and the reflectively read value equals
     * the second compared string; every other outcome leaves false.
     */
    private static boolean hasNavigationBar(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 76278,
                new Class[] {Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean hasNavigationBar = false;
        ViewConfiguration.get(context).hasPermanentMenuKey();
        int id = context.getResources().getIdentifier(Util.d(""), Util.d(""),
                Util.d(""));
        // An identifier of 0 means the resource is absent, so the reflective read is skipped and
        // the result stays false.
        if (id != 0) {
            // 反射读取系统属性，失败时为空串
            String sNavBarOverride = "";
            try {
                Class c = Class.forName(Util.d(""));
                Method method = c.getDeclaredMethod(Util.d(""), String.class);
                method.setAccessible(true);
                sNavBarOverride = (String) method.invoke(null, Util.d(""));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A value matching neither string, including the "" left by a failed read, keeps the
            // default false.
            if (Util.d("").equals(sNavBarOverride)) {
                hasNavigationBar = false;
            } else if (Util.d("").equals(sNavBarOverride)) {
                hasNavigationBar = true;
            }
        }
        return hasNavigationBar;
    }

    /**
     * Returns the pixel size of a resource found by identifier, or 0 when getIdentifier finds
     * nothing.
     */
    private static int getNavBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 76280,
                new Class[] {Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier(Util.d(""), Util.d(""),
                Util.d(""));
        if (id > 0) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        return navigationBarHeight;
    }

    private static int getStatusBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 76279,
                new Class[] {Context.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int statusHeight = 0;
        // The reflected int field is used as a resource id; any failure in class loading,
        // instantiation, field access or lookup is logged and leaves statusHeight at 0.
        try {
            Class<?> c = Class.forName(Util.d(""));
            Object obj = c.newInstance();
            Field field = c.getField(Util.d(""));
            int x = (Integer) field.get(obj);
            statusHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A 0 result, whether from a failed lookup or a zero dimension, is replaced by 25 dp
        // converted through DisplayUtil.dip2px.
        if (statusHeight == 0) { // 反射获取失败时使用默认高度
            statusHeight = DisplayUtil.dip2px(context, 25);
        }
        return statusHeight;
    }

    @Deprecated
    public static int px2dip(Context context, float pxValue) {
        return DisplayUtil.px2dip(context, pxValue);
    }

    @Deprecated
    public static int dip2px(float dipValue) {
        // Converts with the stored application context, so the result depends on init having
        // already run.
        return DisplayUtil.dip2px(sContext, dipValue);
    }

    @Deprecated
    public static float px2sp(Context context, float pxValue) {
        return DisplayUtil.px2sp(context, pxValue);
    }

    @Deprecated
    public static float sp2px(Context context, float pxValue) {
        return DisplayUtil.sp2px(context, pxValue);
    }

    @Deprecated
    public static int getOrientationOfData(Context context) {
        if (sContext != null) {
            init(context);
        }
        return oritation;
    }

    /**
     * Builds a fresh snapshot on each call; the static fields are not refreshed by this.
     */
    public static ScreenUtil makeCurrentScreenInfo(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {context}, null, changeQuickRedirect, true, 76281,
                new Class[] {Context.class}, ScreenUtil.class);
        if (result.isSupported) {
            return (ScreenUtil) result.result;
        }
        return new ScreenUtil(context);
    }

    private ScreenUtil(Context context) {
        Resources res = context.getApplicationContext().getResources();
        mOrientation = res.getConfiguration().orientation;
        DisplayMetrics dm = res.getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        mScreenMin = Math.min(mScreenHeight, mScreenWidth);
        mScreenMax = Math.max(mScreenHeight, mScreenWidth);
        mDensity = dm.density;
        mScaleDensity = dm.scaledDensity;
        mXdpi = dm.xdpi;
        mYdpi = dm.ydpi;
        mDensityDpi = dm.densityDpi;
        mStatusBarHeight = getStatusBarHeight(context);
        mNavBarHeight = getNavBarHeight(context);
        // The field is still 0 on a new instance, so the ratio is always computed from this
        // snapshot's own width and height.
        if (mInitialScreenRatio == 0) {
            mInitialScreenRatio = (double) mScreenHeight * 1.0f / mScreenWidth;
        }
        mHasNav = hasNavigationBar(context);
    }

    public int getCurrentOrientation() {
        return mOrientation;
    }

    public int getCurrentScreenMax() {
        return mScreenMax;
    }

    public int getCurrentScreenHeight() {
        return mScreenHeight;
    }

    public int getCurrentScreenMin() {
        return mScreenMin;
    }

    public int getCurrentScreenWidth() {
        return mScreenWidth;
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
     * Returns the height/width ratio taken when this snapshot was built.
     */
    public double getCurrentScreenRatio() {
        return mInitialScreenRatio;
    }

    public boolean isCurrentHasNav() {
        return mHasNav;
    }

}
