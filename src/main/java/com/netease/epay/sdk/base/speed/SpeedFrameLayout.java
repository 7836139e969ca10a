/*
 * Frame layout that reports to SpeedManager after each time its children finish drawing, keyed by
 * a page name, so draw timing can be measured. Fragments wrap their root view through wrapper, and
 * activities call wrapperViewOnActivityCreateEnd to splice it between the decor view and the
 * content view. Both paths change nothing unless SpeedManager reports the page as created.
 */
package com.netease.epay.sdk.base.speed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * 用于统计onDraw耗时
 * 实际使用中，直接使用该类作为fragment的根布局即可
 * 如果是activity页面，则使用全局方法wrapperViewOnActivityCreateEnd
 */
public class SpeedFrameLayout extends FrameLayout {

    protected String pageObjectKey;

    public SpeedFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public SpeedFrameLayout(@NonNull Context context,  String pageObjectKey) {
        super(context);
        this.pageObjectKey = pageObjectKey;
    }

    /**
     * 给fragment使用，此处给出的包装是为了监听onDraw
     */
    public static View wrapper(String pageKey, @NonNull View realContent) {
        // Copies realContent's layout params onto the wrapper so the parent lays it out as before,
        // while the child fills the wrapper; an untracked page gets realContent back unchanged.
        if (SpeedManager.getInstance().isPageCreated(pageKey)) {
            SpeedFrameLayout layout = new SpeedFrameLayout(realContent.getContext() , pageKey);
            if (realContent.getLayoutParams() != null) {
                layout.setLayoutParams(realContent.getLayoutParams());
            }
            layout.addView(realContent, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return layout;
        } else {
            return realContent;
        }
    }

    /**
     * 包装activty的content
     */
    public static void wrapperViewOnActivityCreateEnd(Activity activity) {
        // Checks the activity's simple class name; the wrapper built here has no key, so
        // dispatchDraw falls back to its Context's class name, which matches this name when that
        // Context is the activity itself.
        if (SpeedManager.getInstance().isPageCreated(activity.getClass().getSimpleName())) {
            FrameLayout content = activity.findViewById(android.R.id.content);
            ViewGroup decorView = (ViewGroup) content.getParent();
            if (decorView != null) {
                SpeedFrameLayout speedFrameLayout = new SpeedFrameLayout(content.getContext());
                if (content.getLayoutParams() != null) {
                    speedFrameLayout.setLayoutParams(content.getLayoutParams());
                }
                // Content is detached first because a view that still has a parent cannot be added
                // to another; the wrapper is then appended as the last decor child.
                decorView.removeView(content);
                speedFrameLayout.addView(content);
                decorView.addView(speedFrameLayout);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The key is resolved lazily once, but onPageDrawEnd is called on every dispatchDraw, not
        // only the first.
        if(TextUtils.isEmpty(pageObjectKey)){
            pageObjectKey = getContext().getClass().getSimpleName();
        }
        SpeedManager.getInstance().onPageDrawEnd(pageObjectKey);
    }
}
