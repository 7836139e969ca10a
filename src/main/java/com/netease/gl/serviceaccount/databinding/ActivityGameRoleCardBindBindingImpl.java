/*
 * Concrete binding for activity_game_role_card_bind that maps the root plus fourteen id-tagged
 * views into one array and passes thirteen typed views, along with vOuter as a plain View, to the
 * parent constructor. The static id table fixes which array slot each view lands in, and the
 * private constructor reads slots by those same numbers. State is a single dirty flag guarded by
 * the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set. No variables or observable fields are declared, so
 * binding does no view updates.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ActivityGameRoleCardBindBindingImpl extends ActivityGameRoleCardBindBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each id maps to an array index for mapBindings; index 0 is kept for the root, so these run
    // from 1 to 14 and must match the indexes read in the private constructor, for example
    // tv_title at 12 goes to the tvTitle parameter.
    sViewsWithIds.put(R.id.v_outer, 1);
    sViewsWithIds.put(R.id.cs_view, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.fl_content, 4);
    sViewsWithIds.put(R.id.rv_role_list, 5);
    sViewsWithIds.put(R.id.ll_empty, 6);
    sViewsWithIds.put(R.id.tv_empty_tips, 7);
    sViewsWithIds.put(R.id.ll_bottom, 8);
    sViewsWithIds.put(R.id.tv_bind_more, 9);
    sViewsWithIds.put(R.id.tv_confirm, 10);
    sViewsWithIds.put(R.id.top_layout, 11);
    sViewsWithIds.put(R.id.tv_title, 12);
    sViewsWithIds.put(R.id.iv_close, 13);
    sViewsWithIds.put(R.id.tv_sub_title, 14);
  }
  /**
   * The root ConstraintLayout, held privately because it has no id entry and no public field.
   */
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Nonzero from the start, so pending bindings are reported right after construction.
   */
  private long mDirtyFlags = -1L;
  public ActivityGameRoleCardBindBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 15 is the root slot plus the fourteen entries of sViewsWithIds; a smaller count
    // would leave the higher indexes out of the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityGameRoleCardBindBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent constructor's parameter order, not the index order: csView comes
    // from slot 2, flContent from 4, ivClose from 13, and so on through vOuter from slot 1.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[3]
        , (android.widget.RelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.view.View) bindings[1]
        );
    // Slot 0 is the root view; its tag is cleared after mapping and the binding is then recorded
    // on the root.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A handling patch replaces the whole body, leaving the dirty flag as it was and no rebind
    // requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96660, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every variableId is reported as set, though nothing is stored, since the layout has no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only clears the dirty flag; with no expressions there is no view to update.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
