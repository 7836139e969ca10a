/*
 * Binds one bot list row. mapBindings gathers the root LinearLayout and two child views into an
 * array, and the constructor passes the avatar and name views up to ItemBotBinding, keeps the
 * root, and then marks the binding dirty. Under the object's lock, invalidateAll sets the dirty
 * flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it
 * is nonzero. No variables or observable fields are bound, so executing bindings does nothing
 * beyond clearing that flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemBotBindingImpl extends ItemBotBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slot 0 of the bindings array is kept for the root, so the id slots start at 1: iv_avatar
        // goes to slot 1 and tv_name to slot 2.
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemBotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the root plus two mapped ids, and it must exceed the highest slot number
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view, so later
        // lookups on that view return this instance.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch redirect is installed and reports this call as handled, the patched code
        // replaces the whole body, including the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77979,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock. executeBindings later takes the same lock to reset the flag to
        // 0.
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
        // No variable is handled here, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, because this layout has no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
