/*
 * Concrete binding for the bind-role body layout: it finds four views through a fixed id-to-slot
 * table, hands them to the abstract parent, and tracks one dirty flag. The layout binds no
 * variables or observable fields, so executeBindings only clears the flag that invalidateAll sets
 * and hasPendingBindings reads.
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
import com.netease.gl.compfeed.R;

public class WelfareAreaBindRoleBodyLayoutBindingImpl extends WelfareAreaBindRoleBodyLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // This maps each view id to its slot in the bindings array. Slot 0 is kept for the root, which
    // mapBindings finds without this table.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hsv_expand, 1);
    sViewsWithIds.put(R.id.ll_bind_role_reward_list, 2);
    sViewsWithIds.put(R.id.iv_bind_btn, 3);
  }

  /**
   * It starts at -1, so hasPendingBindings is true even before the constructor's invalidateAll
   * runs.
   */
  private long mDirtyFlags = -1L;
  public WelfareAreaBindRoleBodyLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the array size: the root in slot 0 plus the three ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private WelfareAreaBindRoleBodyLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by index, not by parameter order: the scroll view is slot 1, the ImageView
    // slot 3, the list slot 2 and the root RelativeLayout slot 0. The local field count is 0
    // because nothing observable is tracked.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.feed.list.view.NestedHorizontalScrollView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.RelativeLayout) bindings[0]
        );
    // This clears the tag that mapBindings used to find the root, then setRootTag links this
    // binding to the view.
    this.rlContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31825, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Only bit 0x1 is used. Any nonzero value keeps hasPendingBindings true until
        // executeBindings resets it.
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
    boolean variableSet = true;
      // It returns true for any id without storing the value.
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
