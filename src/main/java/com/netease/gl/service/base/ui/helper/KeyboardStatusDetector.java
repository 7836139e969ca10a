package com.netease.gl.service.base.ui.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard comes up or goes down: the window's visible frame shrinks by more than a quarter
 * of the root view's height while the keyboard is up.
 */
public class KeyboardStatusDetector {

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }

    private KeyboardVisibilityListener listener;
    private boolean keyboardVisible;

    public KeyboardStatusDetector setVisibilityListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    public KeyboardStatusDetector registerActivity(Activity activity) {
        if (activity == null) {
            return this;
        }
        return registerView(activity.getWindow().getDecorView().findViewById(android.R.id.content));
    }

    public KeyboardStatusDetector registerView(final View view) {
        if (view == null) {
            return this;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect frame = new Rect();

            @Override
            public void onGlobalLayout() {
                View root = view.getRootView();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getHeight();
                onLayout(rootHeight, rootHeight - frame.height());
            }
        });
        return this;
    }

    /** {@code covered}: how much of the root view's {@code rootHeight} the visible frame leaves out. */
    void onLayout(int rootHeight, int covered) {
        boolean visible = rootHeight > 0 && covered > rootHeight / 4;
        if (visible != keyboardVisible) {
            keyboardVisible = visible;
            if (listener != null) {
                listener.onVisibilityChanged(visible);
            }
        }
    }
}
