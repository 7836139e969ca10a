/*
 * Binds the V2 square group layout by mapping its view tree into eight slots. Slots 1 to 7 go to
 * the parent binding and slot 0 is kept as the root ConstraintLayout. The binding has no variables
 * or observed fields, so a rebind only clears the dirty flag. The constructor must finish with
 * invalidateAll so that one pass is requested, and hasPendingBindings then tracks whether that
 * pass has run.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderDualSquareGroupLayoutV2BindingImpl extends HolderDualSquareGroupLayoutV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The values are bindings-array slots for the listed view ids. Slot 0 is not in this table
        // because it holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_more, 2);
        sViewsWithIds.put(R.id.v_red_dot, 3);
        sViewsWithIds.put(R.id.ll_group_container, 4);
        sViewsWithIds.put(R.id.view_group_1, 5);
        sViewsWithIds.put(R.id.view_group_2, 6);
        sViewsWithIds.put(R.id.view_group_3, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public HolderDualSquareGroupLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 covers the root at slot 0 and the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderDualSquareGroupLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters follow the parent's order. For example, ll_group_container comes from slot 4
        // and is passed first, tv_more from slot 2 comes next, and the three V2 group views come
        // from slots 5, 6 and 7.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (com.netease.gl.compfeed.circle2025.dual.DualAdHotGroupViewV2) bindings[5]
            , (com.netease.gl.compfeed.circle2025.dual.DualAdHotGroupViewV2) bindings[6]
            , (com.netease.gl.compfeed.circle2025.dual.DualAdHotGroupViewV2) bindings[7]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once mapping is done, the root's tag is cleared, and setRootTag stores this binding on
        // the root view for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If PatchProxy reports the call as supported, the flag and the rebind request are both
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        // The rebind is requested after the lock is released; the flag written inside the lock
        // marks the work.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true whatever the id.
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
