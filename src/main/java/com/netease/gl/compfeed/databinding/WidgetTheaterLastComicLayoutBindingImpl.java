/*
 * Concrete binding for the last-comic layout: it maps the inflated tree into eight view slots and
 * hands them to the base class fields. The layout has no variables or expressions, so the rebind
 * cycle tracks a single dirty bit. Construction and invalidateAll set that bit and request a
 * rebind, and executeBindings clears it without touching any view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetTheaterLastComicLayoutBindingImpl extends WidgetTheaterLastComicLayoutBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // Each id maps to its slot in the bindings array, with slot 0 reserved for the root. For
    // example, R.id.iv_close at 7 becomes ivClose, and the root ShadowLayout becomes rootShadow.
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.llLayout, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvHint, 5);
    sViewsWithIds.put(R.id.tvAction, 6);
    sViewsWithIds.put(R.id.iv_close, 7);
  }
  
  /**
   * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1. A value of 0
   * means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  public WidgetTheaterLastComicLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 8 slots are the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private WidgetTheaterLastComicLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (com.lihang.ShadowLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    // Clears the root's mapping tag. setRootTag then records this binding on the root so later
    // bind calls can find it.
    this.rootShadow.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If a patch handles the call, the flag is left unchanged and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31961, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Written under the instance lock because executeBindings and hasPendingBindings read or
      // clear the same field.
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
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so only the flags are reset, and hasPendingBindings
      // then reports false.
      mDirtyFlags = 0;
    }
  }
}
