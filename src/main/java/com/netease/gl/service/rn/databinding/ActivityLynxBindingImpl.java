/*
 * Concrete binding for activity_lynx, which has no variables and no observed fields. The static
 * sViewsWithIds table gives each id'd view a slot from 1 to 9, and slot 0 is the root. mapBindings
 * fills a 10-slot array, which the private constructor casts into the typed fields of
 * ActivityLynxBinding. A dirty-flag long tracks pending work: invalidateAll sets it and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.netease.gl.service.rn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.JCropImageView;
import com.netease.gl.service.rn.R;

public class ActivityLynxBindingImpl extends ActivityLynxBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Starts as -1, so a binding counts as pending even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  
  static  {
    sIncludes = null;
    // The slot numbers here must match the indices the private constructor reads; for example,
    // R.id.iv_close goes to slot 4 and is cast to ImageView as ivClose.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.netease.gl.service.rn.R.id.toolbar_bg_color, 1);
    sViewsWithIds.put(R.id.toolbar_bg_img, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.layout_more, 5);
    sViewsWithIds.put(R.id.iv_more, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.layout_lynx_root, 8);
    sViewsWithIds.put(R.id.status_bar, 9);
  }
  
  public ActivityLynxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots: the root plus the nine id'd views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  
  private ActivityLynxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[4], (ImageView)bindings[6], (RelativeLayout)bindings[8], (FrameLayout)bindings[5], (RelativeLayout)bindings[0], (StatusBarView)bindings[9], (Toolbar)bindings[3], (ImageView)bindings[1], (JCropImageView)bindings[2], (TextView)bindings[7]);
    // The root's own tag is cleared after mapping, then setRootTag records this binding on the
    // root view.
    this.rootView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 94574, new Class[0], void.class).isSupported) {
      return;
    }
    synchronized (this) {
      // Value 1 is the only flag bit, since the layout binds no variables.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every variable id is reported as accepted, although nothing is stored.
    return true;
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flags is all the work, because the layout has no expressions to evaluate.
      this.mDirtyFlags = 0L;
    } 
  }
}
