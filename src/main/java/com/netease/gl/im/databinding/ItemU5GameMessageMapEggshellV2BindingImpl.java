/*
 * Copies the views of the inflated v2 layout into the base binding's fields and keeps one dirty
 * flag for the data-binding runtime. The public constructor collects the views with mapBindings,
 * and the private one casts each slot, clears the root tag and calls invalidateAll to mark the
 * binding dirty and request a rebind. executeBindings only clears the flag, because no variables
 * or observed fields feed these views.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemU5GameMessageMapEggshellV2BindingImpl extends ItemU5GameMessageMapEggshellV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The nine IDs fill slots 1 to 9; slot 0 is left for the root ConstraintLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_msg_map_title, 1);
        sViewsWithIds.put(R.id.iv_bg_msg_map_card, 2);
        sViewsWithIds.put(R.id.tv_msg_map_title_1, 3);
        sViewsWithIds.put(R.id.tv_msg_map_author, 4);
        sViewsWithIds.put(R.id.tv_msg_map_title_2, 5);
        sViewsWithIds.put(R.id.iv_map, 6);
        sViewsWithIds.put(R.id.tv_u5_map_type, 7);
        sViewsWithIds.put(R.id.iv_try_play, 8);
        sViewsWithIds.put(R.id.tv_game_map_title, 9);
    }

    public ItemU5GameMessageMapEggshellV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 must cover the highest index used in sViewsWithIds, which is 9,
        // plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemU5GameMessageMapEggshellV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the slots in sViewsWithIds. For example, tv_game_map_title sits at 9, so
        // bindings[9] becomes the FakeBoldFontTextView for tvGameMapTitle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[7]
            );
        this.clU5GameMapRoot.setTag(null);
        // Stores this binding on the root view so later lookups through the data-binding runtime
        // find it.
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones, and this call narrows it
        // to 0x1 before the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78351, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any variable ID and stores nothing, since no variables are declared.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing is pushed into the views, so the binding pass only resets the flag that
        // hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
