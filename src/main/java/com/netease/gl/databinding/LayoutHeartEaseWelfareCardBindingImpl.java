/*
 * Concrete binding for the welfare card layout. A static table gives 26 view ids slots 1–26,
 * mapBindings fills a 27-slot array from the root with slot 0 holding the root ConstraintLayout,
 * and the constructor casts each slot into the matching parent field. No variables or observed
 * fields exist, so the dirty flag only records whether a rebind is pending. invalidateAll sets it
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reads it.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.CircleImageView;

public class LayoutHeartEaseWelfareCardBindingImpl extends LayoutHeartEaseWelfareCardBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1 so a pending rebind is reported before the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tv_welfare_title, 1);
    sparseIntArray.put(R.id.iv_decoration, 2);
    sparseIntArray.put(R.id.view_welfare_game_role_area, 3);
    sparseIntArray.put(R.id.view_welfare_gift_area, 4);
    sparseIntArray.put(R.id.iv_welfare_game_icon, 5);
    sparseIntArray.put(R.id.view_welfare_divider_game_info, 6);
    sparseIntArray.put(R.id.view_welfare_role_area, 7);
    sparseIntArray.put(R.id.iv_welfare_role_avatar, 8);
    sparseIntArray.put(R.id.layout_game_role_info, 9);
    sparseIntArray.put(R.id.tv_welfare_role_name, 10);
    sparseIntArray.put(R.id.tv_welfare_role_info, 11);
    sparseIntArray.put(R.id.view_welfare_role_switch, 12);
    sparseIntArray.put(R.id.view_welfare_game_icon_placeholder, 13);
    sparseIntArray.put(R.id.barrier_welfare_game_icon, 14);
    sparseIntArray.put(R.id.tv_welfare_bind_role_hint, 15);
    sparseIntArray.put(R.id.tv_welfare_bind_role_btn, 16);
    sparseIntArray.put(R.id.layout_welfare_gift, 17);
    sparseIntArray.put(R.id.tv_welfare_gift_btn, 18);
    sparseIntArray.put(R.id.v_bg_welfare_gift_tip, 19);
    sparseIntArray.put(R.id.iv_welfare_gift_case, 20);
    sparseIntArray.put(R.id.tv_welfare_gift_tip, 21);
    sparseIntArray.put(R.id.group_welfare_gift_tip, 22);
    sparseIntArray.put(R.id.group_welfare_bind_role, 23);
    sparseIntArray.put(R.id.group_welfare_role_info, 24);
    sparseIntArray.put(R.id.group_welfare_get_gift, 25);
    sparseIntArray.put(R.id.group_welfare_game_info, 26);
  }

  public LayoutHeartEaseWelfareCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 27 is root slot 0 plus the 26 ids listed above; with sIncludes null, no included layouts are
    // mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private LayoutHeartEaseWelfareCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order; for example, slot 23
    // (group_welfare_bind_role) is passed second as groupWelfareBindRole. Zero local fields means
    // nothing is observed.
    super(bindingComponent, root, 0, (Barrier)bindings[14], (Group)bindings[23], (Group)bindings[26], (Group)bindings[25], (Group)bindings[22], (Group)bindings[24], (ImageView)bindings[2], (ImageView)bindings[5], (ImageView)bindings[20], (CircleImageView)bindings[8], (LinearLayout)bindings[9], (LinearLayout)bindings[17], (TextView)bindings[16], (TextView)bindings[15], (TextView)bindings[18], (TextView)bindings[21], (TextView)bindings[11], (TextView)bindings[10], (TextView)bindings[1], (View)bindings[19], (View)bindings[6], (View)bindings[13], (View)bindings[3], (View)bindings[4], (View)bindings[7], (ImageView)bindings[12]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    // Clears the root's layout tag and then tags the root with this binding, so the same views are
    // not bound twice; invalidateAll then schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports isSupported, the flag is left unchanged and no rebind is requested.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72793, new Class[0], void.class);
    if (!patchProxyResult.isSupported) {
      synchronized (this) {
        // Written under the lock shared with executeBindings and hasPendingBindings, before
        // requestRebind schedules the pass.
        this.mDirtyFlags = 1L;
      } 
      requestRebind();
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      // True from construction or invalidateAll until executeBindings runs.
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and stores nothing; this binding has no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only clears the flag; there are no bound expressions, so no view is updated.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
