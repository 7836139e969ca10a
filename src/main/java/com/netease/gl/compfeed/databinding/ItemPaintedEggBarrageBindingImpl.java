/*
 * Implements the painted egg barrage binding: it maps the LinearLayout root and four child views
 * into a five-slot array, passes the children to the parent constructor and keeps the root. No
 * values are bound, so mDirtyFlags is the only state. invalidateAll marks it dirty and asks for a
 * rebind, executeBindings clears it, and hasPendingBindings reports it, each synchronized on this.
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

public class ItemPaintedEggBarrageBindingImpl extends ItemPaintedEggBarrageBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 4 hold user icon, user name, reward icon and reward count, and slot 0 is the
     * root, hence 5 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 is non-zero, so a fresh binding has pending bindings even if invalidateAll is skipped by
     * a patch.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.iv_user_icon, 1);
        sViewsWithIds.put(R.id.tv_user_name, 2);
        sViewsWithIds.put(R.id.iv_reward_icon, 3);
        sViewsWithIds.put(R.id.tv_reward_count, 4);
    }

    public ItemPaintedEggBarrageBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings fills the 5-slot array by walking the view tree, with no included layouts.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private ItemPaintedEggBarrageBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The slot order differs from the parameter order. iv_reward_icon is slot 3 but the first
        // view argument, so it becomes ivRewardIcon; iv_user_icon at slot 1 becomes ivUserIcon.
        super(dataBindingComponent, view, 0, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // This clears the root tag used while mapping; setRootTag then records this binding on the
        // view.
        this.mboundView0.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            // With no expressions, clearing the flag ends the pass.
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
        // If the proxy reports support, the flag and the rebind request are left to the patch.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30385, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    /**
     * Zero observed fields were registered, so this always declines.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
