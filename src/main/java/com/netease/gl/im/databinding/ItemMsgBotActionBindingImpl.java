/*
 * Concrete binding for the bot action layout: it maps three tagged views into the parent fields
 * and keeps a dirty flag, but binds no data. invalidateAll sets bit 0x1 and requests a rebind.
 * executeBindings clears the flag, after which hasPendingBindings returns false.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemMsgBotActionBindingImpl extends ItemMsgBotActionBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both tables are null, so mapBindings finds all three slots by their binding tags and
        // none by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMsgBotActionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }
    private ItemMsgBotActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order is not field order: slot 1 becomes driver, slot 0 the first action text and
        // slot 2 the second.
        super(bindingComponent, roots[0], 0
            , (android.view.View) bindings[1]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[0]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[2]
            );
        // Each tag is cleared once its view is held in a field.
        this.driver.setTag(null);
        this.tvBotBtnAction1.setTag(null);
        this.tvBotBtnAction2.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78143, new Class[0], Void.TYPE).isSupported) {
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
        // With no variables there is nothing to write to the views, so executing only resets the
        // flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
