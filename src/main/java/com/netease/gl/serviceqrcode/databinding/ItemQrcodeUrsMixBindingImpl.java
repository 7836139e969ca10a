/*
 * Concrete binding for item_qrcode_urs_mix. mapBindings fills ten slots, with the root
 * RelativeLayout at index 0 and nine id-mapped views at 1 to 9, and the private constructor casts
 * each slot into the matching parent field. The layout binds no variables, so the dirty flag only
 * links invalidateAll, which sets it and requests a rebind, to executeBindings, which clears it.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceqrcode.R;

public class ItemQrcodeUrsMixBindingImpl extends ItemQrcodeUrsMixBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set at declaration rather than in the static block; it is null because the layout includes
     * no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's slot must match the index cast in the constructor; for example, R.id.more is
        // slot 7, which becomes the field more.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_item, 1);
        sViewsWithIds.put(R.id.layout_select, 2);
        sViewsWithIds.put(R.id.tv_selected_position, 3);
        sViewsWithIds.put(R.id.urs, 4);
        sViewsWithIds.put(R.id.urs_alias, 5);
        sViewsWithIds.put(R.id.more_container, 6);
        sViewsWithIds.put(R.id.more, 7);
        sViewsWithIds.put(R.id.drag_handle, 8);
        sViewsWithIds.put(R.id.v_divider, 9);
    }

    public ItemQrcodeUrsMixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots are the root slot plus the nine ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemQrcodeUrsMixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // content takes root slot 0, while dragHandle, passed second, takes slot 8.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            );
        // content is the root, so its tag is cleared right before setRootTag stores this binding
        // there.
        this.content.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that reports isSupported replaces this method, so the flag is not set and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118115, new Class[0], Void.TYPE).isSupported) {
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
        boolean variableSet = true;
        // Any id is reported as set, and nothing is stored.
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing the bindings only marks them clean.
            mDirtyFlags = 0;
        }
        return;
    }
    /**
     * Declared last, but field initialisers run right after the super call, so this is already all
     * bits set (-1L) when the constructor body calls invalidateAll, which lowers it to 1 unless a
     * patch handles that call.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
