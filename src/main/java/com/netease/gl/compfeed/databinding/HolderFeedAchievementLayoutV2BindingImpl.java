/*
 * Binds the achievement feed card layout. The constructor walks the inflated view tree once and
 * collects the root and 19 id-tagged views into a 20-slot array, which the superclass receives as
 * typed view fields. The layout has no variables or observed fields, so binding state is a single
 * dirty flag. invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it and passes the work on to the hot-comment stub's own binding once that
 * stub is inflated. invalidateAll and executeBindings first offer the call to the hot-patch proxy
 * and skip their body when a patch handles it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderFeedAchievementLayoutV2BindingImpl extends HolderFeedAchievementLayoutV2Binding {

    /**
     * Shared by the PatchProxy.proxy calls below; when a call reports isSupported, the patched
     * path stands in for the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Null because this layout declares no bound included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 to 19 and the array needs 20 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.feed_card_background_layout, 2);
        sViewsWithIds.put(R.id.v_user_info, 3);
        sViewsWithIds.put(R.id.cc_live_view, 4);
        sViewsWithIds.put(R.id.achievement_content_container, 5);
        sViewsWithIds.put(R.id.achievement_content, 6);
        sViewsWithIds.put(R.id.achievement_img, 7);
        sViewsWithIds.put(R.id.img_corner_top_left, 8);
        sViewsWithIds.put(R.id.img_corner_top_right, 9);
        sViewsWithIds.put(R.id.img_corner_bottom_left, 10);
        sViewsWithIds.put(R.id.img_corner_bottom_right, 11);
        sViewsWithIds.put(R.id.advertising_view, 12);
        sViewsWithIds.put(R.id.tv_square, 13);
        sViewsWithIds.put(R.id.iv_square, 14);
        sViewsWithIds.put(R.id.stub_hot_comment, 15);
        sViewsWithIds.put(R.id.barrier_hot_comment, 16);
        sViewsWithIds.put(R.id.layout_tip_view, 17);
        sViewsWithIds.put(R.id.bottom_action_view, 18);
        sViewsWithIds.put(R.id.quick_comment_view, 19);
    }
    // everything starts dirty until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HolderFeedAchievementLayoutV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 20-element array from the view tree; for example the view with id
        // achievement_content lands in slot 6 and becomes the ExpandableTextView passed first to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private HolderFeedAchievementLayoutV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; each cast must match the view's real type
        // in the layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[6]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[18]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[4]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[10]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[11]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[8]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[17]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[19]
            , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
            , new ViewStubProxy((android.view.ViewStub) bindings[15])
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[13]
            , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[3]
            );
        // Clears the layout tag on the root view so that setRootTag can store this binding on it,
        // letting later bind calls on the same view find this instance.
        this.root.setTag(null);
        // Lets the stub, once inflated, create its own binding with this binding's component,
        // which executeBindings then drives.
        this.stubHotComment.setContainingBinding(this);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29421, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings write them
        // under, so a 64-bit write is never seen half done.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 above), so nothing can change here and no
        // rebind is requested.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        return true;
    }

    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29422, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Flags are cleared before the stub pass, so an invalidateAll arriving during it
                // leaves the binding dirty for the next pass.
                mDirtyFlags = 0;
            }
            // The stub's binding is null until the stub is inflated; only then are its pending
            // bindings run as part of this pass.
            if (stubHotComment.getBinding() != null) {
                executeBindingsOn(stubHotComment.getBinding());
            }
        }
    }
}
