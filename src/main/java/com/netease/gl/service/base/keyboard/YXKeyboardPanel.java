/*
 * Keyboard shown as a view inside a given container: on first init, the view from onCreateView is
 * added to that container, and show and hide toggle the visibility of both the container and the
 * view. Changes go through two runnables posted to the container's message queue. Each call
 * cancels both pending runnables first, so only the latest request takes effect; showing waits 200
 * ms, hiding is posted with no delay.
 */
package com.netease.gl.service.base.keyboard;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class YXKeyboardPanel extends YXKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected View view;
    protected ViewGroup viewGroup;
    /**
     * Runs from the container's queue and makes both the container and the panel view visible.
     */
    private Runnable showRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88138, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            YXKeyboardPanel.this.viewGroup.setVisibility(View.VISIBLE);
            YXKeyboardPanel.this.view.setVisibility(View.VISIBLE);
        }
    };
    private Runnable hideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // java.lang.Runnable
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88139, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            YXKeyboardPanel.this.viewGroup.setVisibility(View.GONE);
            YXKeyboardPanel.this.view.setVisibility(View.GONE);
        }
    };

    public YXKeyboardPanel(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void hide() {
        // Before init there is no view, so hide does nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88137, new Class[0], Void.TYPE).isSupported || !isInit()) {
            return;
        }
        // Removing a pending show keeps a show still inside its 200 ms delay from undoing this
        // hide.
        this.viewGroup.removeCallbacks(this.showRunnable);
        this.viewGroup.removeCallbacks(this.hideRunnable);
        this.viewGroup.post(this.hideRunnable);
    }

    public abstract View onCreateView(LayoutInflater inflater, ViewGroup container);

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void onInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88135, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The returned view must not already have a parent, because addView below attaches it and
        // throws if it has one.
        this.view = onCreateView(LayoutInflater.from(this.viewGroup.getContext()), this.viewGroup);
        // A view with its own layout params keeps them; otherwise -1, -1 means MATCH_PARENT for
        // both width and height.
        if (this.view.getLayoutParams() != null) {
            this.viewGroup.addView(this.view);
        } else {
            this.viewGroup.addView(this.view, -1, -1);
        }
    }

    @Override // com.netease.gl.service.base.keyboard.YXKeyboard
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88136, new Class[0], Void.TYPE).isSupported || !isInit()) {
            return;
        }
        this.viewGroup.removeCallbacks(this.showRunnable);
        this.viewGroup.removeCallbacks(this.hideRunnable);
        // For example, show followed by hide within 200 ms: the hide removes the pending show, so
        // the panel ends hidden.
        this.viewGroup.postDelayed(this.showRunnable, 200L);
    }
}
