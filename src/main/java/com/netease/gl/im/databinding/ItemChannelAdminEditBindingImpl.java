/*
 * Binds the channel admin edit row. mapBindings places the root LinearLayout in slot 0 and three
 * tagged children in slots 1 to 3, and the constructor hands those children to
 * ItemChannelAdminEditBinding, whose parameter order differs from the slot order. The dirty flag
 * is guarded by the object's lock: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings checks it. No data is bound, so a rebind only resets the flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelAdminEditBindingImpl extends ItemChannelAdminEditBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots follow insertion order here: iv_del is 1, iv_avatar is 2 and tv_name is 3, with
        // slot 0 reserved for the root.
        sViewsWithIds.put(R.id.iv_del, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemChannelAdminEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 is the root plus three mapped ids, and it must stay above the highest slot
        // used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemChannelAdminEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects ivAvatar, ivDel and tvName in that order, so slot 2 (iv_avatar) comes
        // first and slot 1 (iv_del) second. Swapping them would silently exchange the two
        // ImageView fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patched implementation, when it reports the call handled, fully replaces this method.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77987,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings use to write, so a
        // concurrent reset is never half-seen.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, and true is returned for any id without storing anything.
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
            // Clearing the flag is all a rebind does for this layout.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
