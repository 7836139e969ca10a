/*
 * Concrete binding for layout_media_select_bottom that receives its five views through mapBindings
 * and tracks one dirty flag. The public constructor maps the root views into a five-slot array,
 * and the private one casts the slots into the parent's fields, clears their tags and tags the
 * roots. mDirtyFlags starts at -1, becomes 1 on invalidateAll and 0 on executeBindings, and
 * hasPendingBindings is true whenever it is not 0.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutMediaSelectBottomBindingImpl extends LayoutMediaSelectBottomBinding {
    /**
     * Hides the parent's field of the same name, so invalidateAll passes this one to PatchProxy;
     * this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public LayoutMediaSelectBottomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // sViewsWithIds is null, so every one of the five slots is filled from the views' binding
        // tags rather than from view ids.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }

    private LayoutMediaSelectBottomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: slot 0 is tvMediaCountPre, 1 is tvMediaCount, 2 is
        // previewSelectRv, 3 is tvNext and 4 is tvDragTip.
        super(bindingComponent, roots[0], 0, (RecyclerView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (TextView) bindings[0], (TextView) bindings[3]);
        // The binding tags have already been read by mapBindings, so they are cleared on each of
        // the five views.
        this.previewSelectRv.setTag(null);
        this.tvDragTip.setTag(null);
        this.tvMediaCount.setTag(null);
        this.tvMediaCountPre.setTag(null);
        this.tvNext.setTag(null);
        setRootTag(roots);
        // Sets the flag to 1 and requests a rebind, so the first executeBindings brings it to 0.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views; the call only resets the flag, which makes
        // hasPendingBindings return false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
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
        // When PatchProxy reports the call as supported, the flag is left as it was and no rebind
        // is requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80588, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // requestRebind runs after the lock on this binding is released.
            requestRebind();
        }
    }
}
