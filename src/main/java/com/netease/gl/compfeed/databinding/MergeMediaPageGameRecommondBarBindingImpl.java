/*
 * Connects the views of merge_media_page_game_recommond_bar to the parent's fields. The layout can
 * have several top-level views, so the public constructor maps tagged views from every root into a
 * 4-slot array, and the private one casts them into place. With no variables to bind,
 * invalidateAll, hasPendingBindings and executeBindings only set, read and clear a dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MergeMediaPageGameRecommondBarBindingImpl extends MergeMediaPageGameRecommondBarBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because there are no included layouts and no views mapped by id
        // alone, so mapBindings finds all four views through their binding tags.
        sViewsWithIds = null;
    }

    public MergeMediaPageGameRecommondBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }
    private MergeMediaPageGameRecommondBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root, while setRootTag below tags every root; the casts
        // follow the parent's parameter order, so slot 3 (tvBtn) comes before slot 1 (tvText).
        super(bindingComponent, roots[0], 0
            , (android.widget.ImageView) bindings[0]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tags that mapBindings read to locate each of the four views.
        this.ivIcon.setTag(null);
        this.tvBtn.setTag(null);
        this.tvText.setTag(null);
        this.vDivider.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31372, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Narrows the all-ones starting value to bit 0; any nonzero value still makes
                // hasPendingBindings return true.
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
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zero ends the pending state that the constructor's invalidateAll began.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
