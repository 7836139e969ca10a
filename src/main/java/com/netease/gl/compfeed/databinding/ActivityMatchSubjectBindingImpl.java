/*
 * Maps the views of activity_match_subject into the fields of ActivityMatchSubjectBinding and
 * keeps a single dirty flag for rebind scheduling. mapBindings walks the root and fills an 18-slot
 * array from the id table. Slot 0 holds the root RelativeLayout, which is stored in the private
 * mboundView0 rather than in a superclass field. After the superclass stores the other 17 views,
 * the constructor clears the root tag, attaches this binding to the root and calls invalidateAll.
 * With no variables or observed fields, executeBindings only resets the flag that invalidateAll
 * sets and hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ActivityMatchSubjectBindingImpl extends ActivityMatchSubjectBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 17 after the root. For example, R.id.post_entrance is slot 17, which
        // the constructor casts to PostEntranceView and passes as postEntrance.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 1);
        sViewsWithIds.put(R.id.iv_tool_bg, 2);
        sViewsWithIds.put(R.id.iv_tool_bg_mask, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_logo, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.refresh_layout, 7);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 8);
        sViewsWithIds.put(R.id.header_layout, 9);
        sViewsWithIds.put(R.id.content_layout, 10);
        sViewsWithIds.put(R.id.scroll_layout, 11);
        sViewsWithIds.put(R.id.view_pager_feed, 12);
        sViewsWithIds.put(R.id.refresh_head, 13);
        sViewsWithIds.put(R.id.tab_ly, 14);
        sViewsWithIds.put(R.id.tab_layout, 15);
        sViewsWithIds.put(R.id.load_widget, 16);
        sViewsWithIds.put(R.id.post_entrance, 17);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityMatchSubjectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the 17 listed ids plus slot 0 for the root; adding an id needs both a table entry
        // and a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMatchSubjectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[10]
            , (com.netease.gl.compfeed.match.MatchSubjectHeaderLayout) bindings[9]
            , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[16]
            , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[17]
            , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[13]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[11]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[15]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.service.base.widget.BaseViewPager) bindings[12]
            );
        // The root appears only in slot 0 and has no superclass field, so it is kept here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on the root view now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on root so a later bind on the same view finds this instance.
        setRootTag(root);
        // Replaces the all-ones start value of the flag with 1 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The flag is set while holding the lock, and requestRebind runs after the lock is
                // released.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending; only executeBindings sets it back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the binding declares no variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so returning false means no field change asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound into the views, so clearing the flag is the whole effect of running
            // the bindings.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
