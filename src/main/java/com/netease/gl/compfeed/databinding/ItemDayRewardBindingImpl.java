/*
 * Concrete binding for item_day_reward, with no variables and nothing observed.
 * ViewDataBinding.mapBindings fills a seven-slot array with the root LinearLayout in slot 0 and
 * the six id-bearing views in slots 1 to 6, which the constructor hands to the abstract class. A
 * single dirty flag tracks pending work: it is set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, each under synchronized(this).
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

public class ItemDayRewardBindingImpl extends ItemDayRewardBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Zero means nothing pending; any nonzero value counts as a pending rebind.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.v_cover, 4);
        sViewsWithIds.put(R.id.iv_next, 5);
        sViewsWithIds.put(R.id.tv_day, 6);
    }

    public ItemDayRewardBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 7 slots: one for the root plus the six mapped ids.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDayRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order to match the parameter list, e.g. ivNext is bindings[5] and
        // vBg is bindings[2].
        super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[5], (RelativeLayout) bindings[1], (TextView) bindings[6], (View) bindings[2], (View) bindings[4]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root tag is cleared first; setRootTag then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // The flag is set and a rebind requested only when the proxy does not claim the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29952, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so it sees the latest flag value.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so it always returns false.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // No expressions exist, so a rebind only clears the flag.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
