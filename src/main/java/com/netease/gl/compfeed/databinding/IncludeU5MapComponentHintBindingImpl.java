/*
 * Provides the concrete binding for the hint layout. It places tvHint at slot 1 of a two-slot
 * array, with the root RelativeLayout at slot 0. It tracks only one dirty flag, which
 * invalidateAll sets and executeBindings clears.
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

public class IncludeU5MapComponentHintBindingImpl extends IncludeU5MapComponentHintBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_hint, 1);
  }

  private long mDirtyFlags = -1L;

  /**
   * The root is kept privately because the base class has no field for it.
   */
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public IncludeU5MapComponentHintBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots are needed: slot 0 for the root and slot 1 for the only id in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private IncludeU5MapComponentHintBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[1]
        );
    // The root view is read from slot 0, and its tag is cleared before setRootTag attaches this
    // binding.
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy handles the call, the flags keep their starting value of -1, so a bind is
    // still reported as pending.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29752, new Class[0], Void.TYPE);
    if(proxyResult.isSupported){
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // This returns true for any variable id, because the layout declares no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // This only resets the flags, since no expressions are bound.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
