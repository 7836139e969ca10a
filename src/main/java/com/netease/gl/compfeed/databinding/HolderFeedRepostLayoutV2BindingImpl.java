/*
 * Binds the repost variant of a feed card's layout. A static table maps 46 view slots: two
 * included sub-layouts plus 41 views found by id, and the constructor casts each slot into the
 * base class fields. No data variables are bound, and the only state is mDirtyFlags: bit 0x1 marks
 * a change in the link-content include, 0x2 a change in the corner include and 0x4 a full
 * invalidation. The constructor ends in invalidateAll, which sets the flags and requests a rebind;
 * executeBindings later clears them and runs both includes and, once inflated, the hot-comment
 * stub. Each overridden method that calls PatchProxy.proxy returns at once when the result reports
 * isSupported, with the proxy's value if it has one, and skips its own body.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class HolderFeedRepostLayoutV2BindingImpl extends HolderFeedRepostLayoutV2Binding {
    /**
     * Handed to every PatchProxy.proxy call in this class; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Sized to 46 to match the slot count given to mapBindings. The view in slot 1 hosts the
        // link-content layout, whose binding lands in slot 3. The view in slot 2 hosts the repost
        // corner layout, whose binding lands in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{3}, new int[]{R.layout.include_search_feed_link_content});
        sIncludes.setIncludes(2, new String[]{StringDecrept.de("")}, new int[]{4}, new int[]{R.layout.merge_feed_card_image_corner_repost});
        // Maps each view id to its slot in the bindings array, covering slots 5 to 45; slots 0 to
        // 2 are not found through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.header_layout, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.feed_card_background_layout, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_user_info, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.cc_live_view, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.content, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.repost_content, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.long_text_layout, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.long_text_img, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.long_text, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.lt_corner_top_left, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.lt_corner_top_right, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.lt_corner_bottom_left, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.lt_corner_bottom_right, 17);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vcomic_layout, 18);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vcomic_img, 19);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vcomic_img_cover, 20);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vcomic_title, 21);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vcomic_corner, 22);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.achievement_img, 23);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.gridLayout_image, 24);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.player_layout, 25);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.media_title, 26);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.media_content, 27);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.gl_player_receiver, 28);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_video_time, 29);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_media_state, 30);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.corner_top_left, 31);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.corner_top_right, 32);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.corner_bottom_left, 33);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.corner_bottom_right, 34);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.vote_view, 35);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.repost_advertising_view, 36);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.view_equip_card, 37);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.advertising_view, 38);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_square, 39);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_square, 40);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.stub_hot_comment, 41);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.barrier_hot_comment, 42);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_tip_view, 43);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.bottom_action_view, 44);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.quick_comment_view, 45);
    }

    /**
     * Starts at -1 with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to 0x4. Every later write holds this object's monitor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills an Object[46], putting each view or included binding at the
     * slot named by sIncludes and sViewsWithIds. It then hands the array to the private
     * constructor.
     */
    public HolderFeedRepostLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 as the local field count, one for each included binding that onFieldChange handles.
     * Each slot is then cast to the base constructor's parameter type in that constructor's order.
     * Slot 41 is a ViewStub, wrapped in a ViewStubProxy so it can be inflated later.
     */
    private HolderFeedRepostLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[23]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[38]
                , (androidx.constraintlayout.widget.Barrier) bindings[42]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView) bindings[44]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView) bindings[8]
                , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[9]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[33]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[34]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[31]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[32]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemFeedCardBackgroundView) bindings[6]
                , (com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver) bindings[28]
                , (com.netease.gl.compfeed.feed.list.view.NineGridViewLegacy) bindings[24]
                , (android.widget.FrameLayout) bindings[5]
                , (com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerRepostBinding) bindings[4]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.RelativeLayout) bindings[2]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[43]
                , (com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding) bindings[3]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.RelativeLayout) bindings[11]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[16]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[17]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[14]
                , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[15]
                , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[27]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[26]
                , (android.widget.RelativeLayout) bindings[25]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemQuickCommentView) bindings[45]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch) bindings[36]
                , (com.netease.gl.compfeed.widget.ExpandableTextView) bindings[10]
                , (android.widget.LinearLayout) bindings[1]
                , (com.netease.gl.compfeed.feed.list.view.FeedListHolderLayout) bindings[0]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[41])
                , (android.widget.TextView) bindings[30]
                , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[39]
                , (android.widget.TextView) bindings[29]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemUserInfoView) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (android.widget.ImageView) bindings[19]
                , (android.view.View) bindings[20]
                , (android.widget.RelativeLayout) bindings[18]
                , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView) bindings[21]
                , (com.netease.gl.compfeed.cbg.EquipCardView) bindings[37]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew) bindings[35]
        );
        // Links the included bindings to this one, so a rebind they request is routed through this
        // binding.
        setContainedBinding(this.includeCorner);
        // Clears the tags that mapBindings relied on to find these three views.
        this.layoutImages.setTag(null);
        setContainedBinding(this.llLinkContentContainer);
        this.repostContentLayout.setTag(null);
        this.root.setTag(null);
        // Makes this binding the parent of whatever binding the hot-comment stub produces when
        // inflated.
        this.stubHotComment.setContainingBinding(this);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first bind, so a new instance always has pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29498, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigns rather than ORs, so any 0x1 or 0x2 bit set earlier is dropped; any non-zero
        // value is enough for hasPendingBindings.
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so a full rebind reaches them; requestRebind
        // then schedules executeBindings.
        llLinkContentContainer.invalidateAll();
        includeCorner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // When isSupported is true, the proxy's Boolean replaces the whole check below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29499, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (this) {
            // Own flags are checked first, then each include. For example, with mDirtyFlags at 0
            // and work pending only in the corner include, the result is still true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (llLinkContentContainer.hasPendingBindings()) {
            return true;
        }
        if (includeCorner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 29500, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        llLinkContentContainer.setLifecycleOwner(lifecycleOwner);
        includeCorner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The two ints are boxed into Integer for the proxy's argument array, while the Class
        // array keeps their primitive types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 29501, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Id 0 is the link-content binding and 1 the corner binding, matching the local field
        // count of 2; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeLlLinkContentContainer((com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding) object, fieldId);
            case 1:
                return onChangeIncludeCorner((com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerRepostBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLlLinkContentContainer(com.netease.gl.compfeed.databinding.IncludeSearchFeedLinkContentBinding llLinkContentContainer, int fieldId) {
        // Only a change reported for the whole included binding (BR._all) marks this binding
        // dirty; any other field id returns false and leaves the flags unchanged.
        if (fieldId == com.netease.gl.compfeed.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIncludeCorner(com.netease.gl.compfeed.databinding.MergeFeedCardImageCornerRepostBinding includeCorner, int fieldId) {
        if (fieldId == com.netease.gl.compfeed.BR._all) {
            synchronized (this) {
                // Bit 0x2 records a corner-include change, kept apart from 0x1 for the link
                // content.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29502, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Flags are cleared before the children run, so a change reported while they execute sets
        // a fresh bit and is not lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // No data is passed down; each include just runs its own pending bindings.
        androidx.databinding.ViewDataBinding.executeBindingsOn(llLinkContentContainer);
        androidx.databinding.ViewDataBinding.executeBindingsOn(includeCorner);
        // getBinding stays null until the stub is inflated, so the hot-comment binding is only
        // executed after that.
        if (this.stubHotComment.getBinding() != null) {
            androidx.databinding.ViewDataBinding.executeBindingsOn(stubHotComment.getBinding());
        }
    }
}
