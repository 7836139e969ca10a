/*
 * Concrete binding for item_l22_set_target_select. The root itself is the rlItem field, so no
 * separate root field is kept. mapBindings fills a three-slot array, and the constructor pulls
 * each view from its slot, casts it and passes it up. A dirty-flag word, read and written under
 * this object's lock, records whether a rebind is pending. executeBindings only clears it because
 * there are no variables.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemL22SetTargetSelectBindingImpl extends ItemL22SetTargetSelectBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv_name, 1);
        // Together with tv_name at 1, this leaves slot 0 for the root, giving the array size of 3
        // requested below.
        sparseIntArray.put(R.id.iv_selected, 2);
    }

    public ItemL22SetTargetSelectBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemL22SetTargetSelectBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes slot 2 as the ImageView, slot 0 as the root RelativeLayout and slot 1 as the
        // TextView, matching the parent's parameter order.
        super(dataBindingComponent, view, 0, (ImageView) bindings[2], (RelativeLayout) bindings[0], (TextView) bindings[1]);
        // Nonzero from the start, so a rebind counts as pending even if a patched invalidateAll
        // skips writing the flag.
        this.mDirtyFlags = -1L;
        // rlItem is the root, so clearing its tag here clears the root's tag once view lookup is
        // done.
        this.rlItem.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30332, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Setting the flag to 1 makes hasPendingBindings report true until executeBindings
            // resets it to 0.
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
        // Always reports true and stores nothing, whatever the id.
        return true;
    }
}
