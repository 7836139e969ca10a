/*
 * Concrete binding for the score board list layout. The constructor gathers two views, marks the
 * binding dirty and requests a rebind. Later calls only move a single dirty-flag long between 1
 * and 0 under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class FragmentSquareScoreBoardListBindingImpl extends FragmentSquareScoreBoardListBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView has a mapped id, at slot 1; the root takes slot 0, hence the array
        // size of 2 below.
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public FragmentSquareScoreBoardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSquareScoreBoardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // The tree walk no longer needs the root's tag, so it is cleared before setRootTag stores
        // this binding there.
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29026, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps this write ordered with hasPendingBindings and executeBindings, which
        // read and clear the same field.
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
    public void executeBindings() {
        // Clearing to 0 is the whole binding step; no view is updated, and hasPendingBindings
        // returns false afterwards until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Keeps all bits set until the constructor's invalidateAll lowers it to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
