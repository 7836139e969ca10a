/*
 * Implements the plaza variant's binding: it stores references to the banner pager, the indicator
 * and the root, and binds no data. The public constructor maps the tree into a three-slot array,
 * and the private one casts each slot into the base class. The private constructor then clears the
 * root tag used for mapping, attaches the binding to the root and calls invalidateAll. mDirtyFlags
 * is the only mutable field: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings tests it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager;

public class HolderDualColumAdForPlazaBindingImpl extends HolderDualColumAdForPlazaBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.banner_view_pager, 1);
        sViewsWithIds.put(R.id.indicator_view, 2);
    }
    /**
     * All bits are set at first, so hasPendingBindings is true before invalidateAll replaces the
     * value with 0x1. Each access holds the object's monitor.
     */
    private long mDirtyFlags = -1L;

    public HolderDualColumAdForPlazaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 3 must cover the root plus every index used in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HolderDualColumAdForPlazaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LoopViewPager) bindings[1]
                , (GameToolsIndicatorView) bindings[2]
                , (ConstraintLayout) bindings[0]
        );
        // Drops the tag that let mapBindings recognise the root, then tags the root with this
        // binding through setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch takes over the call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29317, new Class[0], Void.TYPE).isSupported) {
        } else {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            // Defers executeBindings to a later pass; until then the flag stays nonzero.
            requestRebind();
        }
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
        // Any variable id is reported as set, yet nothing is stored, because the binding has no
        // variable fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist (local field count 0), so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work is resetting the flags, which makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
