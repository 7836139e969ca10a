/*
 * Concrete binding for item_block_cloud_game_info. A static table assigns seven view ids to slots
 * 1 through 7, and the root ConstraintLayout takes slot 0. The public constructor lets mapBindings
 * fill an eight-slot array, which the private constructor casts into the superclass fields. With
 * no variables or observed fields, the only state is mDirtyFlags, which invalidateAll sets to 1
 * and executeBindings clears to 0.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;

public class ItemBlockZennoRioInfoBindingImpl extends ItemBlockZennoRioInfoBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * The initial -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Keys are view ids and values are bindings slots; for example, the view with id
        // group_cloud_game_info_sign goes to slot 7, which the private constructor casts to Group.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_layout_cloud_game_info_bg, 1);
        sViewsWithIds.put(R.id.tv_cloud_game_info_remain_time_title, 2);
        sViewsWithIds.put(R.id.tv_cloud_game_info_remain_time, 3);
        sViewsWithIds.put(R.id.tv_cloud_game_info_time_tips, 4);
        sViewsWithIds.put(R.id.tv_cloud_game_info_sign_in, 5);
        sViewsWithIds.put(R.id.iv_cloud_game_info_never_started_bg, 6);
        sViewsWithIds.put(R.id.group_cloud_game_info_sign, 7);
    }

    public ItemBlockZennoRioInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root in slot 0 and the seven table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBlockZennoRioInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor order, not slot order, and each cast must
        // match the view in that slot. For example, groupZennoRioInfoSign sits in slot 7 but is
        // the first view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            );
        // layoutZennoRioInfo is slot 0, the root, so this clears the root's mapping tag before
        // setRootTag tags it with this binding.
        this.layoutZennoRioInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: a patched implementation replaces this body
        if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54982, new Class[0], Void.TYPE)).isSupported) {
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
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
