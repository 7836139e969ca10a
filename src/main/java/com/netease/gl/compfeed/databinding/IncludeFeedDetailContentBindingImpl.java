/*
 * Binds the feed detail content layout, which has no data variables. The constructor pulls 27
 * views out of the inflated tree by slot and hands them to the superclass as typed fields. Nine of
 * those slots are ViewStubs, which it wraps in ViewStubProxy objects linked back to this binding.
 * The only state is mDirtyFlags: invalidateAll sets it and schedules a rebind, hasPendingBindings
 * reads it, and executeBindings clears it and then re-binds each stub that has already been
 * inflated. invalidateAll and executeBindings first offer the call to PatchProxy and skip their
 * own body when it reports the call supported.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeFeedDetailContentBindingImpl extends IncludeFeedDetailContentBinding {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; the shown code never
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 belongs to the root, so ids
        // start at 1, and the highest slot, 26, fits the array size of 27 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.feed_layout, 2);
        sViewsWithIds.put(R.id.repost_textView_content, 3);
        sViewsWithIds.put(R.id.vs_content_vcomic, 4);
        sViewsWithIds.put(R.id.vs_content_long_text, 5);
        sViewsWithIds.put(R.id.vs_content_game_achieve, 6);
        sViewsWithIds.put(R.id.vs_content_img, 7);
        sViewsWithIds.put(R.id.layoutContent, 8);
        sViewsWithIds.put(R.id.vs_content_video, 9);
        sViewsWithIds.put(R.id.vs_text_to_image_publish, 10);
        sViewsWithIds.put(R.id.textView_content, 11);
        sViewsWithIds.put(R.id.vs_content_link, 12);
        sViewsWithIds.put(R.id.vs_vote_layout, 13);
        sViewsWithIds.put(R.id.vs_cbg_equip_layout, 14);
        sViewsWithIds.put(R.id.repost_advertising_view, 15);
        sViewsWithIds.put(R.id.ai_widget, 16);
        sViewsWithIds.put(R.id.advertising_view, 17);
        sViewsWithIds.put(R.id.tip_view, 18);
        sViewsWithIds.put(R.id.v_u5_map_info, 19);
        sViewsWithIds.put(R.id.v_hearthstone_info, 20);
        sViewsWithIds.put(R.id.iv_qr_code_info, 21);
        sViewsWithIds.put(R.id.v_circle_info, 22);
        sViewsWithIds.put(R.id.scoreRankView, 23);
        sViewsWithIds.put(R.id.title_source, 24);
        sViewsWithIds.put(R.id.v_divider, 25);
        sViewsWithIds.put(R.id.tv_feed_statement, 26);
    }

    public IncludeFeedDetailContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the root slot plus 26 id slots; adding an id to sViewsWithIds means raising this
        // count too.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private IncludeFeedDetailContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields. Each cast takes the slot set in the static block
        // (for example, bindings[17] is advertising_view), so changing an index there means
        // changing it here. The argument order must match the superclass constructor's parameters.
        super(bindingComponent, root, 0
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView) bindings[17]
                , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoAiWidgetView) bindings[16]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (com.netease.gl.compfeed.feed.detail.view.FeedQrCodeInfoView) bindings[21]
                , (android.widget.LinearLayout) bindings[8]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingView) bindings[15]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[3]
                , (com.netease.gl.compfeed.feed.detail.view.FeedDetailScoreRankBanner) bindings[23]
                , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[11]
                , (com.netease.gl.compfeed.feed.list.adapter.item.ItemTipView) bindings[18]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (com.netease.gl.compfeed.feed.detail.view.FeedDetailSquareInfoView) bindings[22]
                , (android.view.View) bindings[25]
                , (com.netease.gl.compfeed.feed.detail.view.FeedHearthstoneInfoView) bindings[20]
                , (com.netease.gl.compfeed.feed.detail.view.FeedU5MapInfoView) bindings[19]
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[14])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[12])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[5])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[4])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[9])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
                , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[13])
        );
        // Clears the root view's tag before setRootTag below stores this binding on the root.
        this.feedDetailContent.setTag(null);
        // Each proxy learns its parent binding, so a stub inflated later gets its own binding
        // under this one; executeBindings depends on getBinding() being filled that way.
        this.vsCbgEquipLayout.setContainingBinding(this);
        this.vsContentGameAchieve.setContainingBinding(this);
        this.vsContentImg.setContainingBinding(this);
        this.vsContentLink.setContainingBinding(this);
        this.vsContentLongText.setContainingBinding(this);
        this.vsContentVcomic.setContainingBinding(this);
        this.vsContentVideo.setContainingBinding(this);
        this.vsTextToImagePublish.setContainingBinding(this);
        this.vsVoteLayout.setContainingBinding(this);
        // Marks everything dirty so the first bind is scheduled as soon as the binding exists.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch reports the call supported, the patched code handles it and neither the
        // flag nor the rebind request is touched here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mDirtyFlags is read and written only under this object's lock: here, in
        // hasPendingBindings and in executeBindings.
        synchronized (this) {
            // Bit 0 is the only flag and means "rebind everything"; with no variables there are no
            // other bits to set.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the all-ones value the field starts
            // with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id and value is accepted and nothing is
        // stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The flag is cleared before the nested bindings run, so an invalidateAll arriving
            // during them marks this binding dirty again instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding() stays null until its stub is inflated, so only stubs already shown get
        // re-bound; the rest are skipped.
        if (vsCbgEquipLayout.getBinding() != null) {
            executeBindingsOn(vsCbgEquipLayout.getBinding());
        }
        if (vsContentGameAchieve.getBinding() != null) {
            executeBindingsOn(vsContentGameAchieve.getBinding());
        }
        if (vsContentImg.getBinding() != null) {
            executeBindingsOn(vsContentImg.getBinding());
        }
        if (vsContentLink.getBinding() != null) {
            executeBindingsOn(vsContentLink.getBinding());
        }
        if (vsContentLongText.getBinding() != null) {
            executeBindingsOn(vsContentLongText.getBinding());
        }
        if (vsContentVcomic.getBinding() != null) {
            executeBindingsOn(vsContentVcomic.getBinding());
        }
        if (vsContentVideo.getBinding() != null) {
            executeBindingsOn(vsContentVideo.getBinding());
        }
        if (vsTextToImagePublish.getBinding() != null) {
            executeBindingsOn(vsTextToImagePublish.getBinding());
        }
        if (vsVoteLayout.getBinding() != null) {
            executeBindingsOn(vsVoteLayout.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
