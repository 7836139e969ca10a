/*
 * Builds the view binding for the map detail fragment layout. A static table gives each of 24 view
 * ids a slot, mapBindings fills a 25-slot array from the inflated tree with the root in slot 0,
 * and the private constructor casts each slot into the matching superclass field. No variables or
 * observable fields are bound, so the only state is mDirtyFlags: invalidateAll sets it,
 * hasPendingBindings reads it and executeBindings clears it. The constructor ends with
 * invalidateAll, so unless a patch takes that call over, a new binding starts with a rebind
 * requested.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentU5MapDetailBindingImpl extends FragmentU5MapDetailBinding {
    /**
     * Patch hook read by PatchProxy.proxy; while it is null, PatchProxy reports every call
     * unsupported and the methods below run their own bodies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots run from 1 to 24 without gaps, and slot 0 is kept for the root, which is why the
        // array size below is 25. For example, R.id.tab_layout lands in slot 10, and the
        // constructor passes it on as a CustomTabLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 2);
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.default_space, 4);
        sViewsWithIds.put(R.id.media_view, 5);
        sViewsWithIds.put(R.id.header_info_view, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
        sViewsWithIds.put(R.id.iv_touch_bar, 8);
        sViewsWithIds.put(R.id.tab_ly, 9);
        sViewsWithIds.put(R.id.tab_layout, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.tool_layout, 12);
        sViewsWithIds.put(R.id.iv_tool_bg, 13);
        sViewsWithIds.put(R.id.status_bar, 14);
        sViewsWithIds.put(R.id.rl_tool_content, 15);
        sViewsWithIds.put(R.id.iv_back, 16);
        sViewsWithIds.put(R.id.tv_title, 17);
        sViewsWithIds.put(R.id.iv_share, 18);
        sViewsWithIds.put(R.id.iv_float_back, 19);
        sViewsWithIds.put(R.id.iv_expand, 20);
        sViewsWithIds.put(R.id.iv_trial_play, 21);
        sViewsWithIds.put(R.id.post, 22);
        sViewsWithIds.put(R.id.fl_loading_layout, 23);
        sViewsWithIds.put(R.id.load_widget, 24);
    }
    /**
     * Starts with all bits set, so hasPendingBindings reports true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public FragmentU5MapDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 25 must be one more than the highest slot in sViewsWithIds; adding a view id
        // means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentU5MapDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which lets
        // onFieldChange return false. Each cast must match the class of the view in the layout, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[7]
            , (android.widget.Space) bindings[4]
            , (android.widget.FrameLayout) bindings[23]
            , (com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailInfoView) bindings[6]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (android.view.View) bindings[13]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[24]
            , (com.netease.gl.compfeed.creation.catalog.u5party.view.MapDetailMediaView) bindings[5]
            , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[22]
            , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[14]
            , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[10]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollRelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (com.netease.gl.service.base.widget.BaseViewPager) bindings[11]
            );
        // Slot 0 holds the root view. Its tag is cleared once mapBindings has read it, and
        // setRootTag then records this binding on the root so the binding can be found from the
        // view.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch is installed and supports this method, it replaces the body and mDirtyFlags
        // is left as it was.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Bit 0x1 is the only flag in use; the lock keeps this write consistent with
        // hasPendingBindings and executeBindings on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules an executeBindings pass instead of running one immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is dropped and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        // Nothing is bound, so the pass only clears the flags, after which hasPendingBindings
        // returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
