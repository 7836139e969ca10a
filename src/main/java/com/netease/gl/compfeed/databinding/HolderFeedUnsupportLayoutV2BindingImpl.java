/*
 * Concrete binding for holder_feed_unsupport_layout_v2. A static table assigns 11 view ids to
 * slots 1 to 11, mapBindings fills a 12-slot array with the root at slot 0, and the private
 * constructor casts the slots into the superclass fields. The only state is mDirtyFlags.
 * invalidateAll sets it and requests a rebind, and executeBindings clears it and runs the hot
 * comment stub's inner binding once that stub has been inflated.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;

public class HolderFeedUnsupportLayoutV2BindingImpl extends HolderFeedUnsupportLayoutV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending flag guarded by synchronized(this). It is nonzero from invalidateAll until
     * executeBindings runs.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.textView_content, 5);
        sViewsWithIds.put(R.id.advertising_view, 6);
        sViewsWithIds.put(R.id.stub_hot_comment, 7);
        sViewsWithIds.put(R.id.barrier_hot_comment, 8);
        sViewsWithIds.put(R.id.layout_tip_view, 9);
        sViewsWithIds.put(R.id.bottom_action_view, 10);
        sViewsWithIds.put(R.id.quick_comment_view, 11);
    }

    public HolderFeedUnsupportLayoutV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Twelve slots: the 11 mapped ids plus slot 0 for the root.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 12, sIncludes, sViewsWithIds));
    }

    private HolderFeedUnsupportLayoutV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices follow sViewsWithIds. For example, bindings[5] is textView_content cast to
        // TextView, and bindings[7] is the ViewStub wrapped in a new ViewStubProxy. A mismatch
        // here would throw ClassCastException at construction.
        super(dataBindingComponent, view, 0, (ItemAdvertisingViewSearch) bindings[6], (Barrier) bindings[8], (ItemActionView) bindings[10], (ItemLiveView) bindings[4], (ItemFeedCardBackgroundView) bindings[2], (FrameLayout) bindings[1], (ItemTipView) bindings[9], (ItemQuickCommentView) bindings[11], (FeedListHolderLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[7]), (TextView) bindings[5], (ItemUserInfoView) bindings[3]);
        this.mDirtyFlags = -1;
        // Clears the tag that mapBindings read from the root, so the tag no longer holds that
        // value.
        this.root.setTag((Object) null);
        // Ties the stub to this binding, so its binding can be reached after it inflates.
        this.stubHotComment.setContainingBinding(this);
        // Lets DataBindingUtil lookups on the root view find this instance.
        setRootTag(view);
        // Turns the initial -1 into 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 29536, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            // Runs outside the lock. The scheduled rebind ends in executeBindings.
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
        // Keeps no variable and returns true for any id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable local fields were registered (count 0), so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 29537, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Cleared first, so an invalidate that arrives while the pass runs leaves the
                // binding pending again.
                this.mDirtyFlags = 0;
            }
            // Stays null until the stub inflates. Before then, only the flag is cleared.
            if (this.stubHotComment.getBinding() != null) {
                executeBindingsOn(this.stubHotComment.getBinding());
            }
        }
    }
}
