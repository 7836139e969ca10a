/*
 * Concrete binding whose root is an array of top-level views, which the constructor maps into
 * three slots: text content in slot 0, the round layout in slot 1 and the image in slot 2. Slots 0
 * and 1 are found by tag and only anno_image by id. No variables are bound, so the dirty flag is
 * the only state: invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public class ViewAnnouncementConfirmContentBindingImpl extends ViewAnnouncementConfirmContentBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits set at first; the constructor's invalidateAll replaces this with 1, and only
     * executeBindings brings it to 0.
     */
    private long mDirtyFlags = -1L;

    public ViewAnnouncementConfirmContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewAnnouncementConfirmContentBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] becomes the binding's root view, so the array must hold at least one view.
        super(bindingComponent, root[0], 0, (SubsamplingScaleImageView)bindings[2], (RoundRectLayout)bindings[1], (TextView)bindings[0]);
        // Both views were located by their tags, which are cleared here; annoImage was found by id
        // and needs no tag reset.
        this.roundLayout.setTag((Object)null);
        this.tvContent.setTag((Object)null);
        // Stores the binding on every view in the root array, so that a lookup from any of them
        // finds it.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        // When a patch handles the call, the flag and the rebind request are left to the patch.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78724, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1L;
            }

            this.requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Keeps no value and always reports success.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }

    }

	public static ChangeQuickRedirect changeQuickRedirect;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is keyed by id, to slot 2; slots 0 and 1 come from tags.
        sViewsWithIds.put(R.id.anno_image, 2);

    }

}
