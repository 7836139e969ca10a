/*
 * Binds a layout whose root is a ConstraintLayout to six child views found by id, and passes those
 * views to the superclass constructor. A single dirty-flag word tracks whether a rebind is
 * pending. The binding keeps no variables or observable fields, so setVariable accepts any id,
 * onFieldChange ignores every change and executeBindings only clears the flag. Construction maps
 * the views, tags the root and then calls invalidateAll, so the flag goes from -1 to 1, and a
 * later executeBindings takes it to 0.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentSquareMultiAccountBindRoleBindingImpl extends FragmentSquareMultiAccountBindRoleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll sets it to 1 and executeBindings sets it to 0, and
     * hasPendingBindings reports true for any nonzero value.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each entry gives a view id its slot in the array that mapBindings returns; slot 0 is the
        // root, so six ids need the array size of 7 used below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.status_bar, 1);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.toolbar, 2);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_tip, 3);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.recycler_view, 4);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.tv_action, 5);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.load_widget, 6);
    }

    public FragmentSquareMultiAccountBindRoleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSquareMultiAccountBindRoleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in its parameter order, not slot order: 6, 4, 1, 2, 5, 3.
        // Each cast throws ClassCastException if the inflated view at that id has another type.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag stores this binding on the root under DataBinding's own tag key;
        // invalidateAll then schedules the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy call reports isSupported, the redirect has taken the call and the
        // body below is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96852, new Class[0], Void.TYPE).isSupported) {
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
        // Every id is accepted and nothing is stored, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
