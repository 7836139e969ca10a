/*
 * Binds the views of the AI stream output item layout to typed fields. The static table gives each
 * view id a slot, mapBindings fills a 14-slot array from the inflated root, and the private
 * constructor passes those slots to the parent in its field order. After that, the only state is a
 * dirty-flag word guarded by the instance lock: invalidateAll sets it, hasPendingBindings reads
 * it, and executeBindings clears it without binding anything.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchAiStreamOutputBindingImpl extends ItemSearchAiStreamOutputBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number must match the index the private constructor reads: bgSearch at slot 1
        // becomes the third view argument, after slots 12 and 5.
        sViewsWithIds.put(R.id.bgSearch, 1);
        sViewsWithIds.put(R.id.tvHint, 2);
        sViewsWithIds.put(R.id.svgaTitle, 3);
        sViewsWithIds.put(R.id.tvSearchTitle, 4);
        sViewsWithIds.put(R.id.bgGreyBar, 5);
        sViewsWithIds.put(R.id.mdContainer, 6);
        sViewsWithIds.put(R.id.tvMainBody, 7);
        sViewsWithIds.put(R.id.tvMainBodyExpanded, 8);
        sViewsWithIds.put(R.id.tvBanned, 9);
        sViewsWithIds.put(R.id.ivBanned, 10);
        sViewsWithIds.put(R.id.mdFadeEdge, 11);
        sViewsWithIds.put(R.id.bg2Im, 12);
        sViewsWithIds.put(R.id.btn2Im, 13);
    }

    public ItemSearchAiStreamOutputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root at slot 0 plus the 13 ids registered above at slots 1 to
        // 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemSearchAiStreamOutputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or a ClassCastException is thrown here.
        // Slot 0, the root, becomes contentRoot.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[12]
                , (com.netease.gl.compfeed.search.aisearch.view.ProgressAnimBarView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[13]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[6]
                , (android.view.View) bindings[11]
                , (com.netease.cc.svgaplayer.SVGAImageView) bindings[3]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (com.netease.gl.service.base.markdown.widget.MarkdownEllipsizeAnimatorTypingTextView) bindings[7]
                , (com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView) bindings[8]
                , (com.netease.gl.compfeed.search.aisearch.view.TypeAnimGradientTextView) bindings[4]
        );
        // Clears the tag that mapBindings used to find the root, then setRootTag stores this
        // binding on root.
        this.contentRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, it replaces the whole body, including the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also access
        // under the same lock.
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // No observable fields are registered (the local field count passed to super is 0), so
        // every call falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No variables feed any view, so a bind pass only clears the flag, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
