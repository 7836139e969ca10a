/*
 * Concrete binding for the inactive team member layout. A static table maps each view id to a
 * slot, mapBindings fills a 25-slot array from the inflated root with slot 0 holding the root
 * LinearLayout, and the private constructor casts the slots into the parent's fields. The layout
 * has no variables or expressions, so running bindings only clears the dirty flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivityInactiveTeamMemberBindingImpl extends ActivityInactiveTeamMemberBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * The slot numbers fix the indexes the constructor reads. For example, R.id.cb_all maps to 23,
   * so views[23] becomes cbAll; changing a slot means changing the matching cast.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with all bits set, so a fresh binding counts as pending until executeBindings clears
   * it.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final LinearLayout rootLayout;
  
  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_cancel, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.tv_manager, 5);
    sViewsWithIds.put(R.id.rl_two_month, 6);
    sViewsWithIds.put(R.id.cb_two_month, 7);
    sViewsWithIds.put(R.id.tv_two_month, 8);
    sViewsWithIds.put(R.id.iv_two_month, 9);
    sViewsWithIds.put(R.id.rv_two_month, 10);
    sViewsWithIds.put(R.id.rl_one_month, 11);
    sViewsWithIds.put(R.id.cb_one_month, 12);
    sViewsWithIds.put(R.id.tv_one_month, 13);
    sViewsWithIds.put(R.id.iv_one_month, 14);
    sViewsWithIds.put(R.id.rv_one_month, 15);
    sViewsWithIds.put(R.id.rl_two_week, 16);
    sViewsWithIds.put(R.id.cb_two_week, 17);
    sViewsWithIds.put(R.id.tv_two_week, 18);
    sViewsWithIds.put(R.id.iv_two_week, 19);
    sViewsWithIds.put(R.id.rv_two_week, 20);
    sViewsWithIds.put(R.id.rl_bottom, 21);
    sViewsWithIds.put(R.id.fl_all, 22);
    sViewsWithIds.put(R.id.cb_all, 23);
    sViewsWithIds.put(R.id.tv_remove, 24);
  }
  
  public ActivityInactiveTeamMemberBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
    // 25 is one more than the highest slot, 24, which leaves room for slot 0, the root.
    this(component, root, mapBindings(component, root, 25, sIncludes, sViewsWithIds));
  }
  
  private ActivityInactiveTeamMemberBindingImpl(DataBindingComponent component, View root, Object[] views) {
    super(component, root, 0, (CheckBox)views[23], (CheckBox)views[12], (CheckBox)views[7], (CheckBox)views[17], (FrameLayout)views[22], (ImageView)views[2], (ImageView)views[14], (ImageView)views[9], (ImageView)views[19], (RelativeLayout)views[21], (RelativeLayout)views[11], (RelativeLayout)views[6], (RelativeLayout)views[16], (RecyclerView)views[15], (RecyclerView)views[10], (RecyclerView)views[20], (Toolbar)views[1], (TextView)views[3], (TextView)views[5], (TextView)views[13], (TextView)views[24], (TextView)views[4], (TextView)views[8], (TextView)views[18]);
    this.rootLayout = (LinearLayout)views[0];
    this.rootLayout.setTag(null);
    // Associates the root view with this binding so that later lookups from the view can find it.
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so executing bindings only marks the state clean; the
    // lock pairs with invalidateAll and hasPendingBindings.
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    // True from construction (-1) or after invalidateAll (1) until executeBindings stores 0.
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // A supported patch replaces the whole method and skips both the flag update and the rebind
    // request; false with this as receiver marks an instance call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77550, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (localFieldCount is 0), so no field change ever triggers a
    // rebind.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variableId and stores nothing.
    return true;
  }
}
