package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.cps.widget.GameClassifyRefreshLayout;

/**
 * Concrete binding for activity_platform_game. mapBindings collects the tree into a 13-slot array,
 * and each slot is cast into the parent's fields. With no variables or expressions, the dirty flag
 * only tracks whether a rebind is pending.
 */
@SuppressWarnings("ALL")
public class ActivityPlatformGameBindingImpl extends ActivityPlatformGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root, and the twelve ids fill slots 1 to 12, which is why mapBindings is asked
   * for 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.game_classify_search_layout, 3);
    sViewsWithIds.put(R.id.game_search_bg, 4);
    sViewsWithIds.put(R.id.hsv_platforms, 5);
    sViewsWithIds.put(R.id.ll_platforms, 6);
    sViewsWithIds.put(R.id.v_divider, 7);
    sViewsWithIds.put(R.id.content_layout, 8);
    sViewsWithIds.put(R.id.platform_game_category_rv, 9);
    sViewsWithIds.put(R.id.platform_game_refresh, 10);
    sViewsWithIds.put(R.id.platform_game_rv, 11);
    sViewsWithIds.put(R.id.loading_widget, 12);
  }

  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts at -1 so the binding reads as pending at once. invalidateAll sets it to 1 and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityPlatformGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private ActivityPlatformGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the constructor's order, not the slot numbers. For example,
    // R.id.loading_widget maps to 12, so bindings[12] becomes loadingWidget, while contentLayout
    // comes from bindings[8]. A changed view type in the layout makes the matching cast throw.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8], (ConstraintLayout) bindings[3], (View) bindings[4], (HorizontalScrollView) bindings[5], (LinearLayout) bindings[6], (ListItemLoadWidget) bindings[12], (RecyclerView) bindings[9], (GameClassifyRefreshLayout) bindings[10], (RecyclerView) bindings[11], (StatusBarView) bindings[1], (Toolbar) bindings[2], (View) bindings[7]);
    // The root is cast to FrameLayout, so it must stay that type in the layout. Its tag is cleared
    // only after mapBindings has read it.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // This runs last, so the rebind request sees a fully built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
      if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108996, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
        mDirtyFlags = 1L;
      }
      // This is skipped entirely when the proxy claims invalidateAll.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the count is 0), so this never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // With nothing to bind, executing only clears the flag.
      mDirtyFlags = 0;
    }
  }
}
