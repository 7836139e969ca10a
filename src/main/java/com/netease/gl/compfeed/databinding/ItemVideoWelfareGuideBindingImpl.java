/*
 * Concrete binding for the welfare guide layout that holds no variables, so mDirtyFlags is its
 * only changing state. The constructor maps the tree into a two-slot array, with the root
 * LinearLayout at index 0 and the ImageView with an id at index 1, then marks itself dirty through
 * invalidateAll. executeBindings clears the flag and hasPendingBindings tests it for nonzero, both
 * under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemVideoWelfareGuideBindingImpl extends ItemVideoWelfareGuideBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * -1 sets every bit, so bindings stay pending until the constructor's invalidateAll sets the
   * flag to 1.
   */
  private long mDirtyFlags = -1L;
  
  /**
   * The root is kept only so its tag can be cleared in the constructor.
   */
  @NonNull
  private final LinearLayout mboundView0;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.iv_welfare_btn, 1);
  }
  
  public ItemVideoWelfareGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 2 is one child with an id plus the root at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  
  private ItemVideoWelfareGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[1]);
    this.mboundView0 = (LinearLayout)bindings[0];
    // Clears the root's tag once mapping has read it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  public void executeBindings() {
    synchronized (this) {
      // There is nothing to evaluate, so the rebind only clears the flag.
      this.mDirtyFlags = 0L;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      long dirtyFlags = this.mDirtyFlags;
      if (dirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }
  
  @Override
  public void invalidateAll() {
    // When the proxy reports support, the flag is left untouched and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31027, new Class[0], void.class).isSupported)
      return; 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id without storing the value.
    return true;
  }
}
