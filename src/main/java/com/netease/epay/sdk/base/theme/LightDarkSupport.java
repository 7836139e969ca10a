/*
 * Stores host-supplied light and dark color overrides by name and recolors views whose content
 * description carries those names. setLightColorByKey and setDarkColorByKey parse a color string
 * into the shared static maps and also derive companion entries such as click, disable and
 * subtitle colors. setLightOrDarkMode picks one map from the current night-mode bits and walks the
 * view tree. Each view's "|"-separated description tokens are dispatched by suffix to background,
 * text-color or tint handlers. The mode field, updateNightMode and isDarkMode force or report the
 * night setting of a context's Resources, independently of the maps.
 */
package com.netease.epay.sdk.base.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.netease.epay.sdk.base.util.ExceptionUtil;
import com.netease.epay.sdk.controller.ControllerRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Keep
public class LightDarkSupport {
    /**
     * Used as the search text for findViewsWithText, so any view whose content description
     * contains this prefix is visited.
     */
    public static final String EPAYSDK_PREFIX = "epaysdk_";
    public static final String EPAYSDK_NAV_BG = "epaysdk_nav_bg";
    public static final String EPAYSDK_BG = "epaysdk_bg";
    public static final String EPAYSDK_CELL_BG = "epaysdk_cell_bg";
    public static final String EPAYSDK_BACK_BUTTON_TINT = "epaysdk_back_button_tint";
    public static final String EPAYSDK_ALERT_BG = "epaysdk_alert_bg";
    public static final String EPAYSDK_SHOT_PWD_BG = "epaysdk_shot_pwd_bg";
    public static final String EPAYSDK_MAIN_TITLE = "epaysdk_main_title";
    public static final String EPAYSDK_SUB_TITLE = "epaysdk_sub_title";
    public static final String EPAYSDK_BUTTON_BG = "epaysdk_button_bg";
    public static final String EPAYSDK_BUTTON_TITLE = "epaysdk_button_title";
    public static final String EPAYSDK_BUTTON_DISABLE_TITLE = "epaysdk_button_disable_title";
    public static final String EPAYSDK_BUTTON_CLICK_TITLE = "epaysdk_button_click_title";
    public static final String EPAYSDK_BUTTON_DISABLE_BG = "epaysdk_button_disable_bg";
    public static final String EPAYSDK_BUTTON_CLICK_BG = "epaysdk_button_click_bg";

    /**
     * The ending of a color name decides how it is applied: background, text color or tint.
     */
    private static final String SUFFIX_BG = "_bg";
    private static final String SUFFIX_TITLE = "_title";
    private static final String SUFFIX_TINT = "_tint";

    // 配置内颜色数据，解析后存入map
    private static Map<String, Integer> lightModeMap = new HashMap<>();
    /**
     * Static and shared by every caller; whether each map is empty is also what isLightSupport and
     * isDarkSupport test.
     */
    private static Map<String, Integer> darkModeMap = new HashMap<>();
    // SDK主题模式
    public static Mode mode = Mode.System;

    // 可用来设置颜色的drawable类型
    private static Set<String> drawableSet = new HashSet<>();


    static {
        // These are compared with getClass().getSimpleName(), so a subclass with a different
        // simple name does not match.
        drawableSet.add("GradientDrawable");
        drawableSet.add("NinePatchDrawable");
        drawableSet.add("ColorDrawable");
    }

    /**
     * After this, isLightSupport and isDarkSupport return false and setLightOrDarkMode returns
     * without touching views.
     */
    public static void clearDefineColors() {
        lightModeMap.clear();
        darkModeMap.clear();
    }

    /**
     * Returns the first "|"-separated token that names a supported drawable class, e.g.
     * "epaysdk_bg|GradientDrawable" gives "GradientDrawable". Returns null for empty input or when
     * no token matches.
     */
    private static String filterDrawableType(String typesStr) {
        if (!TextUtils.isEmpty(typesStr)) {
            String[] types = typesStr.split("\\|");
            for (String type : types) {
                if (drawableSet.contains(type)) {
                    return type;
                }
            }

        }
        return null;
    }

    // 获取颜色 优先取dark/light map中的颜色 若无则取epaysdk自带颜色
    public static int getColor(Context context, String colorName, int defaultColor) {
        // The dark map is consulted first, but only when night mode is on and that map is
        // non-empty. defaultColor is a color resource id, not a color value. A null context gives
        // 0.
        int color = 0;
        if (context != null) {
            if (!TextUtils.isEmpty(colorName)) {
                if (isDarkSupport(context) && darkModeMap.containsKey(colorName)) {
                    color = darkModeMap.get(colorName);
                    return color;
                }
                if (isLightSupport(context) && lightModeMap.containsKey(colorName)) {
                    color = lightModeMap.get(colorName);
                    return color;
                }
            }
            // Reached when the name is empty or when the map for the current mode lacks it.
            color = ContextCompat.getColor(context, defaultColor);
        }
        return color;
    }

    // 以_bg后缀结尾的控件，修改背景色
    private static void handleSuffixBg(View view, String colorName, Map<String, Integer> map, int color) {
        // A Button gets a background tint list of click, base and disable colors. The setters
        // write those companion keys whenever EPAYSDK_BUTTON_BG is set.
        if (EPAYSDK_BUTTON_BG.equals(colorName) && view instanceof Button) {// handle Button
            ColorStateList colorStateList = ColorUtil.getStateColor(new int[]{map.get(EPAYSDK_BUTTON_CLICK_BG), color, map.get(EPAYSDK_BUTTON_DISABLE_BG)});
            ViewCompat.setBackgroundTintList(view, colorStateList);
        } else if (EPAYSDK_BUTTON_TITLE.equals(colorName) && view instanceof Button) {
            ColorStateList colorStateList = ColorUtil.getStateColor(new int[]{map.get(EPAYSDK_BUTTON_CLICK_TITLE), color, map.get(EPAYSDK_BUTTON_DISABLE_TITLE)});
            ((Button) view).setTextColor(colorStateList);
        } else {// handle View
            Drawable background = view.getBackground();
            // The description is non-null here because callers find views by their content
            // description.
            String drawableType = filterDrawableType(view.getContentDescription().toString());
            // When the description names a supported drawable type, the existing background is
            // recolored in place, which keeps its shape. Otherwise it is replaced by a flat color.
            if (background != null && !TextUtils.isEmpty(drawableType)) {
                if (!setDrawableColorByType(background, drawableType, color)) {// 若背景不为可设置类型的drawable，直接修改背景色。
                    view.setBackgroundColor(color);
                }
            } else {
                view.setBackgroundColor(color);
            }
        }
    }


    // 以_title后缀结尾的控件，修改字体颜色
    private static void handleSuffixTitle(View view, int color) {
        // Views that are not TextViews are ignored. Button qualifies as a TextView.
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(color);
        }
    }

    // 以_tint后缀结尾的控件，修改tint颜色
    // 1.imageView，设置src的颜色。
    // 2.viewgroup，只设置背景颜色，不调整子view。
    // 3.textview，设置各位置compound drawable的颜色。
    @Keep
    public static void handleSuffixTint(View view, int color) {
        // The ImageView case is checked first so its src is tinted rather than its background. For
        // a TextView, getCompoundDrawables returns four slots, and empty ones are skipped by
        // setTint.
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            setTint(imageView.getDrawable(), color);
        } else if (view instanceof ViewGroup) {
            setTint(view.getBackground(), color);
        } else if (view instanceof TextView) {
            Drawable[] drawables = ((TextView) view).getCompoundDrawables();
            for (Drawable drawable : drawables) {
                setTint(drawable, color);
            }
        }
    }

    // 设置tint
    private static void setTint(Drawable src, int color) {
        // Null drawables, such as missing compound slots, are skipped.
        if (src != null) {
            DrawableCompat.setTint(src, color);
        }
    }

    // 按drawable类型设置颜色
    private static boolean setDrawableColorByType(Drawable drawable, String drawableType, int color) {
        // Returns whether a drawable was recolored; false makes handleSuffixBg fall back to
        // setBackgroundColor. For a LayerDrawable only the first layer whose class matches is
        // changed, e.g. a ColorDrawable layer 0 and a GradientDrawable layer 1 with type
        // "GradientDrawable" recolors layer 1 only. For a StateListDrawable only the drawable for
        // the current state is changed.
        boolean result = false;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable drawableList = (LayerDrawable) drawable;
            for (int index = 0; index < drawableList.getNumberOfLayers(); index++) {
                Drawable childDrawable = drawableList.getDrawable(index);
                if (childDrawable != null && childDrawable.getClass().getSimpleName().equals(drawableType)) {
                    setDrawableColorByType(childDrawable, color);
                    result = true;
                    break;
                }
            }
            return result;
        } else if (drawable instanceof StateListDrawable) {
            StateListDrawable drawableList = (StateListDrawable) drawable;
            Drawable current = drawableList.getCurrent();
            if (current != null && current.getClass().getSimpleName().equals(drawableType)) {
                setDrawableColorByType(current, color);
                result = true;
            }
            return result;
        } else if (drawableType.equals(drawable.getClass().getSimpleName())) {
            setDrawableColorByType(drawable, color);
            result = true;
        }
        return result;
    }

    // drawable setColor
    private static void setDrawableColorByType(Drawable drawable, int color) {
        // GradientDrawable and ColorDrawable have their fill replaced. NinePatchDrawable has no
        // setColor, so it is tinted instead. Other types are left unchanged.
        if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(color);
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(color);
        } else if (drawable instanceof NinePatchDrawable) {
            DrawableCompat.setTint(drawable, color);
        }
    }


    /**
     * @param colorName 支持的颜色名
     * @param color     颜色内容,可为#rgb,#argb,#rrggbb,#aarrggbb
     */
    public static void setLightColorByKey(String colorName, String color) {
        // An unparsable color returns silently and leaves the map unchanged. Derived keys are
        // overwritten every time their base key is set, so a custom click or disable color must be
        // set after its base. Example: button_bg #3366CC gives click #1F52B8 (each channel minus
        // 20) and disable #7F3366CC.
        int colorInt;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            return;
        }
        lightModeMap.put(colorName, colorInt);
        // 自动调整部分颜色
        if (EPAYSDK_MAIN_TITLE.equals(colorName)) {
            lightModeMap.put(EPAYSDK_SUB_TITLE, ColorUtil.halfAlpha(colorInt));
        } else if (EPAYSDK_BUTTON_BG.equals(colorName)) {
            int clickColor = ColorUtil.rgbSubtract(colorInt, 20);
            lightModeMap.put(EPAYSDK_BUTTON_CLICK_BG, clickColor);
            lightModeMap.put(EPAYSDK_BUTTON_DISABLE_BG, ColorUtil.halfAlpha(colorInt));
        } else if (EPAYSDK_BUTTON_TITLE.equals(colorName)) {
            int clickColor = ColorUtil.rgbSubtract(colorInt, 20);
            lightModeMap.put(EPAYSDK_BUTTON_CLICK_TITLE, clickColor);
            lightModeMap.put(EPAYSDK_BUTTON_DISABLE_TITLE, ColorUtil.halfAlpha(colorInt));
        } else if (EPAYSDK_ALERT_BG.equals(colorName)) {
            // The shot-password background follows the alert background, 5 darker per channel.
            int shotPwdColor = ColorUtil.rgbSubtract(colorInt, 5);
            lightModeMap.put(EPAYSDK_SHOT_PWD_BG, shotPwdColor);
        }
    }

    /**
     * Same flow as the light setter, but a parse failure is reported through ExceptionUtil. Click
     * colors are lightened rather than darkened: button_bg #202020 gives click #343434 and disable
     * #7F343434.
     */
    public static void setDarkColorByKey(String colorName, String color) {
        int colorInt;
        try {
            colorInt = Color.parseColor(color);
        } catch (Exception e) {
            ExceptionUtil.handleException(e, "EP0175_P");
            return;
        }
        darkModeMap.put(colorName, colorInt);
        // 自动调整部分颜色
        if (EPAYSDK_MAIN_TITLE.equals(colorName)) {
            darkModeMap.put(EPAYSDK_SUB_TITLE, ColorUtil.halfAlpha(colorInt));
        } else if (EPAYSDK_BUTTON_BG.equals(colorName)) {
            int clickColor = ColorUtil.rgbAdd(colorInt, 20);
            darkModeMap.put(EPAYSDK_BUTTON_CLICK_BG, clickColor);
            darkModeMap.put(EPAYSDK_BUTTON_DISABLE_BG, ColorUtil.halfAlpha(ColorUtil.rgbAdd(colorInt, 20)));
        } else if (EPAYSDK_BUTTON_TITLE.equals(colorName)) {
            int clickColor = ColorUtil.rgbAdd(colorInt, 20);
            darkModeMap.put(EPAYSDK_BUTTON_CLICK_TITLE, clickColor);
            // The disabled title is lifted by 80 before halving alpha, so #FFFFFF stays white with
            // alpha 0x7F.
            darkModeMap.put(EPAYSDK_BUTTON_DISABLE_TITLE, ColorUtil.halfAlpha(ColorUtil.rgbAdd(colorInt, 80)));
        } else if (EPAYSDK_ALERT_BG.equals(colorName)) {
            int shotPwdColor = ColorUtil.rgbSubtract(colorInt, 5);
            darkModeMap.put(EPAYSDK_SHOT_PWD_BG, shotPwdColor);
        }
    }

    // 按contentDescription中的颜色名为控件设置颜色
    @Keep
    public static void setLightOrDarkMode(Context context, View rootView) {
        // Returns early when there is nothing to apply.
        if (rootView == null || (lightModeMap.isEmpty() && darkModeMap.isEmpty())) {// safeguard
            return;
        }

        boolean lightSupport = isLightSupport(context);
        boolean darkSupport = isDarkSupport(context);

        // This is reached when night mode is neither yes nor no, or when the map for the active
        // mode is empty.
        if (!lightSupport && !darkSupport) {// 无定义的配置
            return;
        }

        ArrayList<View> views = new ArrayList<View>();
        rootView.findViewsWithText(views, EPAYSDK_PREFIX, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        Map<String, Integer> defineMap = null;
        // The two flags cannot both be true, because one needs the night bits to be NO and the
        // other YES.
        if (lightSupport) {// 优先判断是否light mode
            defineMap = lightModeMap;
        } else {// 不是light mode就是dark mode
            defineMap = darkModeMap;
        }

        for (View view : views) {
            // Each token is handled on its own. For "epaysdk_cell_bg|GradientDrawable", the bg
            // handler runs, and the "GradientDrawable" token is skipped because it is not a map
            // key.
            String[] colorNames = view.getContentDescription().toString().split("\\|");
            for (String colorName : colorNames) {
                if (defineMap.containsKey(colorName)) {
                    int color = defineMap.get(colorName);
                    if (colorName.endsWith(SUFFIX_BG)) {
                        handleSuffixBg(view, colorName, defineMap, color);
                    } else if (colorName.endsWith(SUFFIX_TITLE)) {
                        // Button titles are sent to the background handler, which builds the
                        // state-list text color.
                        if (EPAYSDK_BUTTON_TITLE.equals(colorName) && view instanceof Button) {
                            handleSuffixBg(view, colorName, defineMap, color);
                        } else {
                            handleSuffixTitle(view, color);
                        }
                    } else if (colorName.endsWith(SUFFIX_TINT)) { // 调整tint颜色
                        handleSuffixTint(view, color);
                    }
                }
            }
        }
    }

    /**
     * True only with a non-empty light map and night bits equal to NO. A null configuration counts
     * as NO, and a null context gives false.
     */
    public static boolean isLightSupport(Context context) {
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            int nightModeType = configuration != null
                    ? (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    : Configuration.UI_MODE_NIGHT_NO;
            return !lightModeMap.isEmpty() && nightModeType == Configuration.UI_MODE_NIGHT_NO;
        }
        return false;
    }

    /**
     * True only with night bits equal to YES and a non-empty dark map. Unlike isDarkMode, it
     * ignores the mode field.
     */
    public static boolean isDarkSupport(Context context) {
        if (context != null) {
            Configuration configuration = context.getResources().getConfiguration();
            int nightModeType = configuration != null
                    ? (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    : Configuration.UI_MODE_NIGHT_NO;
            return nightModeType == Configuration.UI_MODE_NIGHT_YES && !darkModeMap.isEmpty();
        }
        return false;
    }

    /**
     * Ignores the color maps. Plugin mode always gives false, System or null follows the
     * configuration's night bits, and Light gives false.
     */
    public static boolean isDarkMode(Context context) {
        if (ControllerRouter.supportPluginMode()) { // 插件不走该逻辑
            return false;
        }

        boolean isDark = false;
        // 最终获取主题状态
        if (mode == null || mode == Mode.System) {
            Configuration configuration = context.getResources().getConfiguration();
            int nightModeType = configuration != null
                    ? (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    : Configuration.UI_MODE_NIGHT_NO;
            isDark = nightModeType == Configuration.UI_MODE_NIGHT_YES;
        } else if (mode == Mode.Dark) {
            isDark = true;
        }
        return isDark;
    }

    // 通过Resources.updateConfiguration按mode更改夜间模式
    public static void updateNightMode(Context context) {
        // System leaves Resources untouched. Otherwise the night bits are replaced and the other
        // uiMode bits kept, e.g. NIGHT_NO|TYPE_NORMAL with Dark becomes NIGHT_YES|TYPE_NORMAL.
        // Later isLightSupport and isDarkSupport calls on this Resources see the forced value, so
        // call this before applying colors.
        if (mode != Mode.System) {
            if (context != null) {
                Resources resources = context.getResources();
                Configuration newConfig = new Configuration(resources.getConfiguration());
                int uiMode;
                if (mode == Mode.Dark) {
                    uiMode = Configuration.UI_MODE_NIGHT_YES;
                } else {
                    uiMode = Configuration.UI_MODE_NIGHT_NO;
                }
                uiMode = uiMode | (resources.getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
                newConfig.uiMode = uiMode;
                resources.updateConfiguration(newConfig, null);
            }
        }
    }

    /**
     * System defers to the configuration's night bits, while Light and Dark override them through
     * updateNightMode.
     */
    @Keep
    public enum Mode {
        Light,
        Dark,
        System
    }
}
