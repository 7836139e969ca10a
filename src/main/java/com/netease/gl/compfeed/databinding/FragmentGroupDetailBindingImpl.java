/*
 * Builds the concrete binding for fragment_group_detail: it locates all the layout's views in one
 * pass and keeps a flag telling whether a rebind is pending. The static block assigns each view id
 * a slot in the array that mapBindings fills. The private constructor then casts those slots into
 * the base class fields, and keeps the root in a private field. With no variables or expressions
 * in the layout, binding work reduces to a single dirty flag, guarded by the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.group.view.GroupPageHeaderLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

/**
 * Data binding implementation for the layout <code>fragment_group_detail.xml</code>.
 */
public class FragmentGroupDetailBindingImpl extends FragmentGroupDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Entries map view ids to array indices; for example R.id.refresh_layout maps to 1, so
        // bindings[1] becomes refreshLayout, and R.id.load_widget maps to 21, the last slot. Index
        // 0 is reserved for the root view.
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 2);
        sViewsWithIds.put(R.id.background_layout, 3);
        sViewsWithIds.put(R.id.iv_header_bg, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.group_header, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.tab_ly, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.scroll_layout, 10);
        sViewsWithIds.put(R.id.refresh_head, 11);
        sViewsWithIds.put(R.id.view_pager_feed, 12);
        sViewsWithIds.put(R.id.tool_layout, 13);
        sViewsWithIds.put(R.id.iv_tool_bg, 14);
        sViewsWithIds.put(R.id.status_bar, 15);
        sViewsWithIds.put(R.id.toolbar, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.iv_more, 18);
        sViewsWithIds.put(R.id.iv_expand, 19);
        sViewsWithIds.put(R.id.post, 20);
        sViewsWithIds.put(R.id.load_widget, 21);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentGroupDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover index 0 for the root plus indices 1 through 21 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentGroupDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor's parameters, not slot numbers: backgroundLayout
        // reads slot 3 first, and viewPagerFeed, the last argument, reads slot 12.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[3]
            , (RelativeLayout) bindings[7]
            , (GroupPageHeaderLayout) bindings[6]
            , (NestedScrollFrameLayout) bindings[5]
            , (TextView) bindings[19]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[14]
            , (ListItemLoadWidget) bindings[21]
            , (PostEntranceView) bindings[20]
            , (RefreshHeadView) bindings[11]
            , (GlNestedParentLayout) bindings[1]
            , (RelativeLayout) bindings[2]
            , (FrameLayout) bindings[10]
            , (StatusBarView) bindings[15]
            , (CustomTabLayout) bindings[9]
            , (NestedScrollFrameLayout) bindings[8]
            , (RelativeLayout) bindings[13]
            , (Toolbar) bindings[16]
            , (TextView) bindings[17]
            , (BaseViewPager) bindings[12]
            );
        // The root RelativeLayout lives in slot 0 and is kept privately, since the base class
        // declares no field for it.
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag so that setRootTag can store this binding on the root view
        // instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending from the start, so hasPendingBindings stays true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A handled replacement returns early, leaving the flag unchanged and requesting no
        // rebind.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28825, new Class[0], Void.TYPE).isSupported){
            return;
        }
                synchronized(this) {
                    // The lock keeps this write from interleaving with the reads in
                    // hasPendingBindings and the reset in executeBindings.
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
            // Nothing is bound, so execution only resets the flag, which makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
