/*
 * Estimates the top display cutout height in pixels by running per-vendor checks in a fixed order
 * and returning the height tied to the first check that matches, or 0. The checks use
 * Build.MANUFACTURER, a system feature query, reflectively loaded classes or system resources. The
 * height getters return a fixed constant or read a value by reflection or from resources.
 * getDisplayCutoutHeightWithOfficial builds on getDisplayCutoutHeight, then falls back to
 * getSamsungDisplayCutoutHeight and, on API 28 and above, to the platform cutout's safe inset top.
 * Most failures are caught and turned into false or 0.
 */
package com.netease.gl.glidentify.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;

import com.netease.xcrash.Util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Utils for DisplayCutout 刘海屏工具类  部分厂商的刘海屏判断较为粗暴，需谨慎使用
 */
public class DisplayCutoutUtils {

    /**
     * Flag value passed as the single int argument to the reflected query in
     * isHasVivoDisplayCutout.
     */
    public static final int NOTCH_IN_SCREEN_VIVO = 0x00000020;//是否有刘海
    public static final int ROUNDED_IN_SCREEN_VIVO = 0x00000008;//是否有圆角

    // oppo刘海屏高度
    public static final int OPPO_CUT_OUT_HEIGHT = 80;
    // vivo刘海屏高度
    public static final int VIVO_CUT_OUT_HEIGHT = ScreenUtil.dip2px(27.0F);

    /**
     * 获取刘海屏高度
     */
    public static int getDisplayCutoutHeight(Context context) {
        int cutOutHeight;
        // Order matters: the first check that passes decides the height, so a device passing two
        // checks gets the earlier one's value. Any exception thrown by a check skips the rest and
        // yields 0.
        try {
            // 1.检测OPPO设备
            if (isHasOppoDisplayCutout(context)) {
                // Fixed raw pixel count, not scaled by screen density.
                return OPPO_CUT_OUT_HEIGHT;
            }

            // 2.检测VIVO设备
            if (isHasVivoDisplayCutout(context)) {
                // Computed once, when the class is initialised, from ScreenUtil.dip2px(27.0F).
                return VIVO_CUT_OUT_HEIGHT;
            }

            // 3.检测华为设备
            if (isHasHuaweiDisplayCutout(context)) {
                return getHuweiDisplayCutoutHeight(context);
            }

            // 4.检测小米设备
            if (isHasXiaomiDisplayCutout(context)) {
                return getXiaomiDisplayCutoutHeight(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no check matched or a check threw.
        cutOutHeight = 0;// 返回0，代表手机没有刘海

        return cutOutHeight;
    }

    /**
     * 获取刘海屏高度，不检测小米设备
     */
    public static int getDisplayCutoutHeightForEditWebtoon(Context context) {
        int cutOutHeight;
        // Same chain as getDisplayCutoutHeight but without the isHasXiaomiDisplayCutout step, so
        // such devices get 0 here unless an earlier check matches.
        try {
            // 1.检测OPPO设备
            if (isHasOppoDisplayCutout(context)) {
                return OPPO_CUT_OUT_HEIGHT;
            }

            // 2.检测VIVO设备
            if (isHasVivoDisplayCutout(context)) {
                return VIVO_CUT_OUT_HEIGHT;
            }

            // 3.检测华为设备
            if (isHasHuaweiDisplayCutout(context)) {
                return getHuweiDisplayCutoutHeight(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cutOutHeight = 0;// 返回0，代表手机没有刘海

        return cutOutHeight;
    }

    /**
     * 兼容官方版本
     */
    public static int getDisplayCutoutHeightWithOfficial(Context context, View view) {
        int cutOutHeight;
        try {
            // getDisplayCutoutHeight catches its own exceptions, so 0 here means none of its four
            // checks produced a height.
            cutOutHeight = getDisplayCutoutHeight(context);
            // 5.重新匹配三星
            if (cutOutHeight == 0 && isHasSamsungDisplayCutout(context)) {
                // Runs only when the vendor chain gave 0, and reads the view's root insets, so a
                // null or unattached view yields 0.
                cutOutHeight = getSamsungDisplayCutoutHeight(view);
            }

            // getDisplayCutout exists only from API 28, so older versions stop after the vendor
            // checks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                if (cutOutHeight == 0) {
                    // Root insets are null before the view is attached, and the cutout is null
                    // when the window has none. Only the top safe inset is taken, so side cutouts
                    // are ignored.
                    if (view != null && view.getRootWindowInsets() != null
                            && view.getRootWindowInsets().getDisplayCutout() != null) {
                        // google 官方获取方式
                        cutOutHeight = view.getRootWindowInsets().getDisplayCutout().getSafeInsetTop();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure discards a partly computed value and reports 0.
            cutOutHeight = 0;
        }

        return cutOutHeight;
    }

    /**
     * 判断OPPO设备
     */
    public static boolean isHasOppoDisplayCutout(Context context) {
        String MANUFACTURER = "";
        try {
            MANUFACTURER = Build.MANUFACTURER;
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean hasDisplayCutout = false;
        // The manufacturer must match case-insensitively before the feature query runs.
        // getPackageManager is outside the try, so a null context throws to the caller, which
        // getDisplayCutoutHeight catches.
        if (!TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.equalsIgnoreCase(Util.d(""))) {
            hasDisplayCutout = context.getPackageManager().hasSystemFeature(Util.d(""));
        }

        return hasDisplayCutout;
    }

    /**
     * 判断VIVO设备
     */
    public static boolean isHasVivoDisplayCutout(Context context) {
        boolean hasDisplayCutout = false;
        try {
            String MANUFACTURER = Build.MANUFACTURER;
            boolean isVivo = !TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.equalsIgnoreCase(Util.d(""));
            // 反射查询的特性支持在厂商判断之前就会执行
            Class<?> clazz = context.getClassLoader().loadClass(Util.d(""));
            Class[] clazzParams = {int.class};
            Method method = clazz.getMethod(Util.d(""), clazzParams);
            // Passing the class object as receiver works because Method.invoke ignores the
            // receiver for a static method. A null result fails on unboxing and is caught.
            boolean supported = (boolean) method.invoke(clazz, NOTCH_IN_SCREEN_VIVO);
            hasDisplayCutout = isVivo && supported;
        } catch (Exception e) {
            e.printStackTrace();
            hasDisplayCutout = false;
        }

        return hasDisplayCutout;
    }

    /**
     * 判断华为设备
     */
    public static boolean isHasHuaweiDisplayCutout(Context context) {
        boolean hasDisplayCutout = false;
        try {
            ClassLoader cl = context.getClassLoader();
            // No manufacturer test: the answer depends only on the reflected method returning
            // true.
            Class<?> clazz = cl.loadClass(Util.d(""));
            Method method = clazz.getMethod(Util.d(""));
            hasDisplayCutout = (boolean) method.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
            hasDisplayCutout = false;
        } catch (Throwable e) {
            hasDisplayCutout = false;
        }

        return hasDisplayCutout;
    }

    /**
     * 判断小米设备
     */
    public static boolean isHasXiaomiDisplayCutout(Context context) {
        boolean hasDisplayCutout = false;
        try {
            String MANUFACTURER = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(MANUFACTURER) && MANUFACTURER.equalsIgnoreCase(Util.d(""))) {
                int notch = getInt(Util.d(""), context);
                // getInt returns 0 on any failure, so only an explicit 1 marks a cutout. A value
                // of 2, for example, gives false.
                if (notch == 1) {
                    hasDisplayCutout = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            hasDisplayCutout = false;
        }

        return hasDisplayCutout;
    }

    /**
     * 判断三星设备
     */
    public static boolean isHasSamsungDisplayCutout(Context context) {
        // Starts true and is cleared only when the resource is missing, its string is empty or a
        // lookup throws. Any non-empty string therefore counts as a cutout.
        boolean hasNotch = true;
        try {
            Resources resources = context.getResources();
            int identifier = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
            String spec = null;
            // getIdentifier returns 0 when no resource matches, leaving spec null.
            if (identifier > 0) {
                spec = resources.getString(identifier);
            }
            if (spec == null || TextUtils.isEmpty(spec)) {
                hasNotch = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasNotch = false;
        }

        return hasNotch;
    }

    /**
     * 获取Huawei刘海屏尺寸
     */
    public static int[] getHuaweiDisplayCutoutSize(Context context) {
        // The {0, 0} default is returned when reflection fails. A null result from invoke replaces
        // it with null, which getHuweiDisplayCutoutHeight checks for.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> clazz = cl.loadClass(Util.d(""));
            Method method = clazz.getMethod(Util.d(""));
            ret = (int[]) method.invoke(clazz);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他错误忽略，返回默认尺寸
        }

        return ret;
    }

    /**
     * 获取Huawei刘海屏高度
     */
    public static int getHuweiDisplayCutoutHeight(Context context) {
        int ret = 0;
        try {
            int[] result = getHuaweiDisplayCutoutSize(context);
            // Null or wrongly sized arrays give 0. The {0, 0} default also ends as 0 through index
            // 1.
            if (result == null || result.length != 2) {
                return ret;
            }
            //result[1]是高
            ret = result[1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取三星刘海屏高度的方式，依次返回第一个非0的值
     */
    public static int getSamsungDisplayCutoutHeight(View view) {
        int value = 0;
        try {
            if (view == null) {
                return value;
            }

            if (view.getRootWindowInsets() == null) {
                return value;
            }

            WindowInsets w = view.getRootWindowInsets();
            // getDeclaredMethod finds only methods declared directly on WindowInsets, so a method
            // that is absent there throws and yields 0.
            Object p = WindowInsets.class.getDeclaredMethod(Util.d("")).invoke(w);

            int inset0 = 0;
            List<Rect> recs = new ArrayList<>();
            Class<?> classz = p.getClass();
            // The four values come from separately named no-argument methods on the returned
            // object, each cast to int.
            inset0 = (int) classz.getDeclaredMethod(Util.d("")).invoke(p);
            int inset1 = (int) classz.getDeclaredMethod(Util.d("")).invoke(p);
            int inset2 = (int) classz.getDeclaredMethod(Util.d("")).invoke(p);
            int inset3 = (int) classz.getDeclaredMethod(Util.d("")).invoke(p);
            Rect rect = new Rect(inset2, inset0, inset3, inset1);
            recs.addAll((List) classz.getDeclaredMethod(Util.d("")).invoke(p));
            // The first non-zero value wins in the order inset0, inset1, inset2, inset3. For
            // example, 0, 0, 60, 0 gives 60.
            if (inset0 != 0) {
                value = inset0;
            } else if (inset1 != 0) {
                value = inset1;
            } else if (inset2 != 0) {
                value = inset2;
            } else if (inset3 != 0) {
                value = inset3;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 获取小米刘海屏高度的方式
     */
    public static int getXiaomiDisplayCutoutHeight(Context context) {
        String NAME_SPACE = Util.d("");
        String TYPE = Util.d("");
        int value = 0;
        try {
            String NAME = Util.d("");
            // getDimensionPixelSize converts the dimension resource to whole pixels. A resId of 0
            // means no such resource, and the value stays 0.
            int resId = context.getResources().getIdentifier(NAME, TYPE, NAME_SPACE);
            if (resId > 0) {
                value = context.getResources().getDimensionPixelSize(resId);
            }
            // A second resource name is tried when the first is missing or resolves to 0.
            if (value == 0) {
                NAME = Util.d("");
                resId = context.getResources().getIdentifier(NAME, TYPE, NAME_SPACE);
                if (resId > 0) {
                    value = context.getResources().getDimensionPixelSize(resId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }

        return value;
    }

    /**
     * 通过反射读取整型配置值，默认值为0
     */
    public static int getInt(String key, Context context) {
        int value = 0;
        try {
            ClassLoader cl = context.getClassLoader();
            // Loads a class by name and calls its (String, int) method with the key and 0 as its
            // default.
            Class clazz = cl.loadClass(Util.d(""));
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            Method method = clazz.getMethod(Util.d(""), typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = new String(key);
            valueArgs[1] = new Integer(0);
            // The class object serves as receiver for what is expected to be a static call. A
            // non-integer or null result throws during the cast and ends as 0.
            value = (int) method.invoke(clazz, valueArgs);
        } catch (Exception e) {
            e.printStackTrace();
            value = 0;
        }
        return value;
    }
}
