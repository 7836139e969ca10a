/*
 * Concrete binding for item_task_continue_sign_in_reward that is built from an array of root views
 * rather than a single root. mapBindings fills six slots: four from the static id table, and slots
 * 0 and 1 from the views' binding tags. The constructor casts them into the parent's parameter
 * order, clears the two tags and registers the binding on every root. With no variables or
 * observed fields, the overrides only manage one dirty flag under the instance lock.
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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class ItemTaskContinueSignInRewardBindingImpl extends ItemTaskContinueSignInRewardBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids start at slot 2, because slots 0 and 1 are filled from tagged views rather than from
    // this table.
    sViewsWithIds.put(R.id.tv_day, 2);
    sViewsWithIds.put(R.id.tv_prize, 3);
    sViewsWithIds.put(R.id.tv_prize_unit, 4);
    sViewsWithIds.put(R.id.iv_superscript, 5);
  }

  public ItemTaskContinueSignInRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // There are six slots (0 to 5), gathered across all the given roots.
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }
  private ItemTaskContinueSignInRewardBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only roots[0] becomes the parent's root view. Slot 0 is passed as clReward, slot 1 as
    // ivAcquired and slot 5 as ivSuperscript, out of numeric order.
    super(bindingComponent, roots[0], 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    // These two views were found by their tags, so the tags are cleared once mapping is done.
    this.clReward.setTag(null);
    this.ivAcquired.setTag(null);
    // The array overload of setRootTag records the binding on each root, not only on roots[0].
    setRootTag(roots);
    // The binding is marked dirty so the first pending-bindings check returns true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30931, new Class[0], Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // Setting the flag to 1 is enough: hasPendingBindings only tests for nonzero.
      mDirtyFlags = 1L;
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
    // Every id is accepted and no variable is kept.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields means no change ever schedules a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Execution only clears the flag, because this layout has no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
