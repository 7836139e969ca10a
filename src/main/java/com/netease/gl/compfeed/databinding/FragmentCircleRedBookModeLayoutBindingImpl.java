/*
 * Builds the concrete binding for the mode layout. The inflated tree is mapped into twelve slots,
 * and each slot is cast into the parent's typed view fields. One dirty-flag word records whether a
 * rebind is pending. No variable is stored and no field is observed, so executing the bindings
 * only clears that word.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle2025.view.RedBookCircleTopView;
import com.netease.gl.compfeed.feed.post.view.PostRedBookModeStatusLayout;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.ArrowRefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout;

public class FragmentCircleRedBookModeLayoutBindingImpl extends FragmentCircleRedBookModeLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps eleven child view ids to slots 1 to 11. Slot 0 is the root, which becomes llLayoutRoot,
     * so refresh_layout here is a child in slot 2.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 in the constructor. invalidateAll sets it to 1 and executeBindings sets it to
     * 0, and only zero reads as nothing pending.
     */
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.post_top_status_layout, 1);
        sparseIntArray.put(R.id.refresh_layout, 2);
        sparseIntArray.put(R.id.rl_layout_for_transform, 3);
        sparseIntArray.put(R.id.header_layout, 4);
        sparseIntArray.put(R.id.view_welfare, 5);
        sparseIntArray.put(R.id.content_layout, 6);
        sparseIntArray.put(R.id.tab_fl, 7);
        sparseIntArray.put(R.id.custom_tab_layout, 8);
        sparseIntArray.put(R.id.scroll_layout, 9);
        sparseIntArray.put(R.id.refresh_head, 10);
        sparseIntArray.put(R.id.viewpager, 11);
    }

    public FragmentCircleRedBookModeLayoutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twelve slots cover the root at 0 plus the largest mapped index, 11. A larger index in
        // sViewsWithIds would need a larger count.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With nothing to evaluate, running the bindings just marks them done under the same
            // lock that hasPendingBindings reads.
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result ends the call before the flags change or a rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Only schedules the rebind. executeBindings later clears the flag set just above.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, as nothing here is observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id by returning true and keeps no value.
        return true;
    }

    private FragmentCircleRedBookModeLayoutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Reads each slot in the parent's parameter order. For example, R.id.view_welfare was
        // mapped to slot 5, so bindings[5] becomes viewWelfare, and bindings[0], the root, becomes
        // llLayoutRoot.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[6], (CustomTabLayout) bindings[8], (NestedScrollLinearLayout) bindings[4], (LinearLayout) bindings[0], (PostRedBookModeStatusLayout) bindings[1], (ArrowRefreshHeadView) bindings[10], (GlNestedParentLayout) bindings[2], (RelativeLayout) bindings[3], (FrameLayout) bindings[9], (NestedScrollLinearLayout) bindings[7], (RedBookCircleTopView) bindings[5], (HomeViewPager) bindings[11]);
        // Nonzero before invalidateAll, so a pending rebind still shows even if the proxy
        // intercepts that call.
        this.mDirtyFlags = -1L;
        // Clears the root's tag before setRootTag stores this binding on the same view.
        this.llLayoutRoot.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
