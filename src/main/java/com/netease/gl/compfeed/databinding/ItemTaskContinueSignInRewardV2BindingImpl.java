/*
 * Completes the abstract binding for item_task_continue_sign_in_reward_v2, whose root arrives as
 * an array of views with views[0] used as the root. The constructor asks mapBindings for six views
 * in slot order, passes them to the parent, then marks the binding dirty through invalidateAll.
 * The only instance state is mDirtyFlags, guarded by synchronized(this). invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it. There are no variables or observable
 * fields, so binding does nothing beyond this flag.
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

public class ItemTaskContinueSignInRewardV2BindingImpl extends ItemTaskContinueSignInRewardV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1, so a new binding counts as pending. hasPendingBindings treats every nonzero
     * value as pending.
     */
    private long mDirtyFlags = -1;

    public ItemTaskContinueSignInRewardV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] views) {
        // mapBindings fills 6 slots. Ids listed in sViewsWithIds go to their mapped slots: tv_day
        // maps to 2, so bindings[2] becomes tvDay. Slots 0 and 1 are found through view tags.
        this(dataBindingComponent, views, mapBindings(dataBindingComponent, views, 6, sIncludes, sViewsWithIds));
    }

    private ItemTaskContinueSignInRewardV2BindingImpl(DataBindingComponent dataBindingComponent, View[] views, Object[] bindings) {
        super(dataBindingComponent, views[0], 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        // Only the two views found by tag, slots 0 and 1, have their tags reset to null.
        this.clReward.setTag((Object) null);
        this.ivAcquired.setTag((Object) null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30935, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Setting 1 before requestRebind keeps hasPendingBindings true until
                // executeBindings resets the flag to 0.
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
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        // Runs once when the class loads, so the table is ready before any constructor passes it
        // to mapBindings.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_day, 2);
        sViewsWithIds.put(R.id.tv_prize, 3);
        sViewsWithIds.put(R.id.iv_prize_icon, 4);
        sViewsWithIds.put(R.id.iv_superscript, 5);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
