/*
 * Concrete binding for the quick instruction list layout. The constructor maps the layout's views
 * into an array and hands them to the parent constructor. A dirty flag, guarded by the instance
 * lock, marks whether a rebind is pending. executeBindings only clears that flag, so a rebind sets
 * no view state.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutQuickInstructionListBindingImpl extends LayoutQuickInstructionListBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout, so
    // the five ids fill slots 1 to 5.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_bot_info_bg, 1);
    sViewsWithIds.put(R.id.rv_quick_instruction_list, 2);
    sViewsWithIds.put(R.id.iv_bot_icon, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.tv_bot_name, 5);
  }

  /**
   * -1 sets every bit, so the binding counts as pending before invalidateAll narrows the flags to
   * 0x1.
   */
  private long mDirtyFlags = -1L;
  public LayoutQuickInstructionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 is the array size: the root plus the five mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private LayoutQuickInstructionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 local fields since nothing observable is tracked; each cast takes the slot its id
    // got in sViewsWithIds, e.g. iv_bot_icon at 3 becomes ivBotIcon.
    super(bindingComponent, root, 0
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (TextView) bindings[5]
        , (android.view.View) bindings[1]
        );
    // Clears the tag that mapBindings read, then setRootTag stores this binding on root.
    this.layoutContainer.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules a rebind straight after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78455, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Written under the lock that hasPendingBindings and executeBindings also take;
      // requestRebind runs after the lock is released.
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

      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Clearing to 0 makes hasPendingBindings report false until the next invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
