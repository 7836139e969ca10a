/*
 * Fills the gamegift binding's typed fields from a LinearLayout row with five children found by
 * id, then stores this binding as the root's tag. The layout declares no variables and no
 * observable fields. Its whole update state is a dirty flag: the constructor's invalidateAll sets
 * it and requests a rebind, and executeBindings resets it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemActTaskWinRewardGamegiftBindingImpl extends ItemActTaskWinRewardGamegiftBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot in the mapBindings array, leaving slot 0 for the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_win_time, 3);
        sViewsWithIds.put(R.id.layout_info, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemActTaskWinRewardGamegiftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is the root plus five ids, so slots 0 to 5 are used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemActTaskWinRewardGamegiftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the parent in its parameter order, so the slots are 1, 4, 5, 2, 3. For
        // example, layout_info in slot 4 comes second. The 0 means no observable fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the inflated root's tag so that setRootTag can put this binding there for later
        // bind calls on the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, setting the flag and requesting a rebind are skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29772, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The field's all-ones starting value is overwritten with one bit, since one flag
                // is enough.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings sets the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and ignored, since there are no variables to store.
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
            // No view values are bound, so a pass just clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
