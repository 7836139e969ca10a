/*
 * Concrete binding for the bold guide-tab layout. The root view is itself the
 * FakeBoldFontTextView, so a single mapped slot fills tvTab. A dirty-flag word records whether a
 * rebind is pending, and with no variables or observed fields executeBindings only resets it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemU5SquareGuideTabBoldBindingImpl extends ItemU5SquareGuideTabBoldBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public ItemU5SquareGuideTabBoldBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests one slot with no id map; slot 0 is the root, and it is cast to
        // FakeBoldFontTextView below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemU5SquareGuideTabBoldBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FakeBoldFontTextView) bindings[0]
            );
        // Clears the lookup tag mapBindings relied on, then stores this binding on the root view's
        // tag.
        this.tvTab.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones value with 0x1; both
        // values are nonzero and read as pending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch takes over, the early return leaves mDirtyFlags untouched and no rebind is
        // requested here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which only clears the flag because nothing is bound.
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
        // No variables are declared, so any id is reported as set and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change ever needs
        // a rebind.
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
