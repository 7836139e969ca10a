/*
 * Concrete binding for a multi-root text item that has no variables and no observed fields. The
 * constructor maps one slot holding the emotion text view, clears that view's tag, tags the roots
 * and calls invalidateAll. A single synchronized dirty flag records whether a bind is pending;
 * executeBindings only resets it, since nothing is bound.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemMsgBotTextBindingImpl extends ItemMsgBotTextBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * -1 means pending from construction; invalidateAll sets it to 1 and executeBindings back to
     * 0.
     */
    private long mDirtyFlags = -1L;

    public ItemMsgBotTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // One slot is mapped across the roots, and bindings[0] becomes tvContent.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
    }
    private ItemMsgBotTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[0]
            );
        this.tvContent.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result skips the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78151, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Writes and reads of the flag share this lock, so hasPendingBindings sees a reset made on
        // another thread.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change report never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
