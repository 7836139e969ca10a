/*
 * Concrete binding for the text style item layout. mapBindings fills seven slots: slot 0 is the
 * root RelativeLayout, and slots 1 to 6 are cast into the base fields. It has no variables or
 * observed fields, so its rebind cycle only moves the dirty flag between 1 and 0.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.load.CircleProgressView;
import com.netease.gl.servicemedia.media.R;

public class ItemTextStyleBindingImpl extends ItemTextStyleBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Root view from slot 0, kept here because the base class does not expose it.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 so the binding counts as dirty at once; invalidateAll sets it to 1 and
     * executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;

    static {
        // Slot order differs from the base constructor's parameter order. For example, v_mask
        // takes slot 1 but is the last constructor argument, so each cast must follow these
        // numbers.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.v_mask, 1);
        sViewsWithIds.put(R.id.item_text_style, 2);
        sViewsWithIds.put(R.id.iv_text_style, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
        sViewsWithIds.put(R.id.progress_loading, 5);
        sViewsWithIds.put(R.id.tv_text_style_dsc, 6);
    }

    public ItemTextStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemTextStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2, the item_text_style frame, becomes itemTextStyle, and slot 1 becomes vMask.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (CircleProgressView) bindings[5], (TextView) bindings[6], (View) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag links the root to this binding, and
        // invalidateAll follows once the fields exist.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = ItemTextStyleBindingImpl.changeQuickRedirect;
        // When PatchProxy handles the call, the dirty flag stays as it was and no rebind is
        // scheduled.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 115758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable fields exist here, so nothing is stored and any id returns true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this always reports no change.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clears the dirty flag only; the views are left untouched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
