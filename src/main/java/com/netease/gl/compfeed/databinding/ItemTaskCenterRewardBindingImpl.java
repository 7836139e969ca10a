/*
 * Concrete binding for item_task_center_reward that maps the layout's root and four id-bearing
 * views into slots and passes them to the parent. The static id table fixes each view's slot. The
 * constructor then reorders the slots into the parent's parameter order, clears the root tag,
 * registers the binding and marks it dirty. As the layout binds no variables, the overrides only
 * set, test and clear a single dirty flag under the instance lock.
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

public class ItemTaskCenterRewardBindingImpl extends ItemTaskCenterRewardBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is reserved for the root ConstraintLayout, so the ids take slots 1 to 4.
    sViewsWithIds.put(R.id.layout_reward_icon, 1);
    sViewsWithIds.put(R.id.iv_reward, 2);
    sViewsWithIds.put(R.id.iv_vip_gift_icon, 3);
    sViewsWithIds.put(R.id.tv_reward, 4);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemTaskCenterRewardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The binding has five slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemTaskCenterRewardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered here: slot 2 (iv_reward) goes first and slot 1 (layout_reward_icon)
    // third, matching the parent constructor's parameter order.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The binding begins dirty, so a rebind is requested at creation.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30927, new Class[0], Void.TYPE);
    if (proxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // The flag is set to 1, which makes hasPendingBindings return true until executeBindings
      // runs.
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
    // No variable is stored, and every id is reported as accepted.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields exist, so a rebind is never requested.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 is the whole execution step, since there are no expressions to apply.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
