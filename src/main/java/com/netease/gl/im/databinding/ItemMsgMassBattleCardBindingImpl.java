/*
 * Concrete binding for the single-root mass battle card. A static table maps seven view ids to
 * binding slots 1 to 7, mapBindings fills an array of 8 with the root ConstraintLayout at slot 0,
 * and the constructor hands the slots to the parent's fields. With no variables and no observed
 * fields, binding reduces to setting and clearing one dirty flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemMsgMassBattleCardBindingImpl extends ItemMsgMassBattleCardBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each put sends the view with that id into that slot; for example R.id.tv_date goes to
        // bindings[2], which the constructor passes on as tvDate.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_fight_type_desc, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_joined, 3);
        sViewsWithIds.put(R.id.iv_team_head_1, 4);
        sViewsWithIds.put(R.id.iv_team_head_2, 5);
        sViewsWithIds.put(R.id.iv_team_head_3, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ItemMsgMassBattleCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 covers the root at slot 0 plus the seven id slots; it must stay above the largest
        // slot number, 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMsgMassBattleCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order: arrow 7, team heads 4
        // to 6, date 2, fight type 1, joined 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Slot 0 is the root layout, kept in this class because the parent has no field for it;
        // its tag is reset after mapping.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once the fields and the root tag are in place, so the first bind is requested
        // on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result means the flag is not touched and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78155, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is written to the views; clearing the flag only makes hasPendingBindings report
        // false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
