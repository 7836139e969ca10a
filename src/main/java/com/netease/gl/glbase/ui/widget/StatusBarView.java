/*
 * A LinearLayout that inflates a layout holding one inner view, paints that view with a colour and
 * sizes its height to the status bar height read from the window or resources. After construction,
 * window attach, configuration changes and focus gain each post a re-check, and it resizes the
 * inner view only when a positive height differs from mLastStatusBarHeight. That field is shared
 * between modifyStatusBarHeight, which writes it, and checkAndUpdateStatusBarHeight, which
 * compares against it.
 */
package com.netease.gl.glbase.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.glbase.R;
import com.netease.xcrash.Util;

public class StatusBarView extends LinearLayout {
    /**
     * Holds a colour resource id, not a colour value; it is resolved to a colour only once, in
     * initView.
     */
    @ColorRes
    private int mStatusbarColor;
    private View mViewStatusInner;
    /**
     * Last positive height applied to the inner view; stays 0 until a read succeeds, so the first
     * positive read always counts as a change.
     */
    private int mLastStatusBarHeight = 0;

    public StatusBarView(Context context) {
        this(context, null);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true adds the layout's views to this view, which the
        // findViewById on the next line depends on.
        LayoutInflater.from(context).inflate(R.layout.statusbar_layout, this, true);
        mViewStatusInner = findViewById(R.id.view_status_inner);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StatusBarView, defStyleAttr, 0);

        // set default value
        if (ta != null){
            // Falls back to the primary colour resource when the bar_color attribute is not set.
            mStatusbarColor = ta.getResourceId(R.styleable.StatusBarView_bar_color, R.color.gl_colorPrimary);
            ta.recycle();
        }
        else {
            mStatusbarColor = R.color.gl_colorPrimary;
        }


        // Runs before the colour is resolved, so its transparent override is the one applied by
        // setStatusbarColor.
        fitSpecialModelStatusBar();

        setStatusbarColor(ContextCompat.getColor(getContext(), mStatusbarColor));
        modifyStatusBarHeight();
    }

    /**
     * 特殊机型的状态栏适配
     */
    private void fitSpecialModelStatusBar() {

        // When the device model equals the string returned by Util.d, the colour resource is
        // swapped for the transparent one.
        if (TextUtils.equals(Build.MODEL, Util.d(""))){
            mStatusbarColor = R.color.gl_color_transparent;

        }
    }


    private void modifyStatusBarHeight() {

        int statusHeight = getStatusBarHeight(getContext());
        Log.d(Util.d(""), Util.d("") + statusHeight);

        // Without existing params a new one is created even for a height of 0; with existing
        // params a 0 or unchanged height leaves the old height in place.
        ViewGroup.LayoutParams layoutParams = mViewStatusInner.getLayoutParams();
        if (layoutParams == null){
            layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);
            mViewStatusInner.setLayoutParams(layoutParams);
        }else{
            if (layoutParams.height != statusHeight && statusHeight > 0){
                // Params are edited in place, so the requestLayout below is what makes the new
                // height take effect.
                layoutParams.height = statusHeight;
            }

        }

        // Only positive reads are stored, so a failed read does not reset the comparison base.
        if (statusHeight > 0) {
            mLastStatusBarHeight = statusHeight;
        }
        requestLayout();
    }

    /**
     * 此时机型本身的状态栏高度屏幕高度返回
     */
    public static int getStatusBarHeight(Context context) {
        // Returns 0 when both sources fail or any exception is thrown; callers treat 0 as no
        // reading.
        int result = 0;
        try {
            int sdk = Build.VERSION.SDK_INT ;
            if (sdk >= 30){
                // SDK 30+ 先从窗口 insets 读取，为 0 时再回退到资源 id
                WindowManager windowManager = (WindowManager) context.getSystemService(Util.d(""));
                WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                int type = WindowInsets.Type.statusBars() | WindowInsets.Type.displayCutout();
                // Ignoring visibility keeps the inset even while the status bar is hidden, and
                // including the display cutout can make the top inset taller than the bar alone.
                result = currentWindowMetrics.getWindowInsets().getInsetsIgnoringVisibility(type).top;
                if(result == 0){
                    //获取状态栏高度的资源id
                    Resources resources = context.getResources();
                    int identifier = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
                    // getIdentifier gives 0 when no matching resource exists, so the dimension is
                    // read only for a real id.
                    if (identifier > 0) {
                        result = resources.getDimensionPixelSize(identifier);
                        Log.d(Util.d(""), Util.d("") + result);
                    }
                }
            }else{
                //获取状态栏高度的资源id
                Resources resources = context.getResources();
                int identifier = resources.getIdentifier(Util.d(""), Util.d(""), Util.d(""));
                if (identifier > 0) {
                    result = resources.getDimensionPixelSize(identifier);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Takes a resolved colour value; a resource id must first go through ContextCompat.getColor,
     * as initView does.
     */
    public void setStatusbarColor(@ColorInt int color) {
        mViewStatusInner.setBackgroundColor(color);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posting defers the check until after the current message, by which time the view is
        // attached and window metrics are available.
        post(new Runnable() {
            @Override
            public void run() {
                checkAndUpdateStatusBarHeight();

            }
        });

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The 100 ms delay gives the window time to settle into the new configuration before the
        // height is re-read.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                checkAndUpdateStatusBarHeight();
            }
        },100);
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        // Two checks at 300 ms and 1000 ms catch a height that settles late; each is a no-op if
        // the height has not changed.
        if (hasWindowFocus){
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndUpdateStatusBarHeight();
                }
            }, 300);

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkAndUpdateStatusBarHeight();
                }
            }, 1000);
        }
    }

    /**
     * For example, if the first read gave 0 and a later read gives 72, 72 is positive and differs
     * from 0, so the bar is resized; a later read of 72 again does nothing.
     */
    private void checkAndUpdateStatusBarHeight(){
        int statusHeight = getStatusBarHeight(getContext());
        if (statusHeight > 0 && statusHeight != mLastStatusBarHeight){
            Log.d(Util.d(""), Util.d("") + mLastStatusBarHeight + Util.d("") + statusHeight);

            modifyStatusBarHeight();
        }
    }
}
