/*
 * Concrete binding for the small bottom action bar. It maps 28 view ids to slots in a bindings
 * array, with the root LinearLayout in slot 0, and passes each slot to the abstract parent's
 * constructor as a typed view. The mDirtyFlags field is guarded by synchronized(this). The
 * constructor sets it through invalidateAll, hasPendingBindings reads it, and executeBindings
 * clears it. No variables or observable fields are bound, so a rebind only resets the flags.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public class MergeMediaPageBottomActionsSmallBindingImpl extends MergeMediaPageBottomActionsSmallBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its index in the bindings array that mapBindings fills. Each index must
   * match the cast used for it in the private constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts with all bits set, so hasPendingBindings is true even before invalidateAll narrows the
   * value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;

  static {
    // Example: head_layout maps to 1, so the private constructor passes bindings[1] as the
    // RelativeLayout headLayout.
    sViewsWithIds.put(R.id.head_layout, 1);
    sViewsWithIds.put(R.id.svga_living, 2);
    sViewsWithIds.put(R.id.head_fl, 3);
    sViewsWithIds.put(R.id.imageView_head, 4);
    sViewsWithIds.put(R.id.cc_live_head_red_cover_iv, 5);
    sViewsWithIds.put(R.id.living_text_tv, 6);
    sViewsWithIds.put(R.id.follow_btn, 7);
    sViewsWithIds.put(R.id.svga_follow_to_expand, 8);
    sViewsWithIds.put(R.id.svga_follow, 9);
    sViewsWithIds.put(R.id.svga_follow_expanded, 10);
    sViewsWithIds.put(R.id.like_layout, 11);
    sViewsWithIds.put(R.id.like_img, 12);
    sViewsWithIds.put(R.id.svga_like_anim, 13);
    sViewsWithIds.put(R.id.svga_like_cancel_anim, 14);
    sViewsWithIds.put(R.id.textView_like_count, 15);
    sViewsWithIds.put(R.id.comment_layout, 16);
    sViewsWithIds.put(R.id.comment_img, 17);
    sViewsWithIds.put(R.id.textView_comment_count, 18);
    sViewsWithIds.put(R.id.share_layout, 19);
    sViewsWithIds.put(R.id.share_img, 20);
    sViewsWithIds.put(R.id.share_hint_icon, 21);
    sViewsWithIds.put(R.id.textView_repost_count, 22);
    sViewsWithIds.put(R.id.fav_layout, 23);
    sViewsWithIds.put(R.id.fav_img, 24);
    sViewsWithIds.put(R.id.svga_fav_anim, 25);
    sViewsWithIds.put(R.id.svga_fav_cancel_anim, 26);
    sViewsWithIds.put(R.id.tv_fav_count, 27);
    sViewsWithIds.put(R.id.video_mute_button, 28);
  }

  public MergeMediaPageBottomActionsSmallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 29 slots: the root plus the 28 ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }
  /**
   * Each bindings[i] is cast to the type of the parent parameter it fills. For example,
   * bindings[5] becomes ccLiveHeadRedCoverIv, matching cc_live_head_red_cover_iv mapped to 5, and
   * bindings[28] becomes the VideoMuteButtonView. Zero local fields are tracked.
   */
  private MergeMediaPageBottomActionsSmallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[17]
        , (android.widget.RelativeLayout) bindings[16]
        , (android.widget.ImageView) bindings[24]
        , (android.widget.RelativeLayout) bindings[23]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.netease.gl.service.base.widget.HeadImageView) bindings[4]
        , (android.widget.ImageView) bindings[12]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[21]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.LinearLayout) bindings[19]
        , (SVGAImageView) bindings[25]
        , (SVGAImageView) bindings[26]
        , (SVGAImageView) bindings[9]
        , (SVGAImageView) bindings[10]
        , (SVGAImageView) bindings[8]
        , (SVGAImageView) bindings[13]
        , (SVGAImageView) bindings[14]
        , (SVGAImageView) bindings[2]
        , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[18]
        , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[15]
        , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[22]
        , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[27]
        , (com.netease.gl.compfeed.videomute.VideoMuteButtonView) bindings[28]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root view's tag so it no longer holds a layout marker.
    this.mboundView0.setTag(null);
    // Stores this binding on the root, so a later bind on the same view can find it.
    setRootTag(root);
    // Runs last, once every final field is set, so the rebind it schedules sees a fully built
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect redirect = MergeMediaPageBottomActionsSmallBindingImpl.changeQuickRedirect;
    // A patch that reports support replaces the whole method, including the flag reset and rebind
    // request.
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 31364, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      // Value 1 marks the single dirty bit; hasPendingBindings then reports true until
      // executeBindings runs.
      this.mDirtyFlags = 1L;
    }
    // Called outside the lock so that scheduling a rebind does not hold this object's monitor.
    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stores nothing and reports every variable id as accepted.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Binding work is just clearing the dirty flags, which makes hasPendingBindings false
      // afterwards.
      this.mDirtyFlags = 0L;
    }
  }
}
