/*
 * Concrete binding for the reward item layout, whose root is a LinearLayout. It gathers the root
 * and four id-tagged children once and passes the children to the abstract parent. The layout
 * holds no variables, so state is just a dirty flag. invalidateAll sets the flag and requests a
 * rebind, and executeBindings resets it.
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

public class ItemComponentStarGroupRewardBindingImpl extends ItemComponentStarGroupRewardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Child ids take slots 1 to 4 in the bindings array; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps the binding pending until the first executeBindings sets the flags to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
    }

    public ItemComponentStarGroupRewardBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Five slots: the root plus four ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemComponentStarGroupRewardBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 3 (iv_icon) becomes ivIcon, slot 1 (rl_reward_icon_container) becomes the
        // container, slot 4 becomes tvName and slot 2 becomes vBg.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[4], (View) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag links the root back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Queues the first binding pass right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29924, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Set under the same lock used by the pending check and the execute pass.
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
        // No variables exist; every id is answered true without storing the value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing to bind, so the pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
