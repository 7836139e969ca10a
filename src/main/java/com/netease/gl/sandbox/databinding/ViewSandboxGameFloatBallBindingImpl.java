/*
 * Implements the float ball binding, which maps its views and tracks one dirty flag but binds no
 * variables. The public constructor has mapBindings fill two slots: slot 0 is the root and slot 1
 * is the image registered under R.id.iv_ball. It then sets the root tag and calls invalidateAll,
 * which sets the flag and requests a rebind. executeBindings only clears the flag, and
 * hasPendingBindings reports whether the flag is still set. Every read and write of the flag locks
 * on this.
 */
package com.netease.gl.sandbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.sandbox.R;

public class ViewSandboxGameFloatBallBindingImpl extends ViewSandboxGameFloatBallBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only iv_ball gets an index, 1; index 0 is taken by the root, which is why mapBindings is
    // asked for 2 slots.
    sViewsWithIds.put(R.id.iv_ball, 1);
  }
  /**
   * Starts with every bit set, so a binding counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public ViewSandboxGameFloatBallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewSandboxGameFloatBallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
    );
    // Clears the tag on the root layout, and then setRootTag marks the root as belonging to this
    // binding.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 71687, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports success for any id without storing anything, because this layout declares no
    // variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the local field count is 0), so nothing triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // With nothing to bind, clearing the flag is the whole update.
        mDirtyFlags = 0;
    }
  }
}
