/*
 * Binds the six named views of a layout whose root is a ConstraintLayout and which declares no
 * variables. The public constructor maps the tree into slots by id, and the private one passes
 * those slots to the base class in its parameter order. After that, a single dirty flag under the
 * instance lock records whether the empty first execution has run.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentEggPartyMapListBindingImpl extends FragmentEggPartyMapListBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The root holds slot 0, so these six ids fill slots 1 to 6.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tab_layout, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rec_tabs, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.refresh_layout, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.recyclerview, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.empty_view, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_creator_homepage_entrance, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentEggPartyMapListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the root slot plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEggPartyMapListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameters, not slot order. For example,
        // empty_view was put at slot 5, so bindings[5] is cast to ListItemLoadWidget and becomes
        // emptyView, the first view argument.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[3]
            , (com.netease.gl.compfeed.feed.list.view.EggPartyMapTabLayout) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, and setRootTag then stores this binding on the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28744, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no included bindings, the answer depends on this flag alone.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id yields true because no variable is declared and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so execution only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
