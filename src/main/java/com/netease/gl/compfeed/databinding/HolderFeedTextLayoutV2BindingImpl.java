/*
 * Concrete binding for holder_feed_text_layout_v2. A static table maps 13 view ids to slots 1 to
 * 13, mapBindings fills a 14-slot array whose slot 0 is the root, and the private constructor
 * casts each slot into the matching superclass field. The layout has no bound expressions, so the
 * only state is mDirtyFlags. invalidateAll sets it and requests a rebind. executeBindings clears
 * it and forwards the pass to the hot comment stub's inner binding once that binding exists.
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
import com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout;
import com.netease.gl.compfeed.widget.ExpandableTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class HolderFeedTextLayoutV2BindingImpl extends HolderFeedTextLayoutV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps a view id to its index in the bindings array. For example, R.id.stub_hot_comment maps
     * to 9, so bindings[9] becomes the ViewStub behind stubHotComment.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a binding pass is pending. It is read and written only inside
     * synchronized(this).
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
        sViewsWithIds.put(R.id.tv_square, 7);
        sViewsWithIds.put(R.id.iv_square, 8);
        sViewsWithIds.put(R.id.stub_hot_comment, 9);
        sViewsWithIds.put(R.id.barrier_hot_comment, 10);
        sViewsWithIds.put(R.id.layout_tip_view, 11);
        sViewsWithIds.put(R.id.bottom_action_view, 12);
        sViewsWithIds.put(R.id.quick_comment_view, 13);
    }

    public HolderFeedTextLayoutV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Fourteen slots: the 13 ids put into sViewsWithIds plus slot 0 for the root view.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private HolderFeedTextLayoutV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match the value put for that id in sViewsWithIds. For example, tv_square
        // maps to 7, so bindings[7] is cast to FakeBoldFontTextView for tvSquare. Slot 9 is
        // wrapped in a new ViewStubProxy rather than stored as a plain view.
        super(dataBindingComponent, view, 0, (ItemAdvertisingViewSearch) bindings[6], (Barrier) bindings[10], (ItemActionView) bindings[12], (ItemLiveView) bindings[4], (ItemFeedCardBackgroundView) bindings[2], (FrameLayout) bindings[1], (ImageView) bindings[8], (ItemTipView) bindings[11], (ItemQuickCommentView) bindings[13], (FeedListHolderLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[9]), (ExpandableTextView) bindings[5], (FakeBoldFontTextView) bindings[7], (ItemUserInfoView) bindings[3]);
        this.mDirtyFlags = -1;
        // Clears the tag that mapBindings read from the root, so the tag no longer holds that
        // value.
        this.root.setTag((Object) null);
        // Links the stub to this binding, so the binding produced when the stub inflates can be
        // reached from this one.
        this.stubHotComment.setContainingBinding(this);
        // Tags the root view with this binding, so DataBindingUtil lookups on that view return
        // this instance.
        setRootTag(view);
        // Replaces the initial -1 with 1 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 29531, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Any nonzero value marks the binding as pending for hasPendingBindings.
                this.mDirtyFlags = 1;
            }
            // Called outside the lock. The rebind runs later and reaches executeBindings.
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every variable id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable field changes are handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect2, false, 29532, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Cleared before the work runs, so an invalidate that arrives during the pass
                // marks the binding pending again.
                this.mDirtyFlags = 0;
            }
            // Null until the ViewStub has been inflated. Before that, the pass does nothing beyond
            // clearing the flag.
            if (this.stubHotComment.getBinding() != null) {
                executeBindingsOn(this.stubHotComment.getBinding());
            }
        }
    }
}
