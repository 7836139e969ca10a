/*
 * Concrete binding for a layout whose only captured view is its LinearLayout root. No ids are
 * mapped and no variables exist, so binding is just dirty-flag bookkeeping. The constructor marks
 * the binding dirty and requests a rebind, and executeBindings clears the flag. A patch may take
 * over invalidateAll.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewTopicPostEntranceBindingImpl
  extends ViewTopicPostEntranceBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  @NonNull
  private final LinearLayout mboundView0;
  
  public ViewTopicPostEntranceBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // A one-slot array holds the root at index 0.
    this(component, view, mapBindings(component, view, 1, sIncludes, sViewsWithIds));
  }
  
  private ViewTopicPostEntranceBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // The superclass takes no view fields, and 0 means no observable fields are tracked.
    super(component, view, 0);
    this.mboundView0 = ((LinearLayout)bindings[0]);
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // Nothing to bind, so only the pending state is reset to 0.
      this.mDirtyFlags = 0L;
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
      // Stays true from construction, when the flag is -1 and then 1, until executeBindings writes
      // 0.
      return pending;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    // A patch that reports isSupported replaces this body, so no flag is set and no rebind is
    // requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31776, new Class[0], Void.TYPE).isSupported) {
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
    return true;
  }
}
