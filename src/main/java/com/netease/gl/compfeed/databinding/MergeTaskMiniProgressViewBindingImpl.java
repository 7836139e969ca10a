/*
 * Concrete binding for the mini progress view. The constructor reads all three views by their
 * binding tags, passes them up in field order, clears the tags and calls invalidateAll. With no
 * variables to evaluate, executeBindings only resets mDirtyFlags, and hasPendingBindings reports
 * whether that flag is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeTaskMiniProgressViewBindingImpl extends MergeTaskMiniProgressViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no view is located by id; all three are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits are set until invalidateAll lowers the flag to 1; executeBindings then brings it to
     * 0.
     */
    private long mDirtyFlags = -1L;
    public MergeTaskMiniProgressViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View[] roots) {
        // Three slots: tvTodayGot at 0, vDivider at 1 and tvTotalGot at 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private MergeTaskMiniProgressViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View[] root, Object[] bindings) {
        // Arguments follow the superclass field order (today, total, divider), not slot order, so
        // slot 2 comes before slot 1; changing these indices would assign the wrong view to a
        // field.
        super(bindingComponent, root[0], 0
            , (android.widget.TextView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        // All three views were matched by tag, so all three have their tags cleared.
        this.tvTodayGot.setTag(null);
        this.tvTotalGot.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports a supported patch, the method returns before setting the flag or
        // requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
