/*
 * Concrete binding for activity_login that maps the root RelativeLayout and three id-tagged views,
 * then hands the three tagged views to the parent constructor. The static id table assigns array
 * slots 1 to 3, and the private constructor reads those same slots. State is one dirty flag under
 * the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it. No variables or observable fields exist, so a rebind changes no
 * views.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Index 0 is the root, so the three ids take slots 1 to 3, which the private constructor must
    // read to match, for example clk_close at 3 becomes clkClose.
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.ll_container, 2);
    sViewsWithIds.put(R.id.clk_close, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;
  public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 covers the root slot plus the three mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Passed in the parent's parameter order, clkClose, llContainer, statusBar, which is the
    // reverse of their slot numbers 3, 2, 1.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        );
    // The root is kept privately; it is cast to RelativeLayout, so the layout's root must be that
    // class.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last so the rebind request comes after the views and root tag are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch takes the call, the flag and rebind request are left untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96664, new Class[0], Void.TYPE).isSupported) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts every variableId without storing it, as the layout declares no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the dirty flag, which makes hasPendingBindings false until the next
    // invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
