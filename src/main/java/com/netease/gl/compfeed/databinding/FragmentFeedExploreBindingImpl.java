/*
 * Concrete binding for fragment_feed_explore: it finds the layout's views by id, hands them to the
 * parent binding's fields, and tracks a dirty flag that requests one rebind after construction.
 * The public constructor collects views into an array through mapBindings, then the private
 * constructor casts each array slot to its field. No variables or observed fields are handled, so
 * binding work only clears the flag and leaves every view as inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.view.DiscoveryChannelLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.BaseViewPager;
import com.netease.gl.service.base.widget.nested.GlNestedParentLayout;
import com.netease.gl.service.base.widget.refresh.RefreshHeadView;
import com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout;

public class FragmentFeedExploreBindingImpl extends FragmentFeedExploreBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids use
     * slots 1 to 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, with all bits set, so hasPendingBindings is already true before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.v_toolbar_placeholder, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 4);
        sViewsWithIds.put(R.id.top_layout, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.iv_more, 7);
        sViewsWithIds.put(R.id.scroll_layout, 8);
        sViewsWithIds.put(R.id.refresh_head, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
        sViewsWithIds.put(R.id.channel_layout, 11);
    }

    public FragmentFeedExploreBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: the root plus the 11 ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentFeedExploreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts slots to match the parent constructor's order. For example, R.id.channel_layout is
        // slot 11, which becomes channelLayout, the first view argument. If these indices and the
        // table disagree, the cast could fail or the wrong view could land in a field.
        super(bindingComponent, root, 0,
                (DiscoveryChannelLayout) bindings[11], (ImageView) bindings[7],
                (RefreshHeadView) bindings[9], (GlNestedParentLayout) bindings[3],
                (LinearLayout) bindings[4], (FrameLayout) bindings[8],
                (StatusBarView) bindings[1], (CustomTabLayout) bindings[6],
                (NestedScrollFrameLayout) bindings[5], (View) bindings[2],
                (BaseViewPager) bindings[10]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root view's tag, then setRootTag records this binding on root before
        // everything is marked dirty.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = FragmentFeedExploreBindingImpl.changeQuickRedirect;
        Class[] clsArr = new Class[0];
        // Only when PatchProxy does not take the call is the flag set and a rebind requested.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28760, clsArr, Void.TYPE).isSupported) {
            synchronized (this) {
                // 1 is the single dirty bit used here. Any nonzero value counts as pending.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag to 0, which makes hasPendingBindings false. No view is touched.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
