/*
 * Concrete binding for a layout with a FrameLayout root and one id-mapped ImageView that feeds the
 * superclass field. With no variables or observed fields, work reduces to the mDirtyFlags state
 * that invalidateAll sets and executeBindings clears under synchronized(this). The constructor
 * calls invalidateAll last, once every field is assigned.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public class ViewU5MapDetailImageBindingImpl
  extends ViewU5MapDetailImageBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts at -1 so the binding is pending before invalidateAll sets 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final FrameLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(R.id.iv_image_preview, 1);
  }
  
  public ViewU5MapDetailImageBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // Two slots: the root at index 0 and the image view at index 1.
    this(component, view, mapBindings(component, view, 2, sIncludes, sViewsWithIds));
  }
  
  private ViewU5MapDetailImageBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // bindings[1] is the ImageView mapped in the static block; a wrong slot or type would fail
    // this cast.
    super(component, view, 0, (ImageView)bindings[1]);
    this.mboundView0 = ((FrameLayout)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(view);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      this.mDirtyFlags = 0L;
      // Resets pending state only; there is nothing to evaluate.
      return;
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      boolean pending;
      if (this.mDirtyFlags != 0L) {
        pending = true;
      } else {
        pending = false;
      }
      return pending;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    // A patch that reports isSupported handles the call, and this body's flag write and rebind are
    // skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31784, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this)
    {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object value)
  {
    // Accepts any id and drops the value.
    return true;
  }
}
