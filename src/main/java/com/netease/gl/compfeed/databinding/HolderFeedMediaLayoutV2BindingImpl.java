/*
 * Concrete binding for a feed media item layout that looks up 23 id'd child views plus the root
 * and hands each one, cast to its widget type, to the superclass. A static table maps each view id
 * to a slot. mapBindings fills a 24-slot array from the view tree using that table. The private
 * constructor reads the slots in the superclass's parameter order. No variables or observable
 * fields are declared, so the long dirty flag only records whether a binding pass is pending.
 * executeBindings clears that flag and passes the pass on to the hot-comment stub's binding once
 * one exists. invalidateAll and executeBindings first offer the call to a static redirect hook.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedMediaLayoutV2BindingImpl extends HolderFeedMediaLayoutV2Binding  {

    /**
     * Static hook passed to PatchProxy.proxy at the start of invalidateAll and executeBindings;
     * when the returned result reports isSupported, the method returns at once and its own body
     * does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null because the layout has no included layouts, so mapBindings only has to fill slots for
     * the id'd views and the root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the bindings array, from 1 to 23. Index 0 is left for the
     * root view, which is why the array size passed to mapBindings is 24.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.gl_player_receiver, 5);
        sViewsWithIds.put(R.id.tv_video_time, 6);
        sViewsWithIds.put(R.id.iv_video_volume_switch, 7);
        sViewsWithIds.put(R.id.fl_media_state, 8);
        sViewsWithIds.put(R.id.tv_media_state, 9);
        sViewsWithIds.put(R.id.corner_top_left, 10);
        sViewsWithIds.put(R.id.corner_top_right, 11);
        sViewsWithIds.put(R.id.corner_bottom_left, 12);
        sViewsWithIds.put(R.id.corner_bottom_right, 13);
        sViewsWithIds.put(R.id.media_title, 14);
        sViewsWithIds.put(R.id.content, 15);
        sViewsWithIds.put(R.id.advertising_view, 16);
        sViewsWithIds.put(R.id.tv_square, 17);
        sViewsWithIds.put(R.id.iv_square, 18);
        // Slot 19 holds a ViewStub rather than a ready view; the constructor wraps it in a
        // ViewStubProxy so the layout can be inflated later.
        sViewsWithIds.put(R.id.stub_hot_comment, 19);
        sViewsWithIds.put(R.id.barrier_hot_comment, 20);
        sViewsWithIds.put(R.id.layout_tip_view, 21);
        sViewsWithIds.put(R.id.bottom_action_view, 22);
        sViewsWithIds.put(R.id.quick_comment_view, 23);
    }

    /**
     * Builds the slot array from the inflated root and delegates. The size 24 must stay one more
     * than the highest index in sViewsWithIds, or the slot reads in the private constructor would
     * fall outside the array.
     */
    public HolderFeedMediaLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments must follow the superclass's parameter order, not slot order. For example,
     * advertising_view was put at slot 16, so bindings[16] is passed first, and the root in slot 0
     * is cast to FeedListHolderLayout. The leading 0 is the local field count, since nothing here
     * is observed.
     */
    private HolderFeedMediaLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[16]
            , (androidx.constraintlayout.widget.Barrier) bindings[20]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[22]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[15]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[12]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[13]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[10]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[11]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[5]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[21]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[14]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[23]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[19])
            , (android.widget.TextView) bindings[9]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[3]
            );
        // The root's tag is cleared first, then setRootTag links this binding to the root view.
        this.root.setTag(null);
        // Gives the stub proxy its owning binding, so a layout inflated from the stub later can
        // join this binding's passes.
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        // Runs last, after every view field is set, so the first scheduled binding pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect hook takes the call, neither the flag nor the rebind request below
        // happens.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29485, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The flag is written under the same lock that hasPendingBindings and executeBindings use.
        // requestRebind then schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: the initial all-ones value, or 1 after
            // invalidateAll.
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
        // No fields are observed, so a field change never triggers a rebind.
        return false;
    }


    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before the stub is bound, so an invalidateAll arriving during this pass sets
            // the flag again and leaves a pass pending.
            mDirtyFlags = 0;
        }
        // Skips the hot-comment layout until its stub has a binding; after that, each pass of this
        // binding also runs that inner binding.
        if (stubHotComment.getBinding() != null) {
            executeBindingsOn(stubHotComment.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
