/*
 * Concrete binding for a layout that has no variables and whose root is a FrameLayout. The public
 * constructor maps views by id through mapBindings. The private constructor stores them, tags the
 * root and calls invalidateAll, which sets the dirty flag and requests a rebind. executeBindings
 * then only clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemEggPartyFavMapMoreBindingImpl extends ItemEggPartyFavMapMoreBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Every bit is set at the start. The constructor's invalidateAll makes it 1, and 0 means no
   * bindings are pending.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final FrameLayout mboundView0;
  
  static {
    // Maps tv_tip to slot 1, which the private constructor casts to TextView. Slot 0 is the root.
    sViewsWithIds.put(R.id.tv_tip, 1);
  }
  
  public ItemEggPartyFavMapMoreBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // A size of 2 holds the root and tv_tip. There are no included layouts.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }
  
  private ItemEggPartyFavMapMoreBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[1]);
    this.mboundView0 = (FrameLayout)paramArrayOfObject[0];
    // Clears the root's plain tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      this.mDirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    ChangeQuickRedirect patchRedirect = changeQuickRedirect;
    Class<Void> typeClass = void.class;
    Class[] arrayOfClass = new Class[0];
    // A handled redirect skips the update. Otherwise the flag is set to 1 under the lock, and the
    // rebind is requested afterward.
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30052, arrayOfClass, typeClass).isSupported) {
      synchronized (this) {
        this.mDirtyFlags = 1L;
      } 
      requestRebind();
    } 
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    // True is returned for any id, and the value is not kept.
    return true;
  }
}
