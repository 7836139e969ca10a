/*
 * Supplies the concrete binding for fragment_feed. The constructor maps the inflated tree into an
 * array of slots, passes those views to FragmentFeedBinding in its parameter order, and keeps the
 * root ConstraintLayout. No variables or observed fields exist, so the binding cycle only tracks
 * whether a rebind is pending. invalidateAll sets mDirtyFlags to 1 and requests a rebind,
 * hasPendingBindings tests the flag, and executeBindings clears it without touching any view.
 * Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.CircleFeedCpsView;
import com.netease.gl.compfeed.feed.post.view.SquareAdButtonView;
import com.netease.gl.compfeed.widget.FeedFragmentTitlebar;
import com.netease.gl.compfeed.widget.HomeViewPager;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public class FragmentFeedBindingImpl extends FragmentFeedBinding  {
  /**
   * Hides FragmentFeedBinding's field of the same name. invalidateAll passes this one to
   * PatchProxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the 20 ids take
    // slots 1 to 20.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
    sViewsWithIds.put(R.id.titlebar, 3);
    sViewsWithIds.put(R.id.v_anchor, 4);
    sViewsWithIds.put(R.id.ic_post, 5);
    sViewsWithIds.put(R.id.ic_search, 6);
    sViewsWithIds.put(R.id.ic_qr_code, 7);
    sViewsWithIds.put(R.id.game_download_layout, 8);
    sViewsWithIds.put(R.id.iv_game_download_status, 9);
    sViewsWithIds.put(R.id.iv_game_download_status_red_dot, 10);
    sViewsWithIds.put(R.id.new_tip_img_layout, 11);
    sViewsWithIds.put(R.id.iv_new_tip, 12);
    sViewsWithIds.put(R.id.iv_new_tip_red_dot, 13);
    sViewsWithIds.put(R.id.new_tip_layout, 14);
    sViewsWithIds.put(R.id.tv_new_tip, 15);
    sViewsWithIds.put(R.id.ll_btns, 16);
    sViewsWithIds.put(R.id.square_ad_button, 17);
    sViewsWithIds.put(R.id.cps_view, 18);
    sViewsWithIds.put(R.id.cps_layout, 19);
    sViewsWithIds.put(R.id.match_cps_view, 20);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * mapBindings walks the root's view tree and places each view whose id appears in sViewsWithIds
   * into that id's slot. The private constructor then consumes the resulting array.
   */
  public FragmentFeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 21 must stay one more than the highest slot in sViewsWithIds, or bindings[20] falls
    // outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the type the base constructor expects for that position. For example, the
   * first argument, cpsView, comes from slot 18, and statusBarView comes from slot 1. The 0
   * declares that no local fields are observed.
   */
  private FragmentFeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CircleFeedCpsView) bindings[18]
        , (FrameLayout) bindings[8]
        , (ImageView) bindings[5]
        , (ImageView) bindings[7]
        , (ImageView) bindings[6]
        , (ImageView) bindings[9]
        , (ImageView) bindings[10]
        , (ImageView) bindings[12]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[16]
        , (FrameLayout) bindings[11]
        , (LinearLayout) bindings[14]
        , (SquareAdButtonView) bindings[17]
        , (StatusBarView) bindings[1]
        , (FeedFragmentTitlebar) bindings[3]
        , (TextView) bindings[15]
        , (View) bindings[4]
        , (HomeViewPager) bindings[2]
        , (FrameLayout) bindings[19]
        , (CircleFeedCpsView) bindings[20]
        );
    // Slot 0 is the root, so rootLayout and root refer to the same view.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view after the tag there has been cleared.
    setRootTag(root);
    // Replaces the all-ones initial value of mDirtyFlags with 1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Here the receiver is this rather than null. When isSupported is true, neither the flag is
    // set nor a rebind requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28752, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The flag is set under the lock before requestRebind, so a rebind that runs on another
        // thread already sees a pending state.
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
          // Any nonzero value counts as pending, including the all-ones value held before
          // invalidateAll runs.
          return mDirtyFlags != 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so any id and value are ignored and the method still
    // returns true.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a change never marks the binding dirty.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the flag. There are no bound expressions, so no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
