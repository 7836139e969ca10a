/*
 * Concrete binding for item_day_reward_point, with no variables and no observed fields.
 * ViewDataBinding.mapBindings builds an eight-slot array: the root LinearLayout in slot 0 and the
 * seven id-bearing views in slots 1 to 7. The constructor passes those views to the abstract class
 * and marks the binding dirty. invalidateAll sets the dirty flag and requests a rebind,
 * executeBindings clears it and hasPendingBindings reads it, all under synchronized(this).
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

public class ItemDayRewardPointBindingImpl extends ItemDayRewardPointBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Nonzero means a rebind is pending; the constructor starts at -1 before invalidateAll sets 1.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.v_cover, 4);
        sViewsWithIds.put(R.id.iv_lock, 5);
        sViewsWithIds.put(R.id.tv_day, 6);
        sViewsWithIds.put(R.id.iv_day_shadow, 7);
    }

    public ItemDayRewardPointBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 8 slots: the root plus seven mapped ids, one more than the other item bindings because
        // of iv_day_shadow.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemDayRewardPointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot from sViewsWithIds, e.g. ivLock is bindings[5] and vCover is
        // bindings[4].
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[7], (ImageView) bindings[3], (ImageView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[6], (View) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag so that setRootTag can attach this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Runs the body only when PatchProxy leaves the call unclaimed.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29956, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Takes the same lock as invalidateAll and executeBindings before reading the flag.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and keeps nothing.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because the local field count passed up is 0, so this always
        // returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // With no expressions to apply, executing bindings only clears the pending flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
