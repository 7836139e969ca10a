/*
 * Concrete binding for the category manager item: the constructor collects tagged views into a
 * six-slot array and passes them to the parent in parameter order, not slot order. With no layout
 * variables, setVariable and onFieldChange change nothing and executeBindings only clears the
 * dirty flag. mDirtyFlags, guarded by the instance lock, is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemStickyCategoryManagerBindingImpl extends ItemStickyCategoryManagerBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow these puts: cb_check 1, iv_sticker 2, tv_sticker 3, layout_action 4,
        // iv_action 5; slot 0 is the root.
        sViewsWithIds.put(R.id.cb_check, 1);
        sViewsWithIds.put(R.id.iv_sticker, 2);
        sViewsWithIds.put(R.id.tv_sticker, 3);
        sViewsWithIds.put(R.id.layout_action, 4);
        sViewsWithIds.put(R.id.iv_action, 5);
    }

    public ItemStickyCategoryManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemStickyCategoryManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into parameter order; for example ivAction, the second view
        // parameter, comes from bindings[5], and the root from bindings[0].
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // The root field's tag is cleared before setRootTag records this binding on the same view.
        this.root.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind so the first binding pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78275, new Class[0], void.class).isSupported) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
