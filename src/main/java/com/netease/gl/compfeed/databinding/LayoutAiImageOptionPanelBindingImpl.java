/*
 * Concrete binding for layout_ai_image_option_panel, built from an array of top-level roots rather
 * than a single view. The constructor maps five views from those roots, passes them to the parent
 * in its parameter order, clears their tags, records the binding on each root and requests a
 * rebind. mDirtyFlags, read and written under synchronized(this), is the only mutable state:
 * invalidateAll sets bit 0, hasPendingBindings tests for nonzero and executeBindings clears it
 * without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutAiImageOptionPanelBindingImpl extends LayoutAiImageOptionPanelBinding  {
    // hot-patch redirect slot
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds all five views through their own tags. This is why
        // each of those tags is cleared below.
        sViewsWithIds = null;
    }

    public LayoutAiImageOptionPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 5 slots, one per view field. Here the roots take no slot of their own.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private LayoutAiImageOptionPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: bindings[0] is the list, [1] the bottom View, [2]
        // the close icon, [3] the tip text and [4] the confirm icon. roots[0] becomes the root
        // view.
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.ivClose.setTag(null);
        this.ivSure.setTag(null);
        this.layoutBottom.setTag(null);
        this.styleRecyclerView.setTag(null);
        this.tvBottomTip.setTag(null);
        // Records this binding on every root in the array, not only on roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A patch that takes over this call leaves mDirtyFlags at its all-ones initial value, and
        // no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31067, new Class[0], Void.TYPE).isSupported) {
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
        // Returns true for any id, and no variable is stored or used.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions in the layout, clearing the flag is the entire binding pass.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
