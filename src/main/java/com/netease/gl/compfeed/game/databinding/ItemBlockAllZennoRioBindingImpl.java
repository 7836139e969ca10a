/*
 * Concrete binding for a layout with one mapped view: the GameRankingItemView root in slot 0,
 * which the superclass stores as gameItem. It declares no variables or observed fields, so its
 * only state is mDirtyFlags. invalidateAll sets the flags to 1 and requests a rebind,
 * executeBindings resets them to 0, and hasPendingBindings reports whether they are nonzero.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemBlockAllZennoRioBindingImpl extends ItemBlockAllZennoRioBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starting at -1 makes hasPendingBindings true even before the constructor's invalidateAll
     * narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemBlockAllZennoRioBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 1 sizes the bindings array to hold just the root, since there are no
        // includes and no id table to add slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBlockAllZennoRioBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.game.feed.list.adapter.block.GameRankingItemView) bindings[0]
            );
        // The tag that marked this view for mapBindings is cleared before setRootTag ties the root
        // to this binding.
        this.gameItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot-patch hook: a patched implementation replaces this body
        if ((PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 54978, new Class[0], Void.TYPE)).isSupported) {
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
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flags; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
