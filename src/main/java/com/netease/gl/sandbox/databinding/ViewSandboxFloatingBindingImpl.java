/*
 * Binds the floating sandbox view, whose layout holds no variables or expressions. The constructor
 * maps the tree into three slots, hands them to the parent as ivBall, ivTips and rlRoot, tags the
 * root and invalidates. Later binding passes only clear the dirty flag.
 */
package com.netease.gl.sandbox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;

public class ViewSandboxFloatingBindingImpl extends ViewSandboxFloatingBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_ball, 1);
    // Slot 0 is reserved for the root, so the two ids take slots 1 and 2, which matches the count
    // of 3 passed to mapBindings.
    sViewsWithIds.put(R.id.iv_tips, 2);
  }

  public ViewSandboxFloatingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewSandboxFloatingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // Because rlRoot is the root, its inflation tag is cleared here directly rather than through a
    // separate root field.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82662, new Class[0], Void.TYPE).isSupported) {

      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag, including the all-ones start value, means a binding pass is still
      // pending.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is evaluated; clearing the flag alone makes hasPendingBindings return false.
      mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
