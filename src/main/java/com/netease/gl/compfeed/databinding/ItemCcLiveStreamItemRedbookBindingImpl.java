/*
 * Supplies the concrete binding for the live stream item layout. A static table maps six view ids
 * to slots of a bindings array that mapBindings fills from the inflated tree, and the private
 * constructor passes those slots to the parent's fields. No variables or observables are bound, so
 * the only state is mDirtyFlags: invalidateAll raises it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCcLiveStreamItemRedbookBindingImpl extends ItemCcLiveStreamItemRedbookBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so a new binding counts as pending. For example, the constructor's
     * invalidateAll sets it to 1 and the first executeBindings brings it to 0, after which
     * hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        // The slot numbers run from 1 to 6 because slot 0 holds the root, which is why mapBindings
        // is asked for 7 entries.
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_nick, 2);
        sViewsWithIds.put(R.id.iv_hot, 3);
        sViewsWithIds.put(R.id.tv_hot, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_label, 6);
    }

    public ItemCcLiveStreamItemRedbookBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemCcLiveStreamItemRedbookBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The indices follow the id table, not the parameter order: bindings[2] is tv_nick yet
        // fills the fifth view parameter, tvNick, and bindings[6] is tv_label, which fills
        // tvLabel.
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[5]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests a first rebind as soon as the views are wired.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // When a PatchProxy replacement reports isSupported, neither the flag change nor the
        // rebind request happens here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29828, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
