/*
 * Concrete binding for the dialog layout. The constructor finds the views by id once, hands them
 * to the abstract parent and schedules a first bind. With no variables or observable fields, a
 * binding pass only clears the dirty flags, so the class mainly caches view lookups.
 */
package com.netease.gl.im.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.nuptboyzhb.CommonSwipeRefreshLayout;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;

public class LayoutDiscussClusterDialogBindingImpl extends LayoutDiscussClusterDialogBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Dirty bits guarded by synchronized(this): -1 sets every bit before construction finishes,
   * invalidateAll sets 1, and 0 means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  
  static {
    sViewsWithIds.put(R.id.clk_close, 1);
    sViewsWithIds.put(R.id.rl_discuss_cluster_dialog, 2);
    sViewsWithIds.put(R.id.layout_top, 3);
    sViewsWithIds.put(R.id.tv_title_all_reply, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
    sViewsWithIds.put(R.id.refresh_layout, 6);
    sViewsWithIds.put(R.id.list, 7);
    sViewsWithIds.put(R.id.layout_bottom, 8);
    sViewsWithIds.put(R.id.tv_post_reply, 9);
    sViewsWithIds.put(R.id.load_widget, 10);
  }
  
  public LayoutDiscussClusterDialogBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    // Eleven slots: the root at 0 plus the ten ids registered above.
    this(component, view, mapBindings(component, view, 11, sIncludes, sViewsWithIds));
  }
  
  private LayoutDiscussClusterDialogBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {
    // Indexes follow sViewsWithIds; for example, clk_close is 1, so boundViews[1] becomes
    // clkClose, and the root LinearLayout at 0 becomes flRoot.
    super(component, view, 0, (View)boundViews[1], (LinearLayout)boundViews[0], (ImageView)boundViews[5], (FrameLayout)boundViews[8], (FrameLayout)boundViews[3], (RecyclerView)boundViews[7], (ListItemLoadWidget)boundViews[10], (CommonSwipeRefreshLayout)boundViews[6], (RelativeLayout)boundViews[2], (TextView)boundViews[9], (TextView)boundViews[4]);
    // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding on
    // the root view.
    this.flRoot.setTag(null);
    setRootTag(view);
    // Marks the binding dirty and requests a rebind so that a first pass runs.
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to write to views, so a pass only resets the flags.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Returns true from construction until the first executeBindings, and again after each
      // invalidateAll.
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // Robust hot-patch dispatch
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78431, new Class[0], void.class).isSupported)
      return;
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a change never triggers a rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable id as set without storing the value.
    return true;
  }
}
