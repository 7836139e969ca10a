/*
 * Concrete binding for holder_feed_text_layout_opinion_pk with no variables or observed fields.
 * mapBindings fills sixteen slots, slot 0 for the root and slots 1 to 15 by the ids in
 * sViewsWithIds. The private constructor casts each slot to its view type, wraps slot 10's
 * ViewStub in a ViewStubProxy and links the proxy to this binding. invalidateAll sets the one
 * dirty flag and requests a rebind. executeBindings clears that flag and, if the hot comment stub
 * has been inflated, runs the stub's own binding in the same pass.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class HolderFeedTextLayoutOpinionPkBindingImpl extends HolderFeedTextLayoutOpinionPkBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each index here is the slot the constructor casts, so header_layout at 1 becomes
        // headerLayout through (FrameLayout) bindings[1]; changing an index without the matching
        // cast puts a view in the wrong field or fails the cast.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.textView_content_container, 5);
        sViewsWithIds.put(R.id.textView_content, 6);
        sViewsWithIds.put(R.id.advertising_view, 7);
        sViewsWithIds.put(R.id.tv_square, 8);
        sViewsWithIds.put(R.id.iv_square, 9);
        sViewsWithIds.put(R.id.stub_hot_comment, 10);
        sViewsWithIds.put(R.id.barrier_hot_comment, 11);
        sViewsWithIds.put(R.id.layout_tip_view, 12);
        sViewsWithIds.put(R.id.bottom_action_view, 13);
        sViewsWithIds.put(R.id.imageView_opinion_side, 14);
        sViewsWithIds.put(R.id.quick_comment_view, 15);
    };

    
    /**
     * Starts with every bit set, so a pending rebind is reported even before invalidateAll; it is
     * read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;

    
    public HolderFeedTextLayoutOpinionPkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array size: the root in slot 0 plus the fifteen ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));

        }
        private HolderFeedTextLayoutOpinionPkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

            // Arguments follow the parent constructor's parameter order, not slot order; the
            // first, advertisingView, comes from slot 7, and the root FeedListHolderLayout from
            // slot 0.
            super(bindingComponent, root, 0, (ItemAdvertisingViewSearch) bindings[7]
            , (Barrier) bindings[11], (ItemActionView) bindings[13]
            , (ItemLiveView) bindings[4], (ItemFeedCardBackgroundView) bindings[2], (FrameLayout) bindings[1]
            , (ImageView) bindings[14], (ImageView) bindings[9], (ItemTipView) bindings[12]
            , (ItemQuickCommentView) bindings[15], (FeedListHolderLayout) bindings[0], new ViewStubProxy((ViewStub) bindings[10])
            , (ExpandableTextViewCompat) bindings[6], (LineSpaceExtraContainer) bindings[5], (FakeBoldFontTextView) bindings[8]
            , (ItemUserInfoView) bindings[3]);
                    this.root.setTag(null);
        // Gives the proxy this binding as its containing binding, so a binding created when the
        // stub inflates is linked to this one.
        this.stubHotComment.setContainingBinding(this);
        // Stores this binding as the root view's tag; the tag was cleared first so nothing else is
        // left on it.
        setRootTag(root);
                invalidateAll();
            }
        
        
    @Override
        public void invalidateAll() {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedTextLayoutOpinionPkBindingImpl.changeQuickRedirect;
        // A supported hook result skips both the flag update and the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29526, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                    // Only bit 0 is used because there are no variables; it marks the whole layout
                    // for rebinding.
                    mDirtyFlags = 0x1L;
                }
        requestRebind();
            }

    @Override
        public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Takes no variables, so the id and value are ignored and true is returned.
        boolean variableSet = true;
            return variableSet;
        }

    @Override
            public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever asks for a rebind.
        return false;
        }
    @Override
        public void executeBindings() {
        ChangeQuickRedirect changeQuickRedirect = HolderFeedTextLayoutOpinionPkBindingImpl.changeQuickRedirect;
        // When the hook supports this call the flag is not cleared, so hasPendingBindings keeps
        // returning true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29527, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The stub has no binding until it has been inflated
        if (stubHotComment.getBinding() != null) {
            // Runs the nested stub binding's pending work now, so the hot comment view is bound in
            // the same pass as its parent.
            executeBindingsOn(stubHotComment.getBinding());
        }
    }
}
