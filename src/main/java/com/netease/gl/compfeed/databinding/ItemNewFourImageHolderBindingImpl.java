/*
 * Implements the four-image holder binding: it maps the root RelativeLayout and the RecyclerView
 * into a two-slot array, gives the RecyclerView to the parent and keeps the root. With nothing
 * bound, mDirtyFlags is the only state. invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings tests it, all while holding the lock on
 * this.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemNewFourImageHolderBindingImpl extends ItemNewFourImageHolderBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only recycler_view is mapped, at slot 1; slot 0 is the root, giving the count of 2 passed to
     * mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, which is non-zero, so the binding reports pending work from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
    }

    public ItemNewFourImageHolderBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings finds the views listed in sViewsWithIds and returns them in a 2-slot array,
        // with no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemNewFourImageHolderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Zero observable fields; bindings[1] is the RecyclerView found under recycler_view.
        super(dataBindingComponent, view, 0, (RecyclerView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // This clears the root's layout tag from mapping, and then setRootTag stores this binding
        // on the view.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void executeBindings() {
        // No expressions to evaluate, so a pass only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        // A patch that handles this call also skips the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30381, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    /**
     * Nothing is observed, so there is never a change to report.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
