/*
 * Concrete binding for layout_home_custom_image_tips_view. The constructor locates the views, tags
 * the root and marks the binding dirty, and the dirty-flag methods then track whether a rebind is
 * pending. No variables or observed fields exist, so executeBindings only clears the flags.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHomeCustomImageTipsViewBindingImpl extends LayoutHomeCustomImageTipsViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Puts the iv_tips view at index 1 of the bindings array, with the root at index 0, which is
    // why mapBindings gets 2 slots.
    sViewsWithIds.put(R.id.iv_tips, 1);
  }

  /**
   * All bits set at start, so hasPendingBindings is true before the first executeBindings; 0 means
   * nothing pending.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final FrameLayout mboundView0;

  public LayoutHomeCustomImageTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private LayoutHomeCustomImageTipsViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // Clears the root's layout tag before setRootTag records this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy handles the call, neither the flag nor the rebind request is set.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72797, new Class[0], Void.TYPE).isSupported) {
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
