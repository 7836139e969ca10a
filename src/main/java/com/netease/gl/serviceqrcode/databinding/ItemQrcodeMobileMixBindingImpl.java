/*
 * Concrete binding for item_qrcode_mobile_mix. mapBindings fills six slots, with the root
 * RelativeLayout at index 0 and five id-mapped views at 1 to 5, and the private constructor casts
 * them into the parent's fields. With no variables or expressions, the dirty flag only records
 * whether invalidateAll has run since the last executeBindings.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class ItemQrcodeMobileMixBindingImpl extends ItemQrcodeMobileMixBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    /**
     * All bits set at first, so the binding counts as pending from construction.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must agree with the casts in the constructor; for example, tv_mobile is
        // slot 4.
        sViewsWithIds.put(R.id.layout_main, 1);
        sViewsWithIds.put(R.id.layout_select, 2);
        sViewsWithIds.put(R.id.tv_selected_position, 3);
        sViewsWithIds.put(R.id.tv_mobile, 4);
        sViewsWithIds.put(R.id.v_divider, 5);
    }


    public ItemQrcodeMobileMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are the root slot plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQrcodeMobileMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Root slot 0 is passed as layoutItem. tvMobile takes slot 4 before tvSelectedPosition
        // takes slot 3, because the arguments follow parameter order.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[5]
            );
        // layoutItem is the root here, so this clears the root's tag just before setRootTag sets
        // it.
        this.layoutItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported replaces this method, leaving the flag and the rebind
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118111, new Class[0], Void.TYPE).isSupported) {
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
        // Any id is accepted, and nothing is stored.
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
            // Nothing to evaluate, so this only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
