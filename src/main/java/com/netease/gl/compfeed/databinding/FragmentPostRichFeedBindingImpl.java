/*
 * Concrete binding for the fragment_post_rich_feed layout. A static table records one include in
 * slot 1 and maps each other view id to a slot from 2 to 40. mapBindings walks the inflated tree
 * once to fill a 41-entry array, and the private constructor casts those entries into the parent's
 * fields. The layout binds no variables of its own, so its only state is a long of dirty bits.
 * executeBindings clears those bits and forwards to the title binding. Invalidation, pending
 * checks and the lifecycle owner are forwarded to titleLayout too.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostContentLabelEntryView;
import com.netease.gl.compfeed.feed.post.view.PostCreatorView;
import com.netease.gl.compfeed.feed.post.view.PostFeedCommentSettingView;
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar;
import com.netease.gl.compfeed.feed.post.view.PostFeedPictureView;
import com.netease.gl.compfeed.feed.post.view.PostFeedSettingView;
import com.netease.gl.compfeed.feed.post.view.PostFeedVoteView;
import com.netease.gl.compfeed.feed.post.view.PostHearthstoneView;
import com.netease.gl.compfeed.feed.post.view.PostImportQrCodeView;
import com.netease.gl.compfeed.feed.post.view.PostMerchandiseWidgetView;
import com.netease.gl.compfeed.feed.post.view.PostMountVideoWidgetView;
import com.netease.gl.compfeed.feed.post.view.PostOptionView;
import com.netease.gl.compfeed.feed.post.view.PostProductRecommendView;
import com.netease.gl.compfeed.feed.post.view.PostU5MapView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.service.base.keyboard.GLEmojiEditorText;
import com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;
import com.netease.xcrash.StringDecrept;

/**
 * Each public override except setVariable first offers the call to PatchProxy through
 * changeQuickRedirect and returns early when the proxy result is supported.
 */
public class FragmentPostRichFeedBindingImpl extends FragmentPostRichFeedBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Describes the single include: slot 0, the root, contains an include whose binding lands in
     * slot 1.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;

    /**
     * Maps the ids of views that have no binding expressions to their slots in the mapped array.
     * The constructor reads the same indexes back.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit value 1 marks a change reported by the title binding, and bit value 2 marks a full
     * invalidate. A value of 0 means nothing is pending.
     */
    private long mDirtyFlags;

    /**
     * The root RelativeLayout from slot 0. It has no id, so it gets no public field in the parent.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        // The count 41 covers slots 0 to 40: the root, the include and the 39 id-mapped views.
        IncludedLayouts includedLayouts = new IncludedLayouts(41);
        sIncludes = includedLayouts;
        // In the arguments, the int array {1} puts the included binding at slot 1, and the layout
        // array names post_feed_include_custom_title as the layout to inflate there.
        includedLayouts.setIncludes(0, new String[]{StringDecrept.de("")}, new int[]{1}, new int[]{R.layout.post_feed_include_custom_title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Id slots start at 2 because slots 0 and 1 are already taken by the root and the include.
        sparseIntArray.put(R.id.sv_post_body, 2);
        sViewsWithIds.put(R.id.ll_content, 3);
        sViewsWithIds.put(R.id.image_layout, 4);
        sViewsWithIds.put(R.id.round_angle_layout, 5);
        sViewsWithIds.put(R.id.post_feed_picture_view, 6);
        sViewsWithIds.put(R.id.video_layout, 7);
        sViewsWithIds.put(R.id.video_cover_view, 8);
        sViewsWithIds.put(R.id.tv_cover, 9);
        sViewsWithIds.put(R.id.video_layout_d90, 10);
        sViewsWithIds.put(R.id.video_cover_view_d90, 11);
        sViewsWithIds.put(R.id.control_rb_video_time_d90, 12);
        sViewsWithIds.put(R.id.layout_edit_title, 13);
        sViewsWithIds.put(R.id.feed_content_edit_title, 14);
        sViewsWithIds.put(R.id.tv_title_count, 15);
        sViewsWithIds.put(R.id.feed_content_edit_text, 16);
        sViewsWithIds.put(R.id.link_layout, 17);
        sViewsWithIds.put(R.id.iv_link_img, 18);
        sViewsWithIds.put(R.id.viewgroup_text, 19);
        sViewsWithIds.put(R.id.tv_link_text, 20);
        sViewsWithIds.put(R.id.viewgroup_desc, 21);
        sViewsWithIds.put(R.id.tv_link_desc, 22);
        sViewsWithIds.put(R.id.iv_delete_link_btn, 23);
        sViewsWithIds.put(R.id.post_feed_vote_view, 24);
        sViewsWithIds.put(R.id.post_option_view, 25);
        sViewsWithIds.put(R.id.post_creator_widget, 26);
        sViewsWithIds.put(R.id.post_select_merchandise, 27);
        sViewsWithIds.put(R.id.post_select_promote, 28);
        sViewsWithIds.put(R.id.post_select_u5_map, 29);
        sViewsWithIds.put(R.id.post_import_qrcode, 30);
        sViewsWithIds.put(R.id.post_select_hearthstone, 31);
        sViewsWithIds.put(R.id.post_select_product, 32);
        sViewsWithIds.put(R.id.post_feed_setting, 33);
        sViewsWithIds.put(R.id.comment_handpick, 34);
        sViewsWithIds.put(R.id.post_content_label_entry, 35);
        sViewsWithIds.put(R.id.post_input_bar, 36);
        sViewsWithIds.put(R.id.layout_bottom_post, 37);
        sViewsWithIds.put(R.id.layout_draft, 38);
        sViewsWithIds.put(R.id.tv_post, 39);
        sViewsWithIds.put(R.id.emoji_panel, 40);
    }

    public FragmentPostRichFeedBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The same count of 41 and the two static tables must agree with the indexes the private
        // constructor reads, or the casts pick the wrong views.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 41, sIncludes, sViewsWithIds));
    }

    private FragmentPostRichFeedBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Each index matches sViewsWithIds, for example sv_post_body maps to 2, which is read as
        // views[2] into svPostBody. views[1] is the title binding. The 1 passed first is the local
        // field count.
        super(dataBindingComponent, view, 1, (PostFeedCommentSettingView) views[34], (TextView) views[12], (FeedEmojiMultiPanel) views[40], (GLNoDragDropEmojiEditorText) views[16], (GLEmojiEditorText) views[14], (LinearLayout) views[4], (ImageView) views[23], (ImageView) views[18], (RelativeLayout) views[37], (LinearLayout) views[38], (LinearLayout) views[13], (LinearLayout) views[17], (LinearLayout) views[3], (PostContentLabelEntryView) views[35], (PostCreatorView) views[26], (PostFeedPictureView) views[6], (PostFeedSettingView) views[33], (PostFeedVoteView) views[24], (PostImportQrCodeView) views[30], (PostFeedInputBar) views[36], (PostOptionView) views[25], (PostHearthstoneView) views[31], (PostMerchandiseWidgetView) views[27], (PostProductRecommendView) views[32], (PostMountVideoWidgetView) views[28], (PostU5MapView) views[29], (RoundAngleFrameLayout) views[5], (ScrollView) views[2], (PostFeedIncludeCustomTitleBinding) views[1], (TextView) views[9], (LineSpaceExtraCompatEmojiTextView) views[22], (LineSpaceExtraCompatEmojiTextView) views[20], (TextView) views[39], (TextView) views[15], (ImageView) views[8], (ImageView) views[11], (RoundClipFrameLayout) views[7], (FrameLayout) views[10], (LineSpaceExtraContainer) views[21], (LineSpaceExtraContainer) views[19]);
        // -1L sets every bit dirty. The invalidateAll call below then overwrites this with 2
        // unless a patch intercepts it.
        this.mDirtyFlags = -1L;
        RelativeLayout relativeLayout = (RelativeLayout) views[0];
        this.mboundView0 = relativeLayout;
        // Clears the tag that was on the root during mapping. setRootTag then stores this binding
        // on the root view so it can be looked up from the view later.
        relativeLayout.setTag(null);
        // Makes this binding the container of the title binding, so that the title binding's
        // rebind requests go through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(view);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Only BR._all sets bit 1 and reports a change. Any other field id returns false and triggers
     * no rebind.
     */
    private boolean onChangeTitleLayout(PostFeedIncludeCustomTitleBinding postFeedIncludeCustomTitleBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28941, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // The flags are cleared under the same lock that onChangeTitleLayout,
            // hasPendingBindings and invalidateAll use. With no variables of its own, there is
            // nothing else to apply.
            this.mDirtyFlags = 0L;
        }
        // Runs any pending work in the included title binding, which has its own dirty state.
        ViewDataBinding.executeBindingsOn(this.titleLayout);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28938, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding's own flags are 0, pending work in the title binding still counts
        // as pending.
        return this.titleLayout.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // This assigns 2 rather than OR-ing it in, so a pending value of 1 becomes 2.
            // hasPendingBindings stays true either way.
            this.mDirtyFlags = 2L;
        }
        // The child is invalidated before requestRebind schedules this binding's executeBindings.
        this.titleLayout.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28940, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only local field id 0 is handled, matching the single slot requested in the constructor;
        // any other id returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleLayout((PostFeedIncludeCustomTitleBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28939, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class records the owner first, then the owner is passed on so the title binding
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing, since executeBindings applies no
        // variables here.
        return true;
    }
}
