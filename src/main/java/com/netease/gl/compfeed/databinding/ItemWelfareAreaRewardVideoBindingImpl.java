/*
 * Concrete binding for the reward-video item: the public constructor runs mapBindings to fill
 * eleven slots, and the private constructor casts those slots into the parent's view fields. No
 * variables or observed fields exist, so binding state is one dirty flag that invalidateAll sets,
 * executeBindings clears and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemWelfareAreaRewardVideoBindingImpl extends ItemWelfareAreaRewardVideoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings fills, and each must stay below the
        // count of 11 used by the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_reward_icon_container, 1);
        sViewsWithIds.put(R.id.v_bg, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.red_dot, 4);
        sViewsWithIds.put(R.id.v_cover, 5);
        sViewsWithIds.put(R.id.v_arrow, 6);
        sViewsWithIds.put(R.id.v_line_l, 7);
        sViewsWithIds.put(R.id.v_line_r, 8);
        sViewsWithIds.put(R.id.v_point, 9);
        sViewsWithIds.put(R.id.tv_day, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemWelfareAreaRewardVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: the root at slot 0 plus the ten ids above, so R.id.tv_day ends up in
        // bindings[10].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemWelfareAreaRewardVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: ivIcon takes slot 3,
        // rlRewardIconContainer slot 1 and tvDay slot 10. The 0 is the count of observed local
        // fields, and this layout has none.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's own tag, then setRootTag stores this binding on the root so it can be
        // looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
/**
 * Hides the parent's static of the same name, so invalidateAll is hooked separately from the
 * parent's static entry points.
 */
public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31047, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Changed only under the instance lock, which hasPendingBindings and
                // executeBindings also take.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist: any id is accepted, nothing is stored, and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set. This initializer runs before the constructor body, whose
     * invalidateAll then narrows the value to 0x1 until executeBindings clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
