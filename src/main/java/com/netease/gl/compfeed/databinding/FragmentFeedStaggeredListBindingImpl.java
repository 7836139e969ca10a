/*
 * Binds the staggered feed list layout with no variables or observed fields, so its only work is
 * to map views and keep the dirty flag. The public constructor gathers the 8-slot view array, and
 * the private one hands the slots to the parent fields. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentFeedStaggeredListBindingImpl extends FragmentFeedStaggeredListBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 7 must match the constructor casts. Slot 0 is the root, hence an array size
        // of 8.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.feed_list, 2);
        sViewsWithIds.put(R.id.refresh_head, 3);
        sViewsWithIds.put(R.id.incentive_task_container, 4);
        sViewsWithIds.put(R.id.load_widget, 5);
        sViewsWithIds.put(R.id.community_live_container, 6);
        sViewsWithIds.put(R.id.community_ad_container, 7);
    }
    /**
     * A value of -1 sets every bit, so a new binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentFeedStaggeredListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentFeedStaggeredListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's parameter order differs from slot order; for example, communityAdContainer
        // comes first but reads slot 7. Each cast therefore goes with its id's slot, not with its
        // position.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (com.netease.gl.compfeed.feed.list.view.StaggeredScrollMediaList) bindings[2]
            , (com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[5]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[3]
            , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[1]
            );
        // listRoot is slot 0, the root itself. Its tag is cleared before setRootTag records this
        // binding on it.
        this.listRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // An installed Robust patch replaces this body when it reports support.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28781, new Class[0], Void.TYPE).isSupported){
            return;
        }

        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later pass instead of running it here.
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
        // Any id is taken and the value dropped, since the layout declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag; no view values are set here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
