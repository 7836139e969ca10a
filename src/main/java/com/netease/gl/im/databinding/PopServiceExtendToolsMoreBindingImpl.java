/*
 * Wraps an inflated popup layout whose two id-bearing children are reached through the parent
 * class's fields, and keeps a single dirty flag for rebinding. The public constructor has
 * ViewDataBinding.mapBindings fill a three-slot array, passes slots 2 and 1 up as the ImageView
 * and LinearLayout, and keeps slot 0 as the root. invalidateAll, hasPendingBindings and
 * executeBindings share dirtyFlags under the instance lock, and no values are written to the
 * views.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class PopServiceExtendToolsMoreBindingImpl extends PopServiceExtendToolsMoreBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 has no entry here and holds the
     * root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    // -1 marks everything dirty until the first binding pass
    private long dirtyFlags = -1;

    static {
        // Each slot here must agree with the cast in the private constructor; a mismatch fails
        // there with ClassCastException.
        viewsWithIds.put(R.id.ll_options, 1);
        viewsWithIds.put(R.id.iv_arrow, 2);
    }

    public PopServiceExtendToolsMoreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 is the array length: the root at slot 0 plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds));
    }

    private PopServiceExtendToolsMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[2],
                (LinearLayout) bindings[1]
        );
        // initialize view bindings
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Calling this here sets dirtyFlags from -1 to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the patch proxy reports this call as supported, the method returns without setting
        // dirtyFlags or requesting a rebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78688, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and stores nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
