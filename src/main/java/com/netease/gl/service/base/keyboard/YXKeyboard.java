/*
 * Base for a keyboard or panel with an id, show and hide, and a one-time setup: init calls the
 * subclass onInit only on the first call and then sets a flag that subclasses read through
 * isInit().
 */
package com.netease.gl.service.base.keyboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class YXKeyboard {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isInit;

    public abstract int getId();

    public abstract void hide();

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 88119, new Class[0], Void.TYPE).isSupported || this.isInit) {
            return;
        }
        onInit();
        // Set after onInit returns, so if onInit throws, a later init call tries again.
        this.isInit = true;
    }

    public boolean isInit() {
        return this.isInit;
    }

    public abstract void onInit();

    public abstract void show();
}
