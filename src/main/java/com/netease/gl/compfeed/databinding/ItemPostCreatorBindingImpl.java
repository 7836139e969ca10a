/*
 * Concrete binding for the post creator layout, built over an array of root views rather than a
 * single root. No id map is given, so mapBindings fills all seven slots from the bound views
 * themselves. Each slot then feeds a parent field, the views' tags are cleared, and the binding is
 * stored on every root. mDirtyFlags alone tracks pending work: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemPostCreatorBindingImpl extends ItemPostCreatorBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;

    public ItemPostCreatorBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View[] roots) {
        // This takes several top-level views, and mapBindings scans all of them for the seven
        // slots.
        this(dataBindingComponent, roots, ViewDataBinding.mapBindings(dataBindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }

    private ItemPostCreatorBindingImpl(DataBindingComponent dataBindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the ViewDataBinding root. Slots map by index: rivCover is slot 0,
        // tvJoinUserCount 1, tvCreationTitle 2, tvCreationDesc 3, tvJoin 4, tvJoined 5 and
        // tvCancel 6.
        super(dataBindingComponent, roots[0], 0, (RoundedImageView) bindings[0], (CenterDrawableTextView) bindings[6], (TextView) bindings[3], (FakeBoldFontTextView) bindings[2], (TextView) bindings[4], (TextView) bindings[1], (CenterDrawableTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        // Each bound view's tag is cleared after mapping has located it.
        this.rivCover.setTag(null);
        this.tvCancel.setTag(null);
        this.tvCreationDesc.setTag(null);
        this.tvCreationTitle.setTag(null);
        this.tvJoin.setTag(null);
        this.tvJoinUserCount.setTag(null);
        this.tvJoined.setTag(null);
        // Stores this binding on each root in the array, not only on roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the binding is only marked clean.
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
        // If the proxy takes over, the flag stays at -1 from construction and no rebind is
        // requested here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30397, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is reported as unhandled.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is reported as set, but no value is kept.
        return true;
    }
}
