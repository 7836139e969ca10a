/*
 * Completes the abstract binding for item_theater_last_watched_card, which has a single root view.
 * The static id table puts six child views in slots 1 to 6, and mapBindings finds the root for
 * slot 0 by its tag. The constructor hands these slots to the parent, clears the root's tag,
 * stores this binding on the root and marks the binding dirty. mDirtyFlags, guarded by
 * synchronized(this), is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemTheaterLastWatchedCardBindingImpl extends ItemTheaterLastWatchedCardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * -1 is nonzero, so the binding counts as pending from construction. The constructor then sets
     * it to 1.
     */
    private long mDirtyFlags = -1;

    public ItemTheaterLastWatchedCardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills 7 slots. For example, ll_action maps to 5, so bindings[5] becomes
        // llAction. The root, found by its tag, fills slot 0 and becomes rlLastWatched.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ItemTheaterLastWatchedCardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3]);
        // Only the root was located by tag, so only its tag is reset to null.
        this.rlLastWatched.setTag((Object) null);
        // Records this binding on the root view, where DataBindingUtil.getBinding can later find
        // it.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30943, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means any value other than 0, so both the initial -1 and the 1 set by
        // invalidateAll count as pending.
        synchronized (this) {
            boolean pending = true;
            if (this.mDirtyFlags == 0) {
                pending = false;
            }
            return pending;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is checked. Every call returns true without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Runs once at class load, before any constructor passes sViewsWithIds to mapBindings.
        // Slot 0 is left out because the root is found by tag.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.ll_title, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_hint, 4);
        sViewsWithIds.put(R.id.ll_action, 5);
        sViewsWithIds.put(R.id.tv_continue_play, 6);
    }

    @Override
    public void executeBindings() {
        // Only clears the dirty flag, so hasPendingBindings returns false afterwards. No view is
        // updated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
