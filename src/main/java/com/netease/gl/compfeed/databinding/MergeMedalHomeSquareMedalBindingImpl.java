/*
 * Concrete binding for merge_medal_home_square_medal. It finds the three views by id, tags the
 * root views, and keeps a dirty flag, but it evaluates no variables or expressions. Construction
 * runs mapBindings over the inflated views and passes the results to the base constructor in that
 * constructor's argument order. It ends with invalidateAll, which marks the binding dirty and asks
 * ViewDataBinding to rebind, so a rebind here does no more than clear the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MergeMedalHomeSquareMedalBindingImpl extends MergeMedalHomeSquareMedalBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, is set to 1 by invalidateAll, and returns to 0 when executeBindings runs. Any
     * nonzero value means work is pending.
     */
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_to_description, 2);
        sViewsWithIds.put(R.id.rv_medals, 3);
    }

    public MergeMedalHomeSquareMedalBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // The array size of 4 covers slot 0 for the root plus the three id slots, 1 to 3.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 4, sIncludes, sViewsWithIds));
    }

    private MergeMedalHomeSquareMedalBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // The slots are reordered to match the base constructor: slot 3 becomes rvMedals, slot 1
        // tvTitle and slot 2 tvToDescription.
        super(dataBindingComponent, views[0], 0, (RecyclerView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag on the root now that mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root views so a later bind on the same view can find it.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so running the bindings only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // The flag is set and a rebind requested only when PatchProxy does not handle the call. A
        // handled call leaves both untouched.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31344, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Called outside the lock. It schedules executeBindings rather than running it here.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
