/*
 * Locates the layout's root and eight views once through an ID-to-slot table, passes the eight
 * views to the abstract parent, and tracks a single dirty flag. The layout declares no variables
 * or expressions, so a rebind only clears that flag and never changes a view.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentLinkBindRoleBindingImpl extends FragmentLinkBindRoleBinding {
  // Hook for Robust hot-fix patches; a loaded patch may replace a method.
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * Starts with every bit set, so a new binding reports pending work even before invalidateAll
   * first runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each view ID maps to a slot in the array that mapBindings returns, and slot 0 is the root,
    // so nine slots hold the root plus eight views. For example, tv_link maps to slot 3, which the
    // constructor passes as tvLink.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_banner, 1);
    sViewsWithIds.put(R.id.tv_link_title, 2);
    sViewsWithIds.put(R.id.tv_link, 3);
    sViewsWithIds.put(R.id.iv_copy, 4);
    sViewsWithIds.put(R.id.tv_copy, 5);
    sViewsWithIds.put(R.id.ll_container_title, 6);
    sViewsWithIds.put(R.id.riv_banner, 7);
    sViewsWithIds.put(R.id.ll_container_content, 8);
  }

  public FragmentLinkBindRoleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private FragmentLinkBindRoleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.appcompat.widget.AppCompatImageView) bindings[1]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        );
    // Slot 0 must be a LinearLayout or this cast throws; its tag is cleared, and setRootTag
    // records this binding on the root view.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 96784, new Class[]{}, Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The flag is set before requestRebind, so hasPendingBindings returns true until
        // executeBindings clears it; the lock keeps the flag consistent across threads.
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
    // Accepts any variable ID and ignores the value, because the layout binds no variables.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return false;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
