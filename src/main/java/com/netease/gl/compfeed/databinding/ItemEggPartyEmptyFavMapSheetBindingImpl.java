/*
 * Concrete binding for a layout that declares no variables, so its only state is a dirty flag. The
 * public constructor collects views by id through mapBindings. The private constructor then casts
 * them into fields, tags the root and calls invalidateAll, which marks the binding dirty and
 * requests a rebind. executeBindings then just clears the flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemEggPartyEmptyFavMapSheetBindingImpl extends ItemEggPartyEmptyFavMapSheetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * Starts with every bit set. The constructor's call to invalidateAll resets it to 1, and zero
   * means nothing is pending.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    // Places tv_tip at index 1 of the array that mapBindings fills. Index 0 is the root view.
    sViewsWithIds.put(R.id.tv_tip, 1);
  }
  
  public ItemEggPartyEmptyFavMapSheetBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // An array size of 2 covers the root at index 0 and tv_tip at index 1. No included layouts are
    // declared.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 2, sIncludes, sViewsWithIds));
  }
  
  private ItemEggPartyEmptyFavMapSheetBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (TextView)paramArrayOfObject[1]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    // Clears the root's plain tag. setRootTag then records this binding on the same view.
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
    // If the redirect handles the call, nothing else runs. Otherwise the flag is set under the
    // lock, and the rebind is requested after the lock is released.
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30044, arrayOfClass, typeClass).isSupported) {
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
  
  /**
   * The value is ignored and true is returned for any id, since no variable exists to store it.
   */
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    return true;
  }
}
