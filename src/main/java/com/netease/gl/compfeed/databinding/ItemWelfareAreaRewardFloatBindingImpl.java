/*
 * Concrete binding for the floating welfare reward item: it finds the layout's eight views once,
 * through a table from view id to slot, and hands them to the parent constructor. A dirty flag
 * tracks pending work. Since no values are bound, executeBindings only resets that flag, and
 * onFieldChange never reports a change.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ItemWelfareAreaRewardFloatBindingImpl extends ItemWelfareAreaRewardFloatBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 7 belong to the seven children with ids; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_reward_icon_container, 1);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_bg, 2);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_icon, 3);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.red_dot, 4);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_next, 5);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_cover, 6);
    sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_day, 7);
  }

  /**
   * -1 marks the binding as pending from creation; invalidateAll narrows it to 0x1 and
   * executeBindings clears it to 0.
   */
  private long mDirtyFlags = -1L;
  public ItemWelfareAreaRewardFloatBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ItemWelfareAreaRewardFloatBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent's parameter order, not slot order. For example, ivIcon comes
    // first and takes bindings[3], the slot iv_icon received, while llRoot takes slot 0.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.RelativeLayout) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[6]
        );
    // llRoot is the root, so its mapping tag is cleared before setRootTag stores this binding on
    // the root view.
    this.llRoot.setTag(null);
    setRootTag(root);
    // Flags the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31039, new Class[0], void.class).isSupported) {
    return;
    }
    synchronized(this) {
        // Only bit 0x1 is used, because there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The initial -1 also counts as pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the count passed is 0, so this always returns
    // false.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // Only resets the flag; no view property is written.
        mDirtyFlags = 0;
    }
  }
}
