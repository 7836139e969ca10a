/*
 * Builds the concrete binding for merge_media_page_bottom_actions. ViewDataBinding.mapBindings
 * collects the views whose ids appear in sViewsWithIds into an array, and the private constructor
 * casts each slot to the type the parent constructor expects. The binding has no variables and
 * tracks no observable fields, so mDirtyFlags only records whether a rebind is pending.
 * invalidateAll sets it to 1 and requests a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.widget.HeadImageView;

public class MergeMediaPageBottomActionsBindingImpl extends MergeMediaPageBottomActionsBinding {
    /**
     * Passed to PatchProxy.proxy in invalidateAll, where a supported result skips the rest of that
     * method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because mapBindings is given no included layouts for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * LinearLayout, so ids start at 1; 28 ids plus the root give the 29 passed below. Adding a
     * view needs a new slot, a larger count and a new cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Read and written under synchronized (this) everywhere except the constructor; only zero
     * versus non-zero matters, since no method tests single bits.
     */
    private long mDirtyFlags;

    /**
     * The root LinearLayout taken from slot 0 of boundViews; the parent class does not expose it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.head_layout, 1);
        sparseIntArray.put(R.id.svga_living, 2);
        sparseIntArray.put(R.id.head_fl, 3);
        sparseIntArray.put(R.id.imageView_head, 4);
        sparseIntArray.put(R.id.cc_live_head_red_cover_iv, 5);
        sparseIntArray.put(R.id.living_text_tv, 6);
        sparseIntArray.put(R.id.follow_btn, 7);
        sparseIntArray.put(R.id.svga_follow_to_expand, 8);
        sparseIntArray.put(R.id.svga_follow, 9);
        sparseIntArray.put(R.id.svga_follow_expanded, 10);
        sparseIntArray.put(R.id.like_layout, 11);
        sparseIntArray.put(R.id.like_img, 12);
        sparseIntArray.put(R.id.svga_like_anim, 13);
        sparseIntArray.put(R.id.svga_like_cancel_anim, 14);
        sparseIntArray.put(R.id.textView_like_count, 15);
        sparseIntArray.put(R.id.comment_layout, 16);
        sparseIntArray.put(R.id.comment_img, 17);
        sparseIntArray.put(R.id.textView_comment_count, 18);
        sparseIntArray.put(R.id.share_layout, 19);
        sparseIntArray.put(R.id.share_img, 20);
        sparseIntArray.put(R.id.share_hint_icon, 21);
        sparseIntArray.put(R.id.textView_repost_count, 22);
        sparseIntArray.put(R.id.fav_layout, 23);
        sparseIntArray.put(R.id.fav_img, 24);
        sparseIntArray.put(R.id.svga_fav_anim, 25);
        sparseIntArray.put(R.id.svga_fav_cancel_anim, 26);
        sparseIntArray.put(R.id.tv_fav_count, 27);
        sparseIntArray.put(R.id.video_mute_button, 28);
    }

    public MergeMediaPageBottomActionsBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 29, sIncludes, sViewsWithIds));
    }

    private MergeMediaPageBottomActionsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // Each cast index must match sViewsWithIds. For example, cc_live_head_red_cover_iv is put
        // at slot 5, so ccLiveHeadRedCoverIv, the first view argument, comes from boundViews[5] as
        // an ImageView. A mismatch binds the wrong view or, if the types differ, throws
        // ClassCastException during construction.
        super(dataBindingComponent, view, 0, (ImageView) boundViews[5], (ImageView) boundViews[17], (LinearLayout) boundViews[16], (ImageView) boundViews[24], (LinearLayout) boundViews[23], (ImageView) boundViews[7], (FrameLayout) boundViews[3], (RelativeLayout) boundViews[1], (HeadImageView) boundViews[4], (ImageView) boundViews[12], (LinearLayout) boundViews[11], (TextView) boundViews[6], (ImageView) boundViews[21], (ImageView) boundViews[20], (LinearLayout) boundViews[19], (SVGAImageView) boundViews[25], (SVGAImageView) boundViews[26], (SVGAImageView) boundViews[9], (SVGAImageView) boundViews[10], (SVGAImageView) boundViews[8], (SVGAImageView) boundViews[13], (SVGAImageView) boundViews[14], (SVGAImageView) boundViews[2], (CenterDrawableTextView) boundViews[18], (CenterDrawableTextView) boundViews[15], (CenterDrawableTextView) boundViews[22], (CenterDrawableTextView) boundViews[27], (com.netease.gl.compfeed.videomute.VideoMuteButtonView) boundViews[28]);
        // Starts with every bit dirty. invalidateAll below normally overwrites this with 1, but if
        // PatchProxy takes over invalidateAll the value stays -1, which hasPendingBindings still
        // reports as pending.
        this.mDirtyFlags = -1L;
        LinearLayout linearLayout = (LinearLayout) boundViews[0];
        this.rootLayout = linearLayout;
        // Clears the root's plain tag once mapBindings is done with it; setRootTag then stores
        // this binding on view so it can be looked up from the view later.
        linearLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and calls requestRebind, so the first executeBindings pass is
        // scheduled from the constructor.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound from data here, so running the bindings only clears the pending
            // state.
            this.mDirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported PatchProxy result returns before the flag is set, so in that case neither
        // the dirty state nor requestRebind is touched.
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any change, because no observable fields are registered
        // (localFieldCount is 0).
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId and keeps nothing; there is no variable field to set.
        return true;
    }
}
