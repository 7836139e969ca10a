/*
 * Binds the circle tips views after inflation. mapBindings fills a three-slot array: slot 0 is the
 * LinearLayout root, and slots 1 and 2 are the image and the button listed in sViewsWithIds.
 * Nothing is bound, so mDirtyFlags only moves between set (construction, invalidateAll) and
 * cleared (executeBindings).
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentSelectCircleTipsBindingImpl extends FragmentSelectCircleTipsBinding {
    /**
     * Consulted at the top of invalidateAll only.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new android.util.SparseIntArray();
        FragmentSelectCircleTipsBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_circle_tips, 1);
        FragmentSelectCircleTipsBindingImpl.sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_enter_circle, 2);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Any nonzero value reports pending bindings; access is synchronized on this.
     */
    private long mDirtyFlags;

    public FragmentSelectCircleTipsBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                FragmentSelectCircleTipsBindingImpl.sIncludes,
                FragmentSelectCircleTipsBindingImpl.sViewsWithIds));
    }

    /**
     * Reads slot 1 as ImageView and slot 2 as Button, matching the ids in sViewsWithIds.
     */
    private FragmentSelectCircleTipsBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (Button) bindings[2]);
        // Begins fully dirty so a pending rebind is reported until executeBindings runs.
        this.mDirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag after mapping.
        this.rootLayout.setTag(null);

        // Stores this binding on the root for later lookup.
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirection skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, FragmentSelectCircleTipsBindingImpl.changeQuickRedirect, false, 29014, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Leads to executeBindings, which zeroes the flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty state; no view is changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
