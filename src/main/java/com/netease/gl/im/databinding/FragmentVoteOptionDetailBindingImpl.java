/*
 * Fills the option-detail binding from an inflated RelativeLayout. mapBindings collects the root
 * and three tagged views into a four-slot array, and the private constructor hands slots 1 to 3 to
 * the parent's fields. With nothing to bind, the dirty flag is the only state: invalidateAll sets
 * it, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.im.R;

public class FragmentVoteOptionDetailBindingImpl extends FragmentVoteOptionDetailBinding  {

    /**
     * Static hook checked by PatchProxy.proxy in invalidateAll; a supported result skips setting
     * the flag and requesting a rebind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a slot from 1 upward; slot 0 is the root, hence the count of 4 passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_option_count, 1);
        sViewsWithIds.put(R.id.rv_option_members, 2);
        sViewsWithIds.put(R.id.load_widget, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentVoteOptionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentVoteOptionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the parent's parameter order. R.id.load_widget maps to 3, so
        // bindings[3] becomes loadWidget, and bindings[1] becomes tvOptionCount.
        super(bindingComponent, root, 0
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after field initialisers, so it overwrites the all-ones start value of mDirtyFlags
        // with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77928, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, which covers both the initial all-ones value
            // and the 1 from invalidateAll.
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
        // Clearing under the same lock as the writers keeps a concurrent invalidateAll from being
        // lost halfway through a long write.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
