/*
 * Concrete header binding: it maps the root and two id-tagged views into a three-slot array,
 * passes them to the parent, and tracks a pending rebind with one dirty flag. executeBindings
 * clears the flag without touching any view.
 */
package com.netease.gl.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutSimpleGangInfoHeaderBindingImpl extends LayoutSimpleGangInfoHeaderBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    // The icon goes to slot 1 and the name to slot 2; slot 0 is left for the root.
    sViewsWithIds.put(R.id.iv_group_icon, 1);
    sViewsWithIds.put(R.id.tv_group_name, 2);
  }

  /**
   * Starts at -1 with all bits set, so the binding reports pending before its first invalidateAll.
   */
  private long mDirtyFlags = -1L;
  public LayoutSimpleGangInfoHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutSimpleGangInfoHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable local fields; slot 0, the root, becomes layoutGroupHeader.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (TextView) bindings[2]
        );
    // Drops the root's tag, then setRootTag stores this binding on root.
    this.layoutGroupHeader.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 78463, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Written inside the lock shared with hasPendingBindings and executeBindings; requestRebind
      // is called after the lock is released.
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
    // Nothing is observed, so a field change never asks for a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Zero means no rebind is pending until invalidateAll sets the flag again.
      mDirtyFlags = 0;
    }
  }
}
