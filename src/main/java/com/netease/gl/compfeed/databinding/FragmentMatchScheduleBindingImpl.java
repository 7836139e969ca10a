/*
 * Builds the match schedule binding from an inflated view tree. The public constructor collects
 * the tree into 15 slots through mapBindings, and the private one casts each slot into the
 * superclass's view fields while keeping the RelativeLayout root for itself. After construction,
 * the binding state is a single dirty flag word: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentMatchScheduleBindingImpl extends com.netease.gl.compfeed.databinding.FragmentMatchScheduleBinding {

    /**
     * Static redirect consulted only by invalidateAll in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-to-slot table. The 14 ids take slots 1 to 14 and slot 0 is left for the root, giving
        // the 15 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 5);
        sViewsWithIds.put(R.id.header_layout, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.scroll_layout, 8);
        sViewsWithIds.put(R.id.refresh_head, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
        sViewsWithIds.put(R.id.tab_ly, 11);
        sViewsWithIds.put(R.id.tab_layout, 12);
        sViewsWithIds.put(R.id.load_widget, 13);
        sViewsWithIds.put(R.id.post_entrance, 14);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;

    public FragmentMatchScheduleBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMatchScheduleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order; for example
        // contentLayout comes first but reads slot 7.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[7]
            , (com.netease.gl.compfeed.match.view.MatchScheduleHeaderLayout) bindings[6]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[13]
            , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[14]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[9]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[8]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[12]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.netease.gl.service.base.widget.BaseViewPager) bindings[10]
            );
        // Slot 0 is the root RelativeLayout, kept here instead of passed up. Its layout marker tag
        // is cleared, and setRootTag then attaches this binding to the root.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result means the patch handled invalidation, and nothing below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28869, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Taken under the instance lock, like every other access to the flags in this class.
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
        // Nothing is stored; every id reports success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // With nothing to bind, the pass only clears the flags, so hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
