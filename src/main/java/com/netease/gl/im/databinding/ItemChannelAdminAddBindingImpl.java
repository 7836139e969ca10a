/*
 * Binds the channel admin add row. mapBindings fills a two-slot array with the root LinearLayout
 * and the add icon, the icon is passed to ItemChannelAdminAddBinding, and the root is kept
 * privately. The dirty flag is shared under the object's lock: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings tests it. Nothing is bound from
 * data, so a rebind only clears the flag.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemChannelAdminAddBindingImpl extends ItemChannelAdminAddBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // iv_add takes slot 1, because slot 0 holds the root view.
        sViewsWithIds.put(R.id.iv_add, 1);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ItemChannelAdminAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 covers the root plus the single mapped id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemChannelAdminAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // The cast assumes the layout's root element is a LinearLayout, and it fails at
        // construction otherwise.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first scheduled rebind works on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled patch call returns early, and then neither the flag nor the rebind request is
        // touched here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77983,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A value of 1 is the only dirty bit this binding uses. Any nonzero value makes
                // hasPendingBindings true.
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
        // This layout declares no variables, and every id is reported as accepted without being
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Resetting to 0 is the whole rebind, and after it hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
