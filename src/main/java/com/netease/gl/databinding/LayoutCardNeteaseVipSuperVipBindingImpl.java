/*
 * Holds the concrete binding for layout_card_netease_vip_super_vip, whose root is itself the image
 * view. mapBindings therefore fills a one-slot array, and slot 0 becomes neteaseSuperVipImage. The
 * layout has no variables. The dirty flag only marks whether a rebind is pending, and
 * executeBindings clears it without changing the image.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LayoutCardNeteaseVipSuperVipBindingImpl extends LayoutCardNeteaseVipSuperVipBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  private long mDirtyFlags = -1L;
  
  public LayoutCardNeteaseVipSuperVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size is 1, holding only the root image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  
  private LayoutCardNeteaseVipSuperVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[0]);
    // The root is the image view itself, so its tag is cleared through the parent field, with no
    // separate root field.
    this.neteaseSuperVipImage.setTag(null);
    setRootTag(root);
    // Called last, after the field is set and the root tag is recorded.
    invalidateAll();
  }
  
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72729, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts and ignores any variable, as nothing here reads one.
    return true;
  }
  
  public void executeBindings() {
    synchronized (this) {
      // A rebind only resets the flag to 0, so hasPendingBindings then reports false.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
