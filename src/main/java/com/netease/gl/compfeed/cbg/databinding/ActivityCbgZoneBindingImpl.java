/*
 * Wires the activity_cbg_zone layout into the binding fields and tracks whether a rebind is
 * pending. The constructor has mapBindings collect the root and thirteen views into a 14-slot
 * array indexed by sViewsWithIds, then hands each slot to the parent constructor. invalidateAll
 * sets mDirtyFlags to 1 and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it, all while holding the lock on this. No variables or observable fields are bound, so
 * a rebind only clears the flag.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.cbg.R;

public class ActivityCbgZoneBindingImpl extends ActivityCbgZoneBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * View id to slot in the bindings array; slot 0 is the root, so ids use 1 to 13, e.g.
   * R.id.header_layout maps to 5 and arrives as headerLayout through bindings[5].
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * -1 sets every bit, so a binding counts as pending until the constructor's invalidateAll
   * replaces it with 1.
   */
  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.refresh_layout, 4);
    sViewsWithIds.put(R.id.header_layout, 5);
    sViewsWithIds.put(R.id.rl_layout_for_transform, 6);
    sViewsWithIds.put(R.id.scroll_layout, 7);
    sViewsWithIds.put(R.id.refresh_head, 8);
    sViewsWithIds.put(R.id.view_pager_feed, 9);
    sViewsWithIds.put(R.id.tab_ly, 10);
    sViewsWithIds.put(R.id.tab_layout, 11);
    sViewsWithIds.put(R.id.load_widget, 12);
    sViewsWithIds.put(R.id.post_entrance, 13);
  }

  public ActivityCbgZoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
    // 14 is the array size: the root in slot 0 plus the 13 mapped views.
    this(bindingComponent, _root, mapBindings(bindingComponent, _root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityCbgZoneBindingImpl(DataBindingComponent bindingComponent, View _root,
      Object[] bindings) {
    // 0 observable local fields, which is why onFieldChange has nothing to react to.
    super(bindingComponent, _root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[12]
        , (com.netease.gl.compfeed.feed.post.view.PostEntranceView) bindings[13]
        , (com.netease.gl.service.base.widget.refresh.RefreshHeadView) bindings[8]
        , (com.netease.gl.service.base.widget.nested.GlNestedParentLayout) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.FrameLayout) bindings[7]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (com.netease.gl.glbase.ui.widget.CustomTabLayout) bindings[11]
        , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (com.netease.gl.service.base.widget.BaseViewPager) bindings[9]
        );
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag the root carried for mapping now that the views are collected.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(_root);
    // Marks the binding dirty and schedules the first executeBindings pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14612, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // Holding the lock on this keeps this write ordered with the clear in executeBindings and the
    // read in hasPendingBindings.
    synchronized(this) {
        mDirtyFlags = 1;
    }
    requestRebind();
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
    // No observables are registered, so no field change asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag, since the layout has no binding expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
