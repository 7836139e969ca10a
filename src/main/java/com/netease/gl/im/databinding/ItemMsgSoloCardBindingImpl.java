/*
 * Concrete binding for the solo-card layout. It maps the six child views by id into a seven-slot
 * array, passes them to the parent class and keeps the root ConstraintLayout. With no variables
 * and no observed fields, its dirty flag is set on construction or invalidation and cleared by
 * executeBindings without touching any view.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemMsgSoloCardBindingImpl extends ItemMsgSoloCardBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the order of the ids below, not the order of the parent constructor's
     * arguments.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    @NonNull
    private final ConstraintLayout boundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_team_avatar_1, 1);
        sViewsWithIds.put(R.id.tv_team_name_1, 2);
        sViewsWithIds.put(R.id.tv_vs, 3);
        sViewsWithIds.put(R.id.tv_date, 4);
        sViewsWithIds.put(R.id.iv_team_avatar_2, 5);
        sViewsWithIds.put(R.id.tv_team_name_2, 6);
    }

    public ItemMsgSoloCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots are the root in slot 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMsgSoloCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's field order, so the slots are reordered: iv_team_avatar_2
        // sits in bindings[5] yet is the second argument, ivTeamAvatar2, and tv_date from
        // bindings[4] comes third.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // All bits set marks the binding pending from the start; invalidateAll below then narrows
        // it to one bit.
        this.mDirtyFlags = -1L;
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view.
        this.boundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces the whole body, so the flag stays as it was and no rebind is
        // requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78175, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is accepted and nothing is kept, since the layout declares none.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, which ends the pending state reported above.
            mDirtyFlags = 0;
        }
    }
}
