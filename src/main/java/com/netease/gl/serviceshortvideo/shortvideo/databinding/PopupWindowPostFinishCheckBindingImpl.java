/*
 * Concrete binding for the post-finish check popup. In one pass it finds the root LinearLayout and
 * four views with ids, and passes them to the parent constructor. A dirty-flag word only records
 * whether a rebind is pending, because executeBindings has nothing to write to any view.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public class PopupWindowPostFinishCheckBindingImpl extends PopupWindowPostFinishCheckBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each id is given its slot in the bindings array, and slot 0 is the root. That is why the
    // constructor asks mapBindings for 5 slots: the root plus four ids.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.rl_close, 2);
    sViewsWithIds.put(R.id.rl_save, 3);
    sViewsWithIds.put(R.id.tv_cancel_ai, 4);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts as -1 (all bits set) until the constructor's invalidateAll narrows it to 0x1. Any
   * nonzero value means a rebind is pending.
   */
  private long mDirtyFlags = -1L;

  public PopupWindowPostFinishCheckBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PopupWindowPostFinishCheckBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the slot numbers in sViewsWithIds, so ll_content must be a ShadowLayout and
    // tv_cancel_ai a TextView, or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (ShadowLayout) bindings[1]
        , (RelativeLayout) bindings[2]
        , (RelativeLayout) bindings[3]
        , (TextView) bindings[4]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, the flags keep their old value and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120380, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // There are no variables to store, so every id is accepted and true is returned.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clearing the flags under the same lock that hasPendingBindings uses makes it report false
    // afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
