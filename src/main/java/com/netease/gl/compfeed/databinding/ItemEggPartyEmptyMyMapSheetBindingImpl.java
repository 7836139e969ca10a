/*
 * Concrete binding for a layout with no variables, so it keeps only a dirty flag. The public
 * constructor gathers four views through mapBindings. The private constructor casts them into
 * fields, tags the root and calls invalidateAll, which marks the binding dirty and requests a
 * rebind. executeBindings only resets the flag, because there is nothing to bind.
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
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;

public class ItemEggPartyEmptyMyMapSheetBindingImpl extends ItemEggPartyEmptyMyMapSheetBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  /**
   * All bits are set before construction. invalidateAll then stores 1, and hasPendingBindings
   * treats any nonzero value as pending.
   */
  private long mDirtyFlags = -1L;
  
  @NonNull
  private final ConstraintLayout mboundView0;
  
  static {
    // Slot numbers are fixed here: tv_tip goes to 1, the image background to 2 and tv_play_now to
    // 3. The private constructor reads these slots, so they must stay in step with it.
    sViewsWithIds.put(R.id.tv_tip, 1);
    sViewsWithIds.put(R.id.iv_create_sheet_btn_bg, 2);
    sViewsWithIds.put(R.id.tv_play_now, 3);
  }
  
  public ItemEggPartyEmptyMyMapSheetBindingImpl(@Nullable DataBindingComponent paramDataBindingComponent, @NonNull View paramView) {
    // The size of 4 covers the root at slot 0 plus the three ids above.
    this(paramDataBindingComponent, paramView, mapBindings(paramDataBindingComponent, paramView, 4, sIncludes, sViewsWithIds));
  }
  
  private ItemEggPartyEmptyMyMapSheetBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    // The slots are reordered to fit the superclass parameters. For example, slot 3 (tv_play_now)
    // becomes tvPlayNow, and slot 1 (tv_tip) becomes tvTip, the last argument.
    super(paramDataBindingComponent, paramView, 0, (ScaleRoundedImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[3], (TextView)paramArrayOfObject[1]);
    this.mboundView0 = (ConstraintLayout)paramArrayOfObject[0];
    // Clears the root's plain tag. setRootTag then stores this binding on the view.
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
    // When the redirect handles the call, the flag is left unchanged. Otherwise it becomes 1 under
    // the lock, and requestRebind runs outside it.
    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30048, arrayOfClass, typeClass).isSupported) {
      synchronized (this) {
        this.mDirtyFlags = 1L;
      } 
      requestRebind();
    } 
  }
  
  @Override
  public boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
    // No observable fields are registered, so a field change never marks this binding dirty.
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, @Nullable Object paramObject) {
    // Reports success for every variable id, while the value is dropped.
    return true;
  }
}
