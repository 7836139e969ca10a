/*
 * Supplies the six views of the egg map search layout to FragmentChildSearchEggMapBinding. The
 * public constructor has the runtime walk the inflated tree into a seven-slot array, and the
 * private constructor casts the slots into the parent's fields. With no variables to bind, the
 * only state is a dirty-flag long that invalidateAll sets, hasPendingBindings reads and
 * executeBindings clears under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentChildSearchEggMapBindingImpl extends FragmentChildSearchEggMapBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 follow layout order, with slot 0 held by the root ConstraintLayout; hence
        // the 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar_view, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recyclerview, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.empty_view, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_divider, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentChildSearchEggMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentChildSearchEggMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Ordered for the parent's parameters: emptyView is slot 5 but comes first, and
        // vToolbarPlaceholder, slot 2, comes last.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[2]
            );
        // The root is a ConstraintLayout here, so a root of another type in the layout would make
        // this cast fail.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called after the root tags are set, so the first rebind is scheduled only on a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views; the pass just marks the binding as up to date.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
