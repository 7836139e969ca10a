/*
 * Binds the single score board card, a layout with sixteen mapped slots and no included layouts or
 * observed fields. The constructor maps the tree, passes fixed slots to the base fields, clears
 * the root tag and marks itself dirty. executeBindings has no bound expressions to evaluate and
 * only clears mDirtyFlags, so hasPendingBindings turns false after one pass.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

/**
 * @see com.netease.gl.compfeed.databinding.ItemDualScoreBoardSingleBinding
 */
public class ItemDualScoreBoardSingleBindingImpl extends ItemDualScoreBoardSingleBinding {
  /**
   * Static handle passed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No nested layouts, so mapBindings receives null for includes.
    sIncludes = null;
    // Fifteen views found by id take slots 1 to 15; slot 0 is the root, giving 16 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bg_view, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_ranking_avatar, 3);
    sViewsWithIds.put(R.id.tv_ranking_title, 4);
    sViewsWithIds.put(R.id.ll_game_friends, 5);
    sViewsWithIds.put(R.id.fl_friends_avatars, 6);
    sViewsWithIds.put(R.id.iv_friend_1, 7);
    sViewsWithIds.put(R.id.iv_friend_2, 8);
    sViewsWithIds.put(R.id.iv_friend_3, 9);
    sViewsWithIds.put(R.id.tv_friends_desc, 10);
    sViewsWithIds.put(R.id.tv_description, 11);
    sViewsWithIds.put(R.id.cl_score_info, 12);
    sViewsWithIds.put(R.id.tv_total_score, 13);
    sViewsWithIds.put(R.id.tv_rater_count, 14);
    sViewsWithIds.put(R.id.holderCoverForeground, 15);
  }

  public ItemDualScoreBoardSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 16 is slot 0 plus the fifteen id entries in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private ItemDualScoreBoardSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 since nothing is observed. Slot order differs from field order;
    // for example, clScoreInfo comes from bindings[12] and tvDescription from bindings[11].
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.FrameLayout) bindings[6]
        , (android.widget.ImageView) bindings[15]
        , (android.widget.ImageView) bindings[2]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[7]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[8]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[13]
        );
    // Clears the mapping tag on the root; the other views were located by id.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30024, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
        // Sets the single bit 0x1, replacing the all-ones initial value; any nonzero value counts
        // as pending.
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no local fields, no change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With no expressions to evaluate, executing bindings amounts to clearing the flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
