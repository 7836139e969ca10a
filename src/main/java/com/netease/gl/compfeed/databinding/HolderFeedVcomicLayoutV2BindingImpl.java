/*
 * Concrete binding for holder_feed_vcomic_layout_v2 that finds every view once and hands them to
 * the abstract parent's constructor. A static table maps view ids to slots in an array that
 * mapBindings fills in a single pass over the hierarchy, and the private constructor casts each
 * slot to its field's type. The layout binds no variables, so the dirty flags only track whether a
 * pass is pending, and a binding pass does nothing more than forward to the hot-comment stub's
 * binding once that stub has been inflated. invalidateAll and executeBindings both offer the call
 * to PatchProxy first and return early when it is supported.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedVcomicLayoutV2BindingImpl extends HolderFeedVcomicLayoutV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is not in the table and holds the root
     * view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The slot numbers here must match the bindings[] indexes read in the constructor; for
        // example vcomic_img goes to slot 7, which becomes the vcomicImg field.
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.content_container, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.vcomic_img, 7);
        sViewsWithIds.put(R.id.image_cover, 8);
        sViewsWithIds.put(R.id.vcomic_img_cover, 9);
        sViewsWithIds.put(R.id.vcomic_title, 10);
        sViewsWithIds.put(R.id.vcomic_corner, 11);
        sViewsWithIds.put(R.id.vcomic_view_count, 12);
        sViewsWithIds.put(R.id.corner_top_left, 13);
        sViewsWithIds.put(R.id.corner_top_right, 14);
        sViewsWithIds.put(R.id.corner_bottom_left, 15);
        sViewsWithIds.put(R.id.corner_bottom_right, 16);
        sViewsWithIds.put(R.id.advertising_view, 17);
        sViewsWithIds.put(R.id.tv_square, 18);
        sViewsWithIds.put(R.id.iv_square, 19);
        sViewsWithIds.put(R.id.stub_hot_comment, 20);
        sViewsWithIds.put(R.id.barrier_hot_comment, 21);
        sViewsWithIds.put(R.id.layout_tip_view, 22);
        sViewsWithIds.put(R.id.bottom_action_view, 23);
        sViewsWithIds.put(R.id.quick_comment_view, 24);
    }

    public HolderFeedVcomicLayoutV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized at 25: the 24 id slots listed above plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private HolderFeedVcomicLayoutV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields and casts each slot in the exact parameter order of the
        // parent constructor; the ViewStub in slot 20 is wrapped in a new ViewStubProxy rather
        // than passed raw.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[17]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[23]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[5]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[15]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[16]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[13]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[14]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[22]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[24]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new ViewStubProxy((ViewStub) bindings[20])
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[18]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[9]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tag that data binding left on the root during lookup, so the tag slot is free
        // for setRootTag below.
        this.root.setTag(null);
        // Links the stub to this binding so that a binding created when the stub inflates is owned
        // by, and rebound with, this one.
        this.stubHotComment.setContainingBinding(this);
        // Marks the root view with this binding so later lookups on that view find it.
        setRootTag(root);
        // Schedules the first binding pass as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result replaces the whole invalidation, including the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses; setting it marks that a full pass is
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Asks the framework to run executeBindings later instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending; since the field starts at all ones, this returns true
        // before the first pass even without invalidateAll.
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
        // With 0 observed local fields there is nothing to react to, so no change ever triggers a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // When the patch handles the pass, the dirty flags are left unchanged.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29542, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Flags are cleared under the lock before any work, so an invalidation that arrives
            // during the pass schedules another one instead of being lost.
            mDirtyFlags = 0;
        }

        // getBinding is null until the stub has been inflated, so the nested pass runs only after
        // the hot comment view exists.
        if (stubHotComment.getBinding() != null) {
            // Runs the stub layout's pending bindings right away as part of this pass.
            executeBindingsOn(stubHotComment.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
