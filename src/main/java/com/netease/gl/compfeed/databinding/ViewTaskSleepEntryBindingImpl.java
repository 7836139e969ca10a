/*
 * Binds a layout whose root RelativeLayout and fourteen id-mapped child views are located once and
 * handed to the superclass's view fields. There are no variables or observed fields, so the class
 * only tracks whether a rebind is pending. mDirtyFlags, guarded by synchronized(this), is the
 * state shared between invalidateAll, executeBindings and hasPendingBindings. The constructor must
 * run invalidateAll last so the first rebind is requested after every field is set.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.StrokeTextView;

public class ViewTaskSleepEntryBindingImpl
  extends ViewTaskSleepEntryBinding
{
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Starts as -1 with every bit set, so the binding counts as pending even before invalidateAll
   * narrows the value to 1.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final RelativeLayout mboundView0;
  
  static
  {
    sViewsWithIds.put(R.id.layout_result_container, 1);
    sViewsWithIds.put(R.id.svga_sleep_result, 2);
    sViewsWithIds.put(R.id.layout_result, 3);
    sViewsWithIds.put(R.id.tv_result_got, 4);
    sViewsWithIds.put(R.id.tv_result_reward_value, 5);
    sViewsWithIds.put(R.id.iv_task_entry_background, 6);
    sViewsWithIds.put(R.id.iv_task_center_entry, 7);
    sViewsWithIds.put(R.id.tv_remain_value_1, 8);
    sViewsWithIds.put(R.id.tv_remain_value_2, 9);
    sViewsWithIds.put(R.id.svga_reward, 10);
    sViewsWithIds.put(R.id.layout_animator_content, 11);
    sViewsWithIds.put(R.id.tv_content_status_value, 12);
    sViewsWithIds.put(R.id.tv_task_state, 13);
    sViewsWithIds.put(R.id.iv_close, 14);
  }
  
  public ViewTaskSleepEntryBindingImpl(@Nullable DataBindingComponent component, @NonNull View view)
  {
    // The array size is 15: the root at index 0 plus the fourteen ids placed in the static block.
    this(component, view, mapBindings(component, view, 15, sIncludes, sViewsWithIds));
  }
  
  private ViewTaskSleepEntryBindingImpl(DataBindingComponent component, View view, Object[] bindings)
  {
    // Each cast takes the slot given in the static block; for example, bindings[14] is the
    // R.id.iv_close view and bindings[7] is R.id.iv_task_center_entry. The superclass argument
    // order is not slot order, so changing either side alone puts views in the wrong fields or
    // fails the cast.
    super(component, view, 0, (ImageView)bindings[14], (ImageView)bindings[7], (ImageView)bindings[6], (FrameLayout)bindings[11], (RelativeLayout)bindings[3], (FrameLayout)bindings[1], (SVGAImageView)bindings[10], (SVGAImageView)bindings[2], (TextView)bindings[12], (StrokeTextView)bindings[8], (StrokeTextView)bindings[9], (TextView)bindings[4], (TextView)bindings[5], (TextView)bindings[13]);
    this.mboundView0 = ((RelativeLayout)bindings[0]);
    // Clears the root's own tag before setRootTag links this binding to the view.
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public void executeBindings()
  {
    synchronized (this)
    {
      // There are no expressions to evaluate, so clearing the flag is the whole job;
      // hasPendingBindings then returns false until invalidateAll runs again.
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
    // When a patch registered in changeQuickRedirect reports isSupported, it has handled the call,
    // and the flag update and rebind request below are skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31772, new Class[0], Void.TYPE).isSupported) {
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
    // No observable fields are registered, so every change notification is reported as not
    // handled.
    return false;
  }
  
  @Override
  public boolean setVariable(int variableId, @Nullable Object value)
  {
    // Every variable id is reported as accepted and the value is dropped.
    return true;
  }
}
