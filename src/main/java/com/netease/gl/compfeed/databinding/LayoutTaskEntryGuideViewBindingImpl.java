/*
 * Concrete binding for the single-root guide view: slot 0 is the root FrameLayout, found by its
 * tag, and slot 1 is the tip text, found by id. Without variables or observed fields, mDirtyFlags
 * only marks a requested rebind, which executeBindings clears without binding anything.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutTaskEntryGuideViewBindingImpl extends LayoutTaskEntryGuideViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_task_tips, 1);
    }

    /**
     * All bits set, so pending work is reported until executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public LayoutTaskEntryGuideViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled from a single root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutTaskEntryGuideViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // Clears the root's binding tag once mapping has read it.
        this.shadowLayout.setTag(null);

        setRootTag(root);
        // Queues the first rebind after the fields are assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31239, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized (this) {
            // Bit 1 is the only flag used.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {


        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as accepted.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {


        // No fields are registered, so any change is ignored.
        return false;
    }

    @Override
    public void executeBindings() {

        synchronized (this) {
            // Clearing the flag is all that happens, because no view has bound expressions.
            mDirtyFlags = 0;
        }
    }
}
