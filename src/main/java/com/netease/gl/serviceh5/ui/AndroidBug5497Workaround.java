/*
 * Keeps a full-screen activity's content visible above the soft keyboard. assistActivity attaches
 * a layout listener to the first child of the content frame. On each global layout, the visible
 * height is measured; while the keyboard covers more than a quarter of the root view, the child's
 * layout height is set to the visible height, otherwise it goes back to the size recorded on the
 * first layout.
 */
package com.netease.gl.serviceh5.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.netease.gl.service.base.util.ActivityUtils;

/**
 * Android满屏Activity被IME(软键盘)弹出窗口压缩后表现不正常。
 */
public class AndroidBug5497Workaround {

    public static final String TAG = "AndroidBug5497";

    public static void assistActivity(final Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final FrameLayout.LayoutParams frameLayoutParams;

    private final Activity activity;
    private boolean mIsFirstResize = true;
    private int mChildOfContentH = 0;
    private int mChildOfContentW = 0;

    /**
     * Requires the content frame to have a child at index 0 whose layout params are
     * FrameLayout.LayoutParams. The registered listener keeps this object reachable, so
     * assistActivity need not store it.
     */
    private AndroidBug5497Workaround(Activity activity) {

        this.activity = activity;

        FrameLayout content = this.activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private final Rect decorRect = new Rect();
    private final Rect childRect = new Rect();
    /**
     * Worked example: a decor frame top of 80 and a child visible frame from 80 to 1280 give 80 +
     * 1200 = 1280.
     */
    private int computeUsableHeight() {
        // 窗口可见区域顶部加上子视图可见区域高度
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(decorRect);
        int decorV = decorRect.top;
        mChildOfContent.getWindowVisibleDisplayFrame(childRect);
        return decorV + (childRect.bottom - childRect.top);
    }

    private void possiblyResizeChildOfContent() {
        // The first layout records the child's unresized size, which the restore branch uses
        // later.
        if (mIsFirstResize) {
            mChildOfContentH = mChildOfContent.getHeight();
            mChildOfContentW = mChildOfContent.getWidth();
            mIsFirstResize = false;
        }

        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int heightK = mChildOfContent.getRootView().getHeight();

            // Worked example: with a root of 2000 and usable height 1200, 800 is covered, which is
            // more than 500, so the height becomes 1200. With usable height 1900, only 100 is
            // covered, so the recorded size is restored.
            int scale = heightK - usableHeightNow;
            if (scale > heightK / 4) { // 被遮挡高度超过四分之一时认为是 柔性键盘
                // 如果弹出柔性键盘，子画面只保留可见部分的高度。
                frameLayoutParams.height = heightK - scale;
            } else {
                // In landscape the recorded width, not the height, becomes the layout height.
                boolean isPortrait = ActivityUtils.isPortrait(activity);
                //  恢复初始尺寸

                frameLayoutParams.height = isPortrait ? mChildOfContentH : mChildOfContentW;

            }
            mChildOfContent.requestLayout();

            // This stores the height just set, not the measured usable height, and the next layout
            // compares against it.
            usableHeightPrevious = frameLayoutParams.height;
        }
    }
}
