/*
 * Wraps the platform PopupWindow so that showing and dismissing it cannot throw an Exception back
 * to the caller, and links it to the grey-mode helper. Every overridden method first asks
 * PatchProxy.proxy, keyed by its own id and the shared changeQuickRedirect, whether to replace its
 * body; the normal path runs only when that result is not supported. Setting content installs the
 * view and then calls GreyModelProxy.makeGrey, while getGreyView exposes the current content view.
 */
package com.netease.gl.glbase.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.grey.GreyModelProxy;
import com.netease.gl.glbase.grey.IGreyItem;

/**
 * 定制一个PopupWindow，catch住展示和关闭接口抛出的异常。
 */
public class SafePopupWindow extends PopupWindow implements IGreyItem {
    /**
     * Static, so one value is shared by every instance and handed to each PatchProxy.proxy call
     * below; no constructor sets it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructors only forward their arguments unchanged to PopupWindow; no extra setup runs
     * in any of them.
     */
    public SafePopupWindow() {
        super();
    }

    public SafePopupWindow(int width, int height) {
        super(width, height);
    }

    public SafePopupWindow(Context context) {
        super(context);
    }

    public SafePopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SafePopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SafePopupWindow(View contentView) {
        super(contentView);
    }

    public SafePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public SafePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public View getGreyView() {
        // When the proxy result is supported, its value is returned as the grey view in place of
        // the content view.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73250,
                new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns whatever is currently set as content, so it can be null when neither a
        // constructor nor setContentView supplied a view.
        return getContentView();
    }

    @Override
    public void setContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 73249,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        super.setContentView(contentView);
        // Runs after the super call, so the window already holds the new view when grey handling
        // starts and getGreyView yields it; a supported proxy result skips both steps.
        GreyModelProxy.makeGrey(this);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (PatchProxy.proxy(new Object[]{anchor}, this, changeQuickRedirect, false, 73251,
                new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Only Exception is caught and printed: the window then stays unshown and the caller is
        // not told. Errors still propagate.
        try {
            super.showAsDropDown(anchor);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (PatchProxy.proxy(new Object[]{anchor, xoff, yoff}, this, changeQuickRedirect, false, 73252,
                new Class[]{View.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Same guard as the one-argument form; the offsets are passed through unchanged.
        try {
            super.showAsDropDown(anchor, xoff, yoff);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (PatchProxy.proxy(new Object[]{anchor, xoff, yoff, gravity}, this, changeQuickRedirect, false, 73253,
                new Class[]{View.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Same guard again; the gravity value goes straight to PopupWindow, which decides how it
        // is applied.
        try {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (PatchProxy.proxy(new Object[]{parent, gravity, x, y}, this, changeQuickRedirect, false, 73254,
                new Class[]{View.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // As with the drop-down variants, a failure to attach the window to parent is printed
        // rather than thrown.
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73255,
                new Class[0], void.class).isSupported) {
            return;
        }
        // Any Exception from super.dismiss is printed and dropped, so the caller carries on as
        // though the window had closed.
        try {
            super.dismiss();
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
