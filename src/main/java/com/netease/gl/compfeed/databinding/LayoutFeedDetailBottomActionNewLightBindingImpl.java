/*
 * Concrete binding for the feed-detail bottom action layout: ViewDataBinding.mapBindings collects
 * the layout's seven tagged views into an array, and the constructor hands them to the abstract
 * parent in that parent's parameter order. It then clears the views' binding tags and marks itself
 * dirty. The binding stores no variables and observes no fields, so a rebind only resets the dirty
 * flag, which the methods read and write under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutFeedDetailBottomActionNewLightBindingImpl extends LayoutFeedDetailBottomActionNewLightBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutFeedDetailBottomActionNewLightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 7 is the size of the bindings array, one slot per bound view.
        this(bindingComponent, views, mapBindings(bindingComponent, views, 7, sIncludes, sViewsWithIds));
    }
    private LayoutFeedDetailBottomActionNewLightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Array slots do not follow the parent's parameter order: slot 1 holds the score rank view
        // and slot 0 the incentive container, and the comment, favourite and like buttons come
        // from slots 5, 4 and 3.
        super(bindingComponent, views[0], 0
            , (com.netease.gl.compfeed.feed.list.view.FeedDetailBottomScoreRankView) bindings[1]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[0]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[4]
            , (com.netease.gl.compfeed.feed.detail.view.FeedDetailActionButton) bindings[3]
            , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[6]
            );
        this.feedScoreRankView.setTag(null);
        this.incentiveTaskContainerSmall.setTag(null);
        this.tvComment.setTag(null);
        this.tvCommentInput.setTag(null);
        this.tvFav.setTag(null);
        this.tvLike.setTag(null);
        this.tvReport.setTag(null);
        setRootTag(views);
        // Replaces the all-ones initial flag value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch handles the call, the method returns early: the flag is not set and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31115, new Class[0], Void.TYPE).isSupported) {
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
            // True from construction or invalidateAll until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value is reported as set, but nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is updated here; clearing the pending state is the only effect, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
