/*
 * Finds the week layout's four views with mapBindings and hands them to the parent constructor.
 * Nothing feeds values into them: setVariable stores nothing and onFieldChange never reports a
 * change. State is only a dirty flag read and written under the instance lock. invalidateAll sets
 * the flag and requests a rebind, and executeBindings resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WelfareAreaWeekBodyLayoutBindingImpl extends WelfareAreaWeekBodyLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 come from ids; slot 0 holds the root view, which is cast to flContent
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.hsv_expand, 1);
        sViewsWithIds.put(R.id.ll_day_reward_list, 2);
        sViewsWithIds.put(R.id.ll_reward_list, 3);
    }

    public WelfareAreaWeekBodyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 4 slots fits indices 0 to 3, so it must grow if an id with a higher slot is
        // added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WelfareAreaWeekBodyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds llDayRewardList and slot 3 llRewardList; swapping them would swap the two
        // fields, since both are LinearLayouts and the casts would still pass.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.compfeed.feed.list.view.NestedHorizontalScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        // Clears the root layout's tag, then setRootTag associates the root view with this
        // binding.
        this.flContent.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the method returns without setting the flag or requesting a
        // rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31853, new Class[0], Void.TYPE).isSupported) {
            return;}
        synchronized(this) {
                // Sets bit 0 alone; any nonzero value is reported as a pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that guards every write to the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every id while storing nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resets the flag; there are no bound values to push into the views.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
