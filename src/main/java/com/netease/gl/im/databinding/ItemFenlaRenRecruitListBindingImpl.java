/*
 * Builds the concrete binding for item_team_up_recruit_list. On construction it walks the inflated
 * view tree once, collects the root and the ten views with ids into an eleven-slot array, passes
 * them to the parent constructor, and tags the root with this binding. The layout binds no
 * variables or observables, so the dirty flag only records whether a rebind is pending.
 * invalidateAll sets the flag and schedules a rebind, and executeBindings clears it; the flag
 * starts with all bits set.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public class ItemFenlaRenRecruitListBindingImpl extends ItemFenlaRenRecruitListBinding {
public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to the slot mapBindings fills. Slot 0 holds the root, so the ids use slots 1
   * to 10 and the array size passed below is 11.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleBucket, 1);
    sViewsWithIds.put(R.id.myTeamMark, 2);
    sViewsWithIds.put(R.id.tvTitle, 3);
    sViewsWithIds.put(R.id.layoutNum, 4);
    sViewsWithIds.put(R.id.tvMemberCount, 5);
    sViewsWithIds.put(R.id.tvMemberLimit, 6);
    sViewsWithIds.put(R.id.ryMember, 7);
    sViewsWithIds.put(R.id.btnJoin, 8);
    sViewsWithIds.put(R.id.hsv1, 9);
    sViewsWithIds.put(R.id.layoutTag, 10);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemFenlaRenRecruitListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Worked example: R.id.btnJoin maps to 8, so the view with that id lands in bindings[8] and is
    // then cast and passed as btnJoin.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ItemFenlaRenRecruitListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields because nothing in the layout is observed. The arguments follow the
    // parent constructor's order, not slot order.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[8]
      , (android.widget.HorizontalScrollView) bindings[9]
      , (com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout) bindings[4]
      , (android.widget.LinearLayout) bindings[10]
      , (com.netease.gl.service.base.ui.widget.shape.ShapeTextView) bindings[2]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (com.netease.gl.service.base.widget.FakeBoldEllipsisTextView) bindings[3]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's plain tag, and setRootTag then stores this binding on root so it can be
    // found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flag with 1 and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult res = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78303, new Class[]{}, void.class);
    if (res.isSupported) {
      return;
    }
    // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also read or write
    // under the same monitor.
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
    // Accepts any variable id, ignores the value, and always reports success.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered, so no field change can trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // No expressions need evaluating, so executing only clears the flag, and hasPendingBindings
    // then returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
