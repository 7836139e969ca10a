/*
 * Concrete binding for a layout with a LinearLayout root, whose toolbar, recycler view and loading
 * widget are found by id and passed to the superclass. Construction maps the views, clears the
 * root's plain tag, stores this binding on the root and marks it dirty. The binding has no
 * variables, so executeBindings only resets the dirty flag that invalidateAll sets.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentSupportGameBindingImpl extends FragmentSupportGameBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, and executeBindings then sets
     * it to 0.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Three ids take slots 1 to 3 and the root takes slot 0, hence the array size of 4 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.toolbar, 1);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.recycler_view, 2);
        sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.loading, 3);
    }

    public FragmentSupportGameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentSupportGameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in reverse: 3 to loading, 2 to recyclerView, 1 to toolbar; a cast fails
        // if a view's type in the layout differs.
        super(bindingComponent, root, 0, (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[2], (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // The body runs only when the patch redirect does not report isSupported.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96856, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings take when they write
        // the flag.
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // Clearing the flag is all a rebind does here, because every view was fixed at
        // construction.
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }
}
