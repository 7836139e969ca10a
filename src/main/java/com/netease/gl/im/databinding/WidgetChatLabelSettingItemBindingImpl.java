/*
 * Concrete binding for the chat label setting item. ViewDataBinding.mapBindings fills a nine-slot
 * array from the inflated tree: the root goes to slot 0 and the eight ids listed in sViewsWithIds
 * go to slots 1 to 8. The constructor casts each slot to its field type. No variables exist, so
 * mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings resets it to 0.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class WidgetChatLabelSettingItemBindingImpl extends WidgetChatLabelSettingItemBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Id-to-slot table used by mapBindings. For example, R.id.iv_red maps to 8, so bindings[8] is
     * cast to ImageView and becomes ivRed.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-rebind flags. They are guarded by synchronized(this) everywhere except the
     * constructor.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.textView2, 1);
        sViewsWithIds.put(R.id.iv_arrow, 2);
        sViewsWithIds.put(R.id.tv_label_empty, 3);
        sViewsWithIds.put(R.id.label_layout, 4);
        sViewsWithIds.put(R.id.tv_tag_0, 5);
        sViewsWithIds.put(R.id.tv_tag_1, 6);
        sViewsWithIds.put(R.id.tv_tag_2, 7);
        sViewsWithIds.put(R.id.iv_red, 8);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // With nothing bound from data, executing bindings only clears the dirty state.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Skips the flag update and the rebind request if the patch result is supported.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Every variable id is reported as set, yet nothing is kept.
        return true;
    }

    public WidgetChatLabelSettingItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 9 slots: the root plus the eight mapped ids.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private WidgetChatLabelSettingItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[8], (LinearLayout) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        // All bits set until invalidateAll replaces the flags with 1.
        this.mDirtyFlags = -1L;
        // groupLabel is the root from slot 0, so its tag is cleared through the parent field.
        // setRootTag then links the view to this binding.
        this.groupLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
