/*
 * Wraps the inflated game-friend row. mapBindings fills an eight-slot array, with the root in slot
 * 0 and seven id-mapped views after it. Seven of those slots become the parent's public fields,
 * and slot 0 is kept as the root LinearLayout. The only state is the dirty flag, which
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears, each under a lock on
 * this object.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemContactSelectGameFriendBindingImpl extends ItemContactSelectGameFriendBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers run 1 to 7, one per id. Slot 0 stays free for the root, which is why
        // mapBindings is asked for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.im.R.id.v_top_margin, 1);
        sViewsWithIds.put(com.netease.gl.im.R.id.rl_root, 2);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_title, 3);
        sViewsWithIds.put(com.netease.gl.im.R.id.tv_game_role_name, 4);
        sViewsWithIds.put(com.netease.gl.im.R.id.iv_arrow, 5);
        sViewsWithIds.put(com.netease.gl.im.R.id.divider, 6);
        sViewsWithIds.put(com.netease.gl.im.R.id.v_bottom_margin, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemContactSelectGameFriendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemContactSelectGameFriendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are handed over in parameter order: divider 6, arrow 5, container 2, role name
        // 4, title 3, bottom margin 7, top margin 1. Both text views are cast to TextView, so
        // swapping 3 and 4 would not fail but would mix up the fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view after the root's tag is cleared.
        setRootTag(root);
        // The field initializer left mDirtyFlags at all ones. This call narrows it to 1 and
        // requests a rebind, unless the patch hook returns early.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78067, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id returns true and nothing is kept.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the zero count given to the parent.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // With nothing bound, a rebind only resets the flag to zero, so hasPendingBindings
                // then returns false.
                mDirtyFlags = 0x0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
