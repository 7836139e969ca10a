/*
 * Binds a multi-root layout that holds a loading ImageView and a RoundedImageView and declares no
 * variables, so its only state is one dirty flag. The constructor pulls both views out of the
 * mapped roots, clears their tags, tags the roots and calls invalidateAll so a first bind is
 * requested. executeBindings has nothing to write and only clears the flag, which
 * hasPendingBindings reads.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemMsgBotImageBindingImpl extends ItemMsgBotImageBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1 so hasPendingBindings is already true before invalidateAll runs; 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public ItemMsgBotImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Two binding slots are mapped across the roots; with no includes and no id table,
        // bindings[0] and bindings[1] are the only views handed on.
        this(bindingComponent, roots, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private ItemMsgBotImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot 1 becomes the loading image and slot 0 the rounded media view, in the parent
        // constructor's parameter order.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[1]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[0]
            );
        // Both tags are reset once mapBindings has read the roots, so the views keep no binding
        // marker.
        this.ivMediaLoading.setTag(null);
        this.rivMedia.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy reports support, the patched body has run instead and the flag is
        // left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78147, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id is accepted and true comes back without storing
        // anything.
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
            mDirtyFlags = 0;
        }
    }
}
