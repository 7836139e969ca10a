/*
 * Maps the six views of the dark bottom action layout into
 * LayoutFeedDetailBottomActionNewDarkBinding, finding every one of them by binding tags across the
 * top-level views in roots. There is nothing to evaluate: after construction, invalidateAll and
 * executeBindings only move mDirtyFlags between 1 and 0.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutFeedDetailBottomActionNewDarkBindingImpl extends LayoutFeedDetailBottomActionNewDarkBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both null: no included layouts and no id table, so every slot is located by tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 keeps the binding pending until executeBindings first clears it.
     */
    private long mDirtyFlags = -1L;

    public LayoutFeedDetailBottomActionNewDarkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots, one per view field; indexes 0 to 5 each appear exactly once in the
        // constructor's casts.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private LayoutFeedDetailBottomActionNewDarkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order, for example bindings[4] feeds tvComment and
        // bindings[2] feeds tvLike.
        super(bindingComponent, roots[0], 0
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[0]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[3]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[2]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[5]
            );
        // Clears the binding tag on each of the six views once mapping is done.
        this.incentiveTaskContainerSmall.setTag(null);
        this.tvComment.setTag(null);
        this.tvCommentInput.setTag(null);
        this.tvFav.setTag(null);
        this.tvLike.setTag(null);
        this.tvReport.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect reports the call handled, the flag keeps its old value and no rebind
        // is queued.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31111, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
}
