/*
 * Concrete binding for popup_welfare_and_tools_tip, whose root is a ConstraintLayout. mapBindings
 * fills a three-slot array with the root and the two id'd views, and the private constructor
 * passes the children up. There are no variables to evaluate, and no observable fields. A dirty
 * flag is set by invalidateAll during construction and cleared in executeBindings, and
 * hasPendingBindings exposes it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class PopupWelfareAndToolsTipBindingImpl extends PopupWelfareAndToolsTipBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tipText goes to slot 1 and arrow to slot 2, with slot 0 for the root. This is why the
    // constructor casts bindings[2] to ImageView and bindings[1] to TextView.
    sViewsWithIds.put(R.id.tipText, 1);
    sViewsWithIds.put(R.id.arrow, 2);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public PopupWelfareAndToolsTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size of 3 covers the root plus the two ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PopupWelfareAndToolsTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's tag is emptied, then setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 31448, new Class[0], Void.TYPE);
    if (patchProxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // Marks the single dirty bit, so hasPendingBindings returns true until executeBindings
      // clears it. A supported PatchProxy result returns before this write and before
      // requestRebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object comment) {
    // Returns true for any id and discards the value.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so nothing is handled.
    return false;
  }
  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
