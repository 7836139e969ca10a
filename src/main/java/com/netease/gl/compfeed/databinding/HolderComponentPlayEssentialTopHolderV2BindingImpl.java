/*
 * Fills in the abstract holder binding for the play-essential top layout. A static table gives
 * each view id a slot, mapBindings walks the inflated tree into a 15-entry array, and the
 * constructor casts each slot into the matching base field. No variables are stored and no fields
 * are observed, so the binding cycle only moves a single dirty flag: invalidateAll sets it during
 * construction and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderComponentPlayEssentialTopHolderV2BindingImpl extends HolderComponentPlayEssentialTopHolderV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No include table, so mapBindings has no nested layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots run from 1 to 14, one per view field. Slot 0 is left to the root, read below as
        // bindings[0], which is why mapBindings is asked for 15 entries. Example:
        // R.id.tv_role_name maps to 5, so bindings[5] is cast to EmojiAppCompatTextView and
        // becomes tvRoleName.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg, 1);
        sViewsWithIds.put(R.id.cl_role, 2);
        sViewsWithIds.put(R.id.cl_role_info, 3);
        sViewsWithIds.put(R.id.iv_role_avatar, 4);
        sViewsWithIds.put(R.id.tv_role_name, 5);
        sViewsWithIds.put(R.id.iv_switch_role, 6);
        sViewsWithIds.put(R.id.cl_role_detail, 7);
        sViewsWithIds.put(R.id.tv_server, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
        sViewsWithIds.put(R.id.tv_role_level, 10);
        sViewsWithIds.put(R.id.signView, 11);
        sViewsWithIds.put(R.id.tv_start_game, 12);
        sViewsWithIds.put(R.id.header_game_action, 13);
        sViewsWithIds.put(R.id.tools_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderComponentPlayEssentialTopHolderV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must agree with the view type the layout has at that id; a mismatch throws
     * ClassCastException here.
     */
    private HolderComponentPlayEssentialTopHolderV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[13]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[1]
            , (com.netease.gl.service.base.ui.widget.ScaleRoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.netease.gl.compfeed.circle2025.view.PlayEssentialV2SignInView) bindings[11]
            , (com.netease.gl.compfeed.circle2025.view.PlayEssentialV2ToolsView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The slot-0 view's tag is cleared, and setRootTag then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // mDirtyFlags already holds all ones from its initializer; this lowers it to 1. Unless a
        // patch takes the call, hasPendingBindings reports true until the first executeBindings.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // There are no expressions to evaluate, so a pass only resets the flag, under the same
        // lock invalidateAll uses.
        synchronized(this) {
                mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        // This instance method passes this and false, unlike the static entry points in the
        // parent; if a patch handles the call, the flag is left untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested outside the synchronized block, so the lock is held only for the
        // flag write.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so no change notice can require a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The value is not kept; true comes back for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
