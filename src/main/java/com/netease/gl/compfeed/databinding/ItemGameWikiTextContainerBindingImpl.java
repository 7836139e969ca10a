/*
 * Holds the views of a text container layout, a ConstraintLayout root with two LinearLayouts, for
 * a binding that has no variables. The public constructor finds the views with mapBindings, and
 * the private one passes the LinearLayouts to the superclass, keeps the root and calls
 * invalidateAll. One dirty-flag field, guarded by the instance lock, records whether a rebind is
 * pending: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemGameWikiTextContainerBindingImpl extends ItemGameWikiTextContainerBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 of the bindings array is the root, so these two ids take slots 1 and 2, and
        // mapBindings is asked for 3 slots.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_game_wiki, 1);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_more, 2);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainer;

    public ItemGameWikiTextContainerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGameWikiTextContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
        );
        this.mContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch installed through changeQuickRedirect handles the call, the flag is left
        // alone and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30172, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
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
    /**
     * Its initializer sets all 64 bits and runs after super() returns but before the constructor's
     * invalidateAll sets the field to 1, and both values count as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
