/*
 * Binds a channel list row. mapBindings collects the root ConstraintLayout in slot 0 and nine
 * tagged children in slots 1 to 9, and the constructor reorders those slots into
 * ItemChannelBinding's parameter order. The dirty flag is shared under the object's lock:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. With no variables or observed fields, a rebind changes no view and only clears the
 * flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelBindingImpl extends ItemChannelBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots are numbered from 1 in listing order, ending with grey_dot at 7, highlight_mask at
        // 8 and right_barrier at 9.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_content, 3);
        sViewsWithIds.put(R.id.iv_notify, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_unread_msg_count, 6);
        sViewsWithIds.put(R.id.grey_dot, 7);
        sViewsWithIds.put(R.id.highlight_mask, 8);
        sViewsWithIds.put(R.id.right_barrier, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemChannelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus nine ids. Adding a tagged view needs both a new slot and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChannelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered to match the parent's parameters: greyDot takes slot 7,
        // highlightMask slot 8 and ivAvatar slot 1, down to tvUnreadMsgCount from slot 6. A wrong
        // index would compile but assign the wrong view, or throw on the cast.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The cast requires the layout's root element to be a ConstraintLayout.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Comes after every assignment, so the rebind it requests sees all the fields in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports the call handled skips setting the flag and requesting the rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77991,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Only bit 0x1 is used. hasPendingBindings only checks that the value is nonzero.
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
        // No variable exists for this layout, and every id is answered with true without being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    public void executeBindings() {
        // The reset is the entire rebind, and after it hasPendingBindings stays false until the
        // next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
