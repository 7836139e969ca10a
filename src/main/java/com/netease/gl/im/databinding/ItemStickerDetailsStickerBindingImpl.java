/*
 * Concrete binding for the sticker item layout: the constructor gathers tagged views into a
 * three-slot array, with the root at 0, the icon at 1 and the name at 2, and hands them to the
 * parent constructor. With no layout variables, setVariable and onFieldChange change nothing and
 * executeBindings only clears the dirty flag. mDirtyFlags is guarded by the instance lock and
 * drives the rebind cycle through invalidateAll, hasPendingBindings and executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemStickerDetailsStickerBindingImpl extends ItemStickerDetailsStickerBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to array slots: iv_sticker_icon to 1 and tv_sticker_name to 2, leaving slot 0
        // for the root.
        sViewsWithIds.put(R.id.iv_sticker_icon, 1);
        sViewsWithIds.put(R.id.tv_sticker_name, 2);
    }

    public ItemStickerDetailsStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the array size: root plus two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemStickerDetailsStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's parameter order, so bindings[0] becomes the root
        // field and bindings[2] the name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Here root is the field, the LinearLayout from slot 0; setRootTag below gets the
        // constructor's View parameter, which is the same root view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind so the first binding pass happens.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78271, new Class[0], void.class).isSupported) {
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
                return true;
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
