/*
 * Concrete binding for layout_home_tips_view. The constructor maps three views, passes the arrow
 * and text views to the base class, tags the root and schedules a first rebind. mDirtyFlags, read
 * and written under this object's lock, marks a pending rebind until executeBindings clears it.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHomeTipsViewBindingImpl extends LayoutHomeTipsViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_tips, 1);
    // Root sits at index 0, tv_tips at 1 and iv_arrow at 2, hence 3 slots in mapBindings.
    sViewsWithIds.put(R.id.iv_arrow, 2);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutHomeTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private LayoutHomeTipsViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[2] becomes ivArrow and bindings[1] becomes tvTips, matching the base constructor
    // order rather than the index order.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy handles the call, the flag and the rebind request are left untouched.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72805, new Class[0], Void.TYPE).isSupported) {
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
      // Any nonzero value, including the initial -1, counts as a pending rebind.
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
