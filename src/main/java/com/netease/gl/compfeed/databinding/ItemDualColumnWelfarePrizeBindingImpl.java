/*
 * Concrete binding for item_dual_column_welfare_prize, in which the root LinearLayout is both slot
 * 0 of the mapped views and the parent's llRoot field. Construction maps seven ids plus the root,
 * assigns them to the parent, tags the root and marks the binding dirty through invalidateAll.
 * executeBindings only clears that mark, because the layout has no variables.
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

public class ItemDualColumnWelfarePrizeBindingImpl extends ItemDualColumnWelfarePrizeBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Zero means no pending bindings; it is set to -1 at construction and to 1 by invalidateAll.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.red_dot, 4);
        sViewsWithIds.put(R.id.iv_next, 5);
        sViewsWithIds.put(R.id.v_cover, 6);
        sViewsWithIds.put(R.id.tv_day, 7);
    }

    public ItemDualColumnWelfarePrizeBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemDualColumnWelfarePrizeBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // An example of the reordering: iv_icon is slot 3, so boundViews[3] becomes ivIcon, and
        // boundViews[0], the root, becomes llRoot.
        super(dataBindingComponent, view, 0, (ImageView) boundViews[3], (ImageView) boundViews[5], (LinearLayout) boundViews[0], (View) boundViews[4], (RelativeLayout) boundViews[1], (TextView) boundViews[7], (ImageView) boundViews[2], (ImageView) boundViews[6]);
        this.mDirtyFlags = -1;
        // llRoot is usable here because the parent constructor has already stored it; its tag is
        // cleared before setRootTag registers this binding on the root view.
        this.llRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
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
        // If the proxy supports the call, neither the flag nor a rebind request changes here.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29976, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and ignored.
        return true;
    }
}
