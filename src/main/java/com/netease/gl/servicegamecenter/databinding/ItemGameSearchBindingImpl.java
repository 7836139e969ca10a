/*
 * Concrete binding for the game search item. Seven id-tagged views and the root ConstraintLayout
 * are mapped into an eight-slot array and handed to the parent in field order. The root is kept in
 * a private field. There are no variables, so mDirtyFlags is the only state: invalidateAll sets it
 * and requests a rebind, and executeBindings just clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameSearchBindingImpl extends ItemGameSearchBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 1 to 7, and the constructor reads them back by these numbers. For
        // example, game_img at slot 1 becomes gameImg and gama_desc at slot 5 becomes gamaDesc.
        sViewsWithIds.put(R.id.game_img, 1);
        sViewsWithIds.put(R.id.game_name, 2);
        sViewsWithIds.put(R.id.game_angle, 3);
        // Slot 4 holds this view, and the constructor passes it as gameAngleZennoRio.
        sViewsWithIds.put(R.id.game_angle_cloud_game, 4);
        sViewsWithIds.put(R.id.gama_desc, 5);
        sViewsWithIds.put(R.id.gama_desc_market, 6);
        sViewsWithIds.put(R.id.game_action, 7);
    }
    // pending-rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemGameSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven ids listed above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemGameSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects views in field order, not slot order, so the indices run 5, 6, 7, 3,
        // 4, 1, 2. Changing either list alone assigns the wrong view or fails a cast.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root at slot 0 is kept here because the parent has no field for it. Its tag is
        // cleared before setRootTag stores this binding on the root.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // PATCH_BEGIN
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // PATCH_END
        synchronized(this) {
                // Bit 0 stands for everything. A nonzero value makes hasPendingBindings report
                // work until executeBindings runs.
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
        // Accepts any id and stores nothing, returning true in every case.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The rebind sets no view properties and only resets the flags to 0.
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
