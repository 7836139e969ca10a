/*
 * Concrete binding for activity_va_webview. mapBindings fills a seven-slot array with the
 * FrameLayout root at slot 0 and the ids in sViewsWithIds at slots 1 to 6, and the constructor
 * casts those slots into the parent's fields. With no variables or observed fields, the dirty flag
 * only tracks whether a requested rebind is still pending.
 */
package com.netease.gl.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;

public class ActivityVaWebviewBindingImpl extends ActivityVaWebviewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final FrameLayout mboundView0;

    static {
        // Maps each view id to its slot in the bindings array that mapBindings fills.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.wv_web, 1);
        sViewsWithIds.put(R.id.loading_layout, 2);
        sViewsWithIds.put(R.id.cover_loading_img, 3);
        sViewsWithIds.put(R.id.rl_error, 4);
        sViewsWithIds.put(R.id.iv_error, 5);
        sViewsWithIds.put(R.id.tv_refresh, 6);
    }

    public ActivityVaWebviewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 7 slots: the root plus the six ids mapped above.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ActivityVaWebviewBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Casts follow the id map, e.g. bindings[3] is cover_loading_img and becomes
        // coverLoadingImg; 0 local fields, as nothing is observed.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[5], (LinearLayout) bindings[2], (RelativeLayout) bindings[4], (TextView) bindings[6], (X5JsWebView) bindings[1]);
        this.mDirtyFlags = -1L;
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView0 = frameLayout;
        // Clears the root's tag before setRootTag attaches this binding to the view.
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to apply, a rebind only clears the pending flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // 1 is the only dirty bit; hasPendingBindings reports true until executeBindings
            // clears it. A patched call above skips both this and the rebind request.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, yet nothing is stored.
        return true;
    }
}
