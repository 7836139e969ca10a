/*
 * Measures a screen notch (display cutout) height in pixels by trying vendor-specific probes in a
 * fixed order, then falling back to the platform DisplayCutout API. Each probe reads a system
 * resource, compares Build.MANUFACTURER, or calls a system class found by reflection, and takes
 * its class, method and resource names from Util.d. Every probe catches its own exceptions and
 * reports 0 or false, so a missing class or resource counts as no cutout rather than a crash.
 * getDisplayCutoutHeightWithOfficial chains them: vendor heights first, then Samsung insets, then
 * getSafeInsetTop on API 28 and above.
 */
package com.netease.gl.glbase.ui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.xcrash.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 移动端曲面屏兼容，适配 官方api(28及以上)、华为、OPPO、VIVO、小米、三星
 */
public class DisplayCutoutUtils {

    //小米获取显示区域高度
    public static int getXiaomiDisplayCutoutHeight(Context context) {
        // Two resource names are tried with the same type and package, and the second is read only
        // when the first is missing or resolves to 0.
        int result = 0;
        String defPackage = Util.d("");
        String defType = Util.d("");
        try {
            // getIdentifier returns 0 for an unknown resource, so the > 0 check keeps
            // getDimensionPixelSize from being called with an invalid id.
            int resourceId = context.getResources().getIdentifier(Util.d(""), defType, defPackage);
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
            if (result == 0) {
                resourceId = context.getResources().getIdentifier(Util.d(""), defType, defPackage);
                if (resourceId > 0) {
                    result = context.getResources().getDimensionPixelSize(resourceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 华为获取显示区域大小
     *
     * @param context
     * @return result[0]:刘海屏宽度；result[1]:刘海屏高度。
     */
    public static int[] getHuaweiDisplayCutoutSize(Context context) {
        // {0, 0} is returned when the class or method cannot be found. Otherwise the array
        // returned by the static method replaces it, and that array may be null.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(Util.d(""));
            Method method = cls.getMethod(Util.d(""));
            // The Class object is passed as the receiver, which Method.invoke ignores for a static
            // method.
            ret = (int[]) method.invoke(cls);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return ret;
    }

    public static int getHuweiDisplayCutoutHeight(Context context) {
        int result = 0;
        try {
            int[] ret = getHuaweiDisplayCutoutSize(context);
            // This guards against a null or wrongly sized array from the reflected call. Index 1
            // is taken as the height.
            if (ret == null || ret.length != 2) {
                return result;
            }
            result = ret[1];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Calls a static (String, int) method on a reflectively loaded class with key and 0, then
     * unboxes the result. Any failure gives 0.
     */
    public static int getInt(String key, Context context) {
        int result = 0;
        try {
            ClassLoader classLoader = context.getClassLoader();
            Class cls = classLoader.loadClass(Util.d(""));
            //参数类型
            Class[] paramTypes = new Class[2];
            paramTypes[0] = String.class;
            paramTypes[1] = int.class;
            Method method = cls.getMethod(Util.d(""), paramTypes);
            //参数
            Object[] params = new Object[2];
            params[0] = new String(key);
            params[1] = new Integer(0);
            // A null return throws NullPointerException when it is unboxed, and the catch below
            // turns that into 0.
            result = (int) method.invoke(cls, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * OPPO
     */
    public static final int OPPO_CUT_OUT_HEIGHT = 80;


    /**
     * An empty MANUFACTURER returns false before any comparison. The && makes hasSystemFeature run
     * only when the manufacturer name matches.
     */
    public static boolean isHasOppoDisplayCutout(Context context) {
        String manufacturer = "";
        try {
            manufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(manufacturer)) {
            return false;
        }
        boolean matched = manufacturer.equalsIgnoreCase(Util.d(""));
        return matched && context.getPackageManager().hasSystemFeature(Util.d(""));
    }

    /**
     * vivo
     */
    public static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;//是否有刘海

    /**
     * Used as the int argument in isHasVivoDisplayRound, just as NOTCH_IN_SCREEN_VIVO is in
     * isHasVivoDisplayCutout.
     */
    public static final int ROUNDED_IN_SCREEN_VIVO = 0x00000008;//是否有圆角


    /**
     * Returns the boolean from a static one-int method called with NOTCH_IN_SCREEN_VIVO, but only
     * when the manufacturer matches. Any other manufacturer, or any reflection failure, gives
     * false.
     */
    public static boolean isHasVivoDisplayCutout(Context context) {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            ClassLoader classLoader = context.getClassLoader();
            if (manufacturer.equalsIgnoreCase(Util.d(""))) {
                Class cls = classLoader.loadClass(Util.d(""));
                //参数类型
                Class[] paramTypes = new Class[1];
                paramTypes[0] = int.class;
                Method method = cls.getMethod(Util.d(""), paramTypes);
                //参数
                Object[] params = new Object[1];
                params[0] = Integer.valueOf(NOTCH_IN_SCREEN_VIVO);
                // A null result throws when it is unboxed and is caught below, giving false.
                return (boolean) method.invoke(cls, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * VIVO判断是否有圆角
     */
    public static boolean isHasVivoDisplayRound(Context context) {
        try {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            ClassLoader classLoader = context.getClassLoader();
            if (manufacturer.equalsIgnoreCase(Util.d(""))) {
                Class cls = classLoader.loadClass(Util.d(""));
                //参数类型
                Class[] paramTypes = new Class[1];
                paramTypes[0] = int.class;
                Method method = cls.getMethod(Util.d(""), paramTypes);
                //参数
                Object[] params = new Object[1];
                params[0] = Integer.valueOf(ROUNDED_IN_SCREEN_VIVO);
                // Same call path as isHasVivoDisplayCutout, but with the rounded-corner flag.
                return (boolean) method.invoke(cls, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Computed once when the class is initialised and returned as-is, not measured per device.
     */
    public static final int VIVO_CUT_OUT_HEIGHT = ScreenUtil.dip2px(27f);

    /**
     * VIVO圆角半径，取 24dp
     */
    public static final int VIVO_ROUNDED_IN_SCREEN = ScreenUtil.dip2px(24f);

    /**
     * 判断vivo的曲面屏圆角半径
     */
    public static int getVivoDisplayRound(Context context) {
        // The fixed 24dp radius is returned whenever the probe is true. Otherwise the result is 0.
        if (isHasVivoDisplayRound(context)) {
            return VIVO_ROUNDED_IN_SCREEN;
        }
        return 0;
    }

    /**
     * 三星
     */

    public static boolean isHasSamsungDisplayCutout(Context context) {
        // A non-empty string resource counts as a cutout. A missing resource (id 0) or an empty
        // string leaves the result false.
        boolean ret = false;
        try {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
            String spec = null;
            if (resourceId > 0) {
                spec = res.getString(resourceId);
            }
            if (spec != null && !TextUtils.isEmpty(spec)) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    /**
     * A null view, or a view whose root insets are null (for example, before it is attached),
     * returns 0. If the reflected getter returns null, getClass throws, and the exception is
     * caught, also giving 0.
     */
    public static int getSamsungDisplayCutoutHeight(View view) {
        int height = 0;
        try {
            if (view != null && view.getRootWindowInsets() != null) {
                WindowInsets windowInsets = view.getRootWindowInsets();
                // 反射获取对象
                Object insetsObject = WindowInsets.class.getDeclaredMethod(Util.d("")).invoke(windowInsets);
                // 矩形的长度 顺序：左，上，右，下
                Rect cutoutRect = new Rect();
                List<Rect> rects = new ArrayList();
                // 获取该对象的类
                Class cls = insetsObject.getClass();
                // 反射获取上下左右边距
                int top = (Integer) cls.getDeclaredMethod(Util.d("")).invoke(insetsObject);
                int bottom = (Integer) cls.getDeclaredMethod(Util.d("")).invoke(insetsObject);
                int left = (Integer) cls.getDeclaredMethod(Util.d("")).invoke(insetsObject);
                int right = (Integer) cls.getDeclaredMethod(Util.d("")).invoke(insetsObject);
                cutoutRect.set(left, top, right, bottom);
                rects.addAll((List<Rect>) cls.getDeclaredMethod(Util.d("")).invoke(insetsObject));
                // 按上、下、左、右顺序返回第一个非零的边距
                if (top != 0) {
                    height = top;
                } else if (bottom != 0) {
                    height = bottom;
                } else if (left != 0) {
                    height = left;
                } else if (right != 0) {
                    height = right;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 获得刘海屏高度，如果为0则无刘海屏
     */
    public static int getDisplayCutoutHeight(Context context) {
        // The first vendor probe that matches wins, so an OPPO match never reaches the Huawei or
        // Xiaomi checks. OPPO and VIVO return fixed constants, while Huawei and Xiaomi return
        // measured values.
        try {
            if (isHasOppoDisplayCutout(context)) {
                return OPPO_CUT_OUT_HEIGHT;
            } else if (isHasVivoDisplayCutout(context)) {
                return VIVO_CUT_OUT_HEIGHT;
            } else if (isHasHuaweiDisplayCutout(context)) {
                return getHuweiDisplayCutoutHeight(context);
            } else if (isHasXiaomiDisplayCutout(context)) {
                return getXiaomiDisplayCutoutHeight(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获得编辑时用的刘海屏高度，如果为0则无刘海屏
     */
    public static int getDisplayCutoutHeightForEditWebtoon(Context context) {
        // Same chain as getDisplayCutoutHeight but without the Xiaomi step, so a device that only
        // the Xiaomi probe detects gets 0 here.
        try {
            if (isHasOppoDisplayCutout(context)) {
                return OPPO_CUT_OUT_HEIGHT;
            } else if (isHasVivoDisplayCutout(context)) {
                return VIVO_CUT_OUT_HEIGHT;
            } else if (isHasHuaweiDisplayCutout(context)) {
                return getHuweiDisplayCutoutHeight(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 官方api(28及以上)、华为、OPPO、VIVO、小米、三星
     */
    public static int getDisplayCutoutHeightWithOfficial(Context context, View view) {
        try {
            int height = getDisplayCutoutHeight(context);
            // Samsung insets are read only when the vendor chain found nothing.
            if (height == 0 && isHasSamsungDisplayCutout(context)) {
                height = getSamsungDisplayCutoutHeight(view);
            }
            // The platform API is used only on API 28 and above, only when both earlier steps gave
            // 0, and only when the view has root insets with a cutout. Only the top safe inset is
            // taken.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && height == 0
                    && view != null && view.getRootWindowInsets() != null
                    && view.getRootWindowInsets().getDisplayCutout() != null
            ) {
                DisplayCutout displayCutout = view.getRootWindowInsets()
                        .getDisplayCutout();
                height = displayCutout.getSafeInsetTop();
            }
            return height;
        } catch (Exception e) {
            // Unlike the other methods, this one swallows exceptions without printing and returns
            // 0.
            return 0;
        }
    }

    /**
     * 判断华为是否有刘海屏
     *
     * @param context
     */
    public static boolean isHasHuaweiDisplayCutout(Context context) {
        // No manufacturer test is made here. The result rests only on the reflected class loading
        // and its static no-argument method returning true. A null return throws when it is
        // unboxed and is caught, giving false.
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class cls = cl.loadClass(Util.d(""));
            Method method = cls.getMethod(Util.d(""));
            ret = (boolean) method.invoke(cls);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return ret;
    }

    /**
     * 判断小米是否有刘海屏
     */
    public static boolean isHasXiaomiDisplayCutout(Context context) {
        boolean ret = false;
        try {
            String manufacturer = Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                return false;
            }
            // Both the manufacturer must match and getInt must return exactly 1. Any other value,
            // including the 0 that getInt gives on failure, leaves the result false.
            if (manufacturer.equalsIgnoreCase(Util.d("")) && getInt(Util.d(""), context) == 1) {
                ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable t) {
        }
        return ret;
    }
}
