/*
 * Concrete binding for the follow layout: it maps three views once, during construction, and
 * passes all of them to the abstract parent. The root NestedScrollView is slot 0 and is already a
 * public field, so no separate root reference is kept. The layout has no variables or observed
 * fields; the dirty flag only records that a rebind was requested, and executeBindings clears it
 * without changing any view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;

public class LayoutFollowBindingImpl extends LayoutFollowBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; every access here is synchronized on this object.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
    }

    public LayoutFollowBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 3 slots: the root plus the two ids in the table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing to apply, so a binding pass only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // A supported proxy result leaves the flag unchanged and requests no rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72765, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (localFieldCount is 0), so no field change makes the binding dirty.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables; every call is accepted, nothing is stored, and true is returned.
        return true;
    }

    private LayoutFollowBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (NestedScrollView) bindings[0], (CustomTabLayout) bindings[1], (ViewPager) bindings[2]);
        // All bits set, so a pass stays pending even if the proxied invalidateAll returns early.
        this.mDirtyFlags = -1L;
        // Clears the mapping tag on the root, reaching it through the inherited field.
        this.NestedScrollView.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(view);
        // Requests the first, empty, binding pass.
        invalidateAll();
    }
}
