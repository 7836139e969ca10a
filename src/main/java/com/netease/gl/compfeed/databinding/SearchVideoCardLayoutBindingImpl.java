/*
 * Concrete binding for search_video_card_layout. A static id table lets
 * ViewDataBinding.mapBindings collect 27 views from the inflated tree, and the private constructor
 * casts each array slot into the matching field of the abstract parent. No variables or observed
 * fields are handled, so executeBindings only clears state. The only mutable state is mDirtyFlags,
 * guarded by synchronizing on this: invalidateAll sets it and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reads it.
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.core.sample.DefaultVideoReceiver;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public class SearchVideoCardLayoutBindingImpl extends SearchVideoCardLayoutBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left out
   * because it holds the root RelativeLayout, so the ids take slots 1 through 26.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    ViewDataBinding.IncludedLayouts includedLayouts = null;
    sIncludes = includedLayouts;
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // Each slot number must match the index the private constructor reads. For example,
    // R.id.player_head goes to slot 4 and becomes the DefaultVideoReceiver cast from bindItems[4].
    sparseIntArray.put(R.id.status_bar_view_head, 1);
    sViewsWithIds.put(R.id.layout_head_video, 2);
    sViewsWithIds.put(R.id.iv_head, 3);
    sViewsWithIds.put(R.id.player_head, 4);
    sViewsWithIds.put(R.id.iv_head_video_play, 5);
    sViewsWithIds.put(R.id.iv_head_video_loading, 6);
    sViewsWithIds.put(R.id.iv_mask_top, 7);
    sViewsWithIds.put(R.id.iv_mask_shade, 8);
    sViewsWithIds.put(R.id.iv_mask_bottom, 9);
    sViewsWithIds.put(R.id.ll_game_immersion, 10);
    sViewsWithIds.put(R.id.rl_game_info_immersion, 11);
    sViewsWithIds.put(R.id.iv_game_icon_immersion, 12);
    sViewsWithIds.put(R.id.tv_game_name_immersion, 13);
    sViewsWithIds.put(R.id.tv_enter_square_immersion, 14);
    sViewsWithIds.put(R.id.ll_game_config_immersion, 15);
    sViewsWithIds.put(R.id.game_search_action_immersion, 16);
    sViewsWithIds.put(R.id.fl_config0_immersion, 17);
    sViewsWithIds.put(R.id.iv_search_game_config0_immersion, 18);
    sViewsWithIds.put(R.id.tv_search_game_config0_immersion, 19);
    sViewsWithIds.put(R.id.fl_config1_immersion, 20);
    sViewsWithIds.put(R.id.iv_search_game_config1_immersion, 21);
    sViewsWithIds.put(R.id.tv_search_game_config1_immersion, 22);
    sViewsWithIds.put(R.id.fl_config2_immersion, 23);
    sViewsWithIds.put(R.id.iv_search_game_config2_immersion, 24);
    sViewsWithIds.put(R.id.tv_search_game_config2_immersion, 25);
    sViewsWithIds.put(R.id.iv_game_video_sound, 26);
  }

  /**
   * Non-zero means a rebind is pending, and 0 means the bindings are current. Every read and write
   * happens inside synchronized (this).
   */
  private long mDirtyFlags;

  @NonNull
  private final RelativeLayout mboundView0;

  public SearchVideoCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 27 is the array size: the root at slot 0 plus the 26 ids in the table. A slot added to the
    // table without raising this count would fall outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private SearchVideoCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindItems) {
    // Slots are reordered to fit the parent's alphabetical parameter list. For example,
    // flConfig0Immersion comes from slot 17 and statusBarViewHead from slot 1. The 0 means no
    // observable fields are tracked.
    super(bindingComponent, root, 0, (FrameLayout) bindItems[17], (FrameLayout) bindItems[20], (FrameLayout) bindItems[23], (ItemGameActionView) bindItems[16], (ImageView) bindItems[12], (ImageView) bindItems[26], (ImageView) bindItems[3], (ImageView) bindItems[6], (ImageView) bindItems[5], (ImageView) bindItems[9], (ImageView) bindItems[8], (ImageView) bindItems[7], (ImageView) bindItems[18], (ImageView) bindItems[21], (ImageView) bindItems[24], (RelativeLayout) bindItems[2], (LinearLayout) bindItems[15], (LinearLayout) bindItems[10], (DefaultVideoReceiver) bindItems[4], (RelativeLayout) bindItems[11], (StatusBarView) bindItems[1], (TextView) bindItems[14], (TextView) bindItems[13], (TextView) bindItems[19], (TextView) bindItems[22], (TextView) bindItems[25]);
    // -1 marks everything dirty. invalidateAll then narrows it to 1, and if a patch skips that
    // method, -1 is still non-zero and still reports pending bindings.
    this.mDirtyFlags = -1L;
    RelativeLayout relativeLayout = (RelativeLayout) bindItems[0];
    this.mboundView0 = relativeLayout;
    // Clears the tag mapBindings used to recognize the root. setRootTag then stores this binding
    // on the root view, so it can be found from the view later.
    relativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, a pass just marks everything clean, under the same lock the other
    // methods use.
    synchronized (this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any non-zero value, including the initial -1, counts as pending.
      if (this.mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    // A patch that handles this call replaces it entirely, leaving both the flags and the rebind
    // request untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31488, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    // Called after the lock is released. requestRebind schedules executeBindings rather than
    // running it in place.
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever marks the binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id and stores nothing.
    return true;
  }
}
