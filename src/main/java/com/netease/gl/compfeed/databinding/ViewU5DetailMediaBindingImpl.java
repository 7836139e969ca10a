/*
 * Concrete binding built from an array of root views rather than a single root. The three views
 * found are given to the superclass fields, their tags are cleared, and the binding is linked to
 * every root. With no variables or observed fields, the rest is dirty-flag bookkeeping that a
 * patch may take over in invalidateAll.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView;
import com.netease.gl.service.base.widget.BaseViewPager;

public class ViewU5DetailMediaBindingImpl
  extends ViewU5DetailMediaBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null, so mapBindings finds views only through their binding tags, not by id.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  private long mDirtyFlags = -1L;
  
  public ViewU5DetailMediaBindingImpl(@Nullable DataBindingComponent component, @NonNull View[] views)
  {
    // Three slots, one per bound view, filled from across all the root views.
    this(component, views, mapBindings(component, views, 3, sIncludes, sViewsWithIds));
  }
  
  private ViewU5DetailMediaBindingImpl(DataBindingComponent component, View[] views, Object[] bindings)
  {
    // views[0] serves as the superclass root. Slot order differs from field order: slot 1 is
    // gradientView, slot 2 is indicatorView and slot 0 is mediaViewPager.
    super(component, views[0], 0, (View)bindings[1], (GameToolsIndicatorView)bindings[2], (BaseViewPager)bindings[0]);
    // Clears each view's tag after mapping has read it.
    this.gradientView.setTag(null);
    this.indicatorView.setTag(null);
    this.mediaViewPager.setTag(null);
    // Links the binding to every root in the array, not only views[0].
    setRootTag(views);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // No expressions, so the only work is marking nothing pending.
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
      return pending;
    }
  }
  
  @Override
  public void invalidateAll()
  {
    // A patch that reports isSupported skips the flag write and the rebind request.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31780, new Class[0], Void.TYPE).isSupported) {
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
