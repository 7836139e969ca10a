/*
 * Wraps the inflated team row. mapBindings collects seven slots: the root LinearLayout in slot 0
 * and six id-mapped views in slots 1 to 6. The constructor hands the six views to the parent's
 * fields, then tags the root and marks everything dirty. The three binding methods only set, read
 * or clear the dirty flag, because no variables or observable fields exist.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemContactSelectTeamBindingImpl extends ItemContactSelectTeamBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots 1 to 6 of the bindings array. Slot 0 is the root, giving
        // mapBindings a count of 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.v_top_margin, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.rl_root, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_arrow, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.divider, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_bottom_margin, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContactSelectTeamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemContactSelectTeamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor: slot 5 divider, 4 arrow, 2 container, 3
        // title, 6 bottom margin, 1 top margin. The local field count is zero.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to it next.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // An early return here leaves mDirtyFlags at its all-ones starting value, which still
        // counts as pending.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The value 1 is the only flag this binding uses. It marks the whole row for a
                // rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, whether it is the all-ones initial value or the 1 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // No variables exist here, so the result is true for any id and the value is dropped.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is bound from data, so executing just zeroes the flag. The views are changed
        // only through the public fields.
        synchronized(this) {
                mDirtyFlags = 0x0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
