/*
 * A TabLayout subclass whose constructors all chain into the three-argument one and add no
 * behaviour of their own.
 */
package com.netease.gl.compfeed.feed.post.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinTabLayout extends TabLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SkinTabLayout(Context context) {
        this(context, null);
    }

    public SkinTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Routes background changes through the hot-patch check; when no patch takes the call, it
     * simply uses the TabLayout implementation.
     */
    @Override
    public void setBackgroundResource(int backgroundResource) {
        if (PatchProxy.proxy(new Object[]{new Integer(backgroundResource)}, this, changeQuickRedirect, false, 53846, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.setBackgroundResource(backgroundResource);
    }
}
