/*
 * Binds the feed detail screen by mapping a 12-slot view array from the inflated root, passing the
 * slots to the parent binding, and holding two included layouts, a pager content binding and a
 * detail content binding, as child bindings. mDirtyFlags, guarded by synchronized(this), uses bit
 * 0x1 for a pager change, 0x2 for a content change and 0x4 for a full invalidation. onFieldChange
 * sets bits, hasPendingBindings reads them, and executeBindings clears them before running both
 * children. Each public override asks PatchProxy first and skips its own body when the proxy
 * reports the call as supported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.xcrash.StringDecrept;

public class ActivityFeedDetailRealLayoutBindingImpl extends ActivityFeedDetailRealLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots, matching the count given to mapBindings; slot 1, the coordinator, holds an
        // include placed at slot 4, and slot 2, the collapsing toolbar, holds one at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[] {StringDecrept.de("")},
            new int[] {4},
            new int[] {
                R.layout.feed_viewpager_content
            });
        sIncludes.setIncludes(2, new String[] {StringDecrept.de("")},
            new int[] {3},
            new int[] {
                R.layout.include_feed_detail_content
            });
    }
    static {
        // Views found by id go to slots 5–11; slots 0–4 come from tags or from the include table
        // above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.tv_comment_count, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.scroll_container, 9);
        sViewsWithIds.put(R.id.image_list_container, 10);
        sViewsWithIds.put(R.id.cover, 11);
    }
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ActivityFeedDetailRealLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an Object[12] indexed by the slot numbers in
        // the two tables; the private constructor then casts each slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityFeedDetailRealLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed fields: index 0 is includePager and index 1 is
        // includeContent, the same indices onFieldChange switches on.
        super(bindingComponent, root, 2
            , (AppBarLayout) bindings[6]
            , (CoordinatorLayout) bindings[1]
            , (View) bindings[11]
            , (RelativeLayout) bindings[0]
            , (FrameLayout) bindings[10]
            , (IncludeFeedDetailContentBinding) bindings[3]
            , (FeedViewpagerContentBinding) bindings[4]
            , (GLRefreshLayout) bindings[5]
            , (FrameLayout) bindings[9]
            , (CustomTabLayout) bindings[8]
            , (CollapsingToolbarLayout) bindings[2]
            , (TextView) bindings[7]
            );
        // These three views have no id entry and are found through their tags, so the tags are
        // cleared once mapping is done.
        this.coordinatorLayout.setTag(null);
        this.detailContainerView.setTag(null);
        // Registers each include as a child so its changes come back through onFieldChange.
        setContainedBinding(this.includeContent);
        setContainedBinding(this.includePager);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x4 instead of OR-ing it in, so pending 0x1 or 0x2 bits are replaced; both
        // children are invalidated too, then requestRebind schedules executeBindings.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28025, new Class[0], Void.TYPE).isSupported) {

            synchronized(this) {
                    mDirtyFlags = 0x4L;
            }
            includeContent.invalidateAll();
            includePager.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28026, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Own flags are checked under the lock, then each child in turn; the first true ends the
        // check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeContent.hasPendingBindings()) {
            return true;
        }
        if (includePager.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        Class<?>[] clsArr = {LifecycleOwner.class};
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28027, clsArr, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Both includes observe with the same owner as this screen.
            includeContent.setLifecycleOwner(lifecycleOwner);
            includePager.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int index, Object object, int bindingIndex) {
        Class<?>[] clsArr = {Integer.TYPE, Object.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(index), object, Integer.valueOf(bindingIndex)}, this, changeQuickRedirect, false, 28028, clsArr, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // index is the observed field slot from the constructor; any other slot returns false, so
        // no rebind is requested.
        switch (index) {
            case 0:
                return onChangeIncludePager((FeedViewpagerContentBinding) object, bindingIndex);
            case 1:
                return onChangeIncludeContent((IncludeFeedDetailContentBinding) object, bindingIndex);
            default:
                return false;
        }
    }
    private boolean onChangeIncludeContent(IncludeFeedDetailContentBinding object, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty: flags 0 become 0x2, and
        // hasPendingBindings then returns true. Other field ids return false and leave the flags
        // as they are.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePager(FeedViewpagerContentBinding object, int fieldId) {
        // Same rule as onChangeIncludeContent, but it sets bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28029, new Class[0], Void.TYPE).isSupported) {

            synchronized (this) {
                // Flags are cleared before the children run, so a change signalled while they run
                // sets a new bit for the next pass.
                mDirtyFlags = 0;
            }
            executeBindingsOn(includeContent);
            executeBindingsOn(includePager);
        }
    }

}
