/*
 * Completes the abstract binding for item_task_drink_cup, whose root arrives as an array of views
 * with views[0] as the root. With no id table, mapBindings finds all eight views through their
 * tags. The constructor then casts each view to its field type, clears the tags and marks the
 * binding dirty. mDirtyFlags, guarded by synchronized(this), is the only state: invalidateAll sets
 * it, executeBindings clears it and hasPendingBindings checks it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemTaskDrinkCupBindingImpl extends ItemTaskDrinkCupBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so mapBindings has no id-to-slot table for this layout and relies on view tags for
     * every slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public ItemTaskDrinkCupBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // 8 is the number of slots mapBindings fills. Each view's slot comes from its tag:
        // bindings[0] is bgContent and bindings[7] is tvCheckIn.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 8, sIncludes, sViewsWithIds));
    }

    private ItemTaskDrinkCupBindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        super(dataBindingComponent, views[0], 0, (View) bindings[0], (ImageView) bindings[5], (ImageView) bindings[2], (ImageView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[3], (TextView) bindings[1]);
        // All eight views were located by tag, so the tags of all eight are reset to null.
        this.bgContent.setTag((Object) null);
        this.ivCheckInFlag.setTag((Object) null);
        this.ivCup.setTag((Object) null);
        this.ivPrizeIcon.setTag((Object) null);
        this.tvCheckIn.setTag((Object) null);
        this.tvCheckInTime.setTag((Object) null);
        this.tvPrizeName.setTag((Object) null);
        this.tvTitle.setTag((Object) null);
        setRootTag(views);
        // Called last, after every field is set, so the binding reports pending until its first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30939, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
        // No variable id is checked. Every call returns true and leaves the binding unchanged.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass: no view is written, and hasPendingBindings
            // then returns false.
            this.mDirtyFlags = 0;
        }
    }
}
