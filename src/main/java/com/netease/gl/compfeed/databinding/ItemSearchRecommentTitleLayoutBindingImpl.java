/*
 * Binds a layout whose only tracked view is its root LinearLayout, so it holds no variables and
 * has no values to push into views. The public constructor maps the root into a one-slot array,
 * keeps slot 0 as mboundView0, and then marks itself dirty. invalidateAll sets one dirty bit and
 * asks for a rebind, executeBindings clears the bits, and hasPendingBindings reports whether any
 * remain. All three read or write the flag while holding this instance's monitor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemSearchRecommentTitleLayoutBindingImpl extends ItemSearchRecommentTitleLayoutBinding  {

    /**
     * Read by PatchProxy.proxy in invalidateAll; when the proxy reports the call as supported, the
     * body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSearchRecommentTitleLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into an array of size 1; with no included layouts and no id
        // map, only the root fills slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemSearchRecommentTitleLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial dirty value with the single bit 0x1, so a new binding
        // reports pending bindings until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy handles the call, neither the flag change nor the rebind request happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The rebind is requested only after the flag is set, and outside the lock.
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
            // Reports true for any id; no value is kept and no dirty bit is set.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing to zero is the only work here, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
