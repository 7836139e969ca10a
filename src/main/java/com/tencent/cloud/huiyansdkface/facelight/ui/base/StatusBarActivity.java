/*
 * Base activity that lays content under a transparent status bar while hiding the navigation bar,
 * with a special case for one EMUI release. Subclasses call setStatusBarStyle, which consults
 * isEmui31, which reads a system property through reflection in getEmuiVersion.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.base;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Method;

/**
 * 基类抽象类
 */
public abstract class StatusBarActivity extends Activity {
    /**
     * SystemProperties is a hidden platform class, so its static get is reached by reflection; any
     * failure, including on non-EMUI devices, yields an empty string.
     */
    private String getEmuiVersion(){
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getDeclaredMethod("get", String.class);
            return (String) get.invoke(clz, "ro.build.version.emui");
        } catch (Exception e) {
            // 非 EMUI 或反射失败时按空版本处理
        }
        return "";
    }
    private boolean isEmui31(){
        String EMUI31 = "EmotionUI_3.1";

        // Exact match only; other EMUI versions and the empty fallback compare false.
        return EMUI31.equals(getEmuiVersion());
    }
    /**
     * 设置沉浸式状态栏
     */
    public void setStatusBarStyle(String type) {
        View decorView = getWindow().getDecorView();
        // On that EMUI release the translucent flag is left set; elsewhere it is cleared so the
        // transparent color set below can take effect.
        if (!isEmui31()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // "black" leaves out the light-status-bar flag, so icons stay light, and adds
        // layout-stable; any other value, null included, requests dark status bar icons.
        if ("black".equals(type)) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // The window must draw system bar backgrounds for setStatusBarColor to apply.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }
}
