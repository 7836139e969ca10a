/*
 * Connects the feed vote card layout to its fourteen id-bearing child views plus the root, so
 * callers reach them through typed fields instead of looking them up. The public constructor walks
 * the inflated tree once via mapBindings into a 15-slot array, hands each slot to the superclass
 * in the order its constructor expects, then marks the binding dirty. The layout declares no
 * variables, so executeBindings only clears the dirty flag and forwards to whatever binding the
 * hot-comment ViewStub has produced after it is inflated. invalidateAll and executeBindings first
 * offer the call to PatchProxy, and when it reports the call as supported they return without
 * running their own body.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class HolderFeedVoteLayoutBindingImpl extends HolderFeedVoteLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps view ids to their index in the bindings array
    static {
        // Each number is the array slot mapBindings fills with the view of that id; slot 0 is kept
        // for the root, so ids 1 to 14 plus the root give the size 15 used below. Moving an id to
        // another slot also means changing the matching bindings[] cast in the constructor.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.textView_content, 5);
        sViewsWithIds.put(R.id.vote_view, 6);
        sViewsWithIds.put(R.id.advertising_view, 7);
        sViewsWithIds.put(R.id.tv_square, 8);
        sViewsWithIds.put(R.id.iv_square, 9);
        sViewsWithIds.put(R.id.stub_hot_comment, 10);
        sViewsWithIds.put(R.id.barrier_hot_comment, 11);
        sViewsWithIds.put(R.id.layout_tip_view, 12);
        sViewsWithIds.put(R.id.bottom_action_view, 13);
        sViewsWithIds.put(R.id.quick_comment_view, 14);
    }

    /**
     * 0x1 means everything needs rebinding and 0 means nothing is pending; -1 is only the starting
     * value, since the constructor's invalidateAll overwrites it at once.
     */
    private long mDirtyFlags = -1;

    public HolderFeedVoteLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must be greater than the highest slot in sViewsWithIds, otherwise mapBindings has no
        // place to store the view mapped to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private HolderFeedVoteLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which fits onFieldChange
        // always returning false. Each cast must match the real view class in the layout; slot 10
        // is a raw ViewStub wrapped in a ViewStubProxy so its content can be inflated later.
        super(bindingComponent, root, 0
            , (ItemAdvertisingViewSearch) bindings[7]
            , (Barrier) bindings[11]
            , (ItemActionView) bindings[13]
            , (ItemLiveView) bindings[4]
            , (ItemFeedCardBackgroundView) bindings[2]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[9]
            , (ItemTipView) bindings[12]
            , (ItemQuickCommentView) bindings[14]
            , (FeedListHolderLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[10])
            , (ExpandableTextView) bindings[5]
            , (FakeBoldFontTextView) bindings[8]
            , (ItemUserInfoView) bindings[3]
            , (ItemVoteViewNew) bindings[6]
            );
        // Clears the layout tag that data binding put on the root at inflation; setRootTag then
        // links the root view to this binding.
        this.root.setTag(null);
        // Lets the stub hand this binding's component to the layout it inflates and keep that
        // child binding, which executeBindings later reaches through getBinding().
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy handles the call, nothing is marked dirty and no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The lock keeps writes to the flag consistent with hasPendingBindings and
        // executeBindings, which read or reset it under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame instead of running it here.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29547, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding() stays null until the stub is inflated, so the child is only rebound once
        // the hot-comment view exists.
        if (this.stubHotComment.getBinding() != null) {
            executeBindingsOn(stubHotComment.getBinding());
        }
    }
}
