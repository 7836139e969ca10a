/*
 * Concrete binding for merge_medal_rank_item. mapBindings fills nine slots: slots 0 to 3 are views
 * found by tag, and slots 4 to 8 are found by id. The constructor assigns those slots to the
 * public fields and to two private ones, clears the tags it used, stores itself on the root views,
 * and then invalidates. No variables or expressions exist, so executeBindings only resets the
 * dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class MergeMedalRankItemBindingImpl extends MergeMedalRankItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 during construction, to 1 by invalidateAll, and to 0 after executeBindings.
     * hasPendingBindings reports it as nonzero.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final View mboundView3;

    static {
        sViewsWithIds.put(R.id.tv_medal_name, 4);
        sViewsWithIds.put(R.id.tv_describe, 5);
        sViewsWithIds.put(R.id.iv_rank_3, 6);
        sViewsWithIds.put(R.id.iv_rank_2, 7);
        sViewsWithIds.put(R.id.iv_rank_1, 8);
    }

    public MergeMedalRankItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // 9 is the array size, with slots 0 to 8. Slot indices must stay below it, or mapBindings
        // cannot place a view.
        this(dataBindingComponent, views, ViewDataBinding.mapBindings(dataBindingComponent, views, 9, sIncludes, sViewsWithIds));
    }

    private MergeMedalRankItemBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        // Slot-to-field mapping: 0 is ivMedalIcon, 8/7/6 are ivRank1/2/3, 2 is layoutRanks, 5 is
        // tvDescribe, and 4 is tvMedalName. Slots 1 and 3 go to the private fields.
        super(dataBindingComponent, views[0], 0, (ImageView) bindings[0], (ImageView) bindings[8], (ImageView) bindings[7], (ImageView) bindings[6], (LinearLayout) bindings[2], (TextView) bindings[5], (TextView) bindings[4]);
        this.mDirtyFlags = -1;
        // Views found by tag have their tags cleared once resolved. These are slots 0 and 2 here,
        // and slots 1 and 3 just below.
        this.ivMedalIcon.setTag(null);
        this.layoutRanks.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        // Attaches this binding to the root views so a repeat bind on them returns it.
        setRootTag(views);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so this only marks the bindings as clean.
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
        // Marks the binding dirty and requests a rebind only when PatchProxy has not handled the
        // call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31348, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs after the lock is released and schedules executeBindings rather than running it
            // now.
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and keeps no value.
        return true;
    }
}
