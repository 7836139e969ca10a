/*
 * Copies the views of an inflated layout into the base binding's fields and keeps one dirty flag
 * so the data-binding runtime can tell whether a rebind is pending. The public constructor
 * collects the views with mapBindings, and the private one casts each slot and then calls
 * invalidateAll, which marks the binding dirty and requests a rebind. executeBindings only clears
 * the flag, because no variables or observed fields feed these views.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemU5GameMessageMapEggshellBindingImpl extends ItemU5GameMessageMapEggshellBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view ID to its slot in the bindings array. Slot 0 is kept for the root, so the
        // nine IDs fill slots 1 to 9.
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

    public ItemU5GameMessageMapEggshellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root's slot plus the nine IDs in sViewsWithIds, and mapBindings fills
        // the array before the private constructor reads it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemU5GameMessageMapEggshellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must agree with sViewsWithIds. For example, iv_bg_msg_map_card was put
        // at 2, so bindings[2] is passed as the ImageView that follows the root.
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
        setRootTag(root);
        // Field initializers run before this point, so mDirtyFlags goes from all ones to 0x1 here,
        // unless the PatchProxy result is supported and returns first.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78347, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps the flag update consistent with hasPendingBindings and executeBindings on
        // other threads.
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
        // No view is written, so clearing the flag is the entire binding pass, and
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

}
