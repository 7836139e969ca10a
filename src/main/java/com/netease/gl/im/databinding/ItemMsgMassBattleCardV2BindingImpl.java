/*
 * Connects the views of a card layout to the typed fields of its parent binding. The public
 * constructor has mapBindings fill an eight-slot array, with slot 0 for the root and slots 1 to 7
 * found through the ids in sViewsWithIds, and the private constructor casts each slot to its view
 * type. No variables or observable fields are bound, so the dirty-flag cycle only marks the
 * binding pending in invalidateAll and clears it in executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemMsgMassBattleCardV2BindingImpl extends ItemMsgMassBattleCardV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id is tied to a fixed slot that the private constructor reads back, so tv_date put
        // at 2 becomes bindings[2] cast to TextView.
        sViewsWithIds.put(R.id.tv_fight_type_desc, 1);
        sViewsWithIds.put(R.id.tv_date, 2);
        sViewsWithIds.put(R.id.tv_joined, 3);
        sViewsWithIds.put(R.id.iv_team_head_1, 4);
        sViewsWithIds.put(R.id.iv_team_head_2, 5);
        sViewsWithIds.put(R.id.iv_team_head_3, 6);
        sViewsWithIds.put(R.id.iv_arrow, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemMsgMassBattleCardV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 has to cover slot 0 for the root and the highest mapped slot, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMsgMassBattleCardV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent constructor in the order 7, 4, 5, 6, 2, 1, 3, so the parent's
        // parameter order decides which cast applies to which slot.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared before setRootTag tags it for this binding, and
        // invalidateAll runs last so the binding starts with a rebind pending.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the PatchProxy result reports isSupported the method returns at once, leaving
        // mDirtyFlags and the rebind request untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78159, new Class[0], Void.TYPE).isSupported) {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
