/*
 * Concrete binding for dialog_match_schedule_list. The constructor asks
 * ViewDataBinding.mapBindings to walk the inflated tree into a four-slot array. It then hands
 * slots 2, 3 and 1 to the parent as close icon, schedule list and title, and keeps slot 0 as the
 * root RelativeLayout. With no variables and no observed fields, the binding lifecycle reduces to
 * one dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings reads
 * it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogMatchScheduleListBindingImpl extends DialogMatchScheduleListBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids to slots of the mapBindings array; the static block fills it, and slot 0 stays
   * reserved for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts at -1, with all bits set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 1.
   */
  private long mDirtyFlags = -1L;

  public DialogMatchScheduleListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 4 is the slot count: the root plus the three ids registered in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DialogMatchScheduleListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView)bindings[2], (RecyclerView)bindings[3], (TextView)bindings[1]);
    this.mboundView0 = (RelativeLayout)bindings[0];
    // Clears the layout tag that mapBindings used to recognise the root; setRootTag then marks the
    // root with this binding.
    this.mboundView0.setTag((Object)null);
    this.setRootTag(root);
    // Runs last, after every field is assigned, so the rebind it requests sees a complete binding.
    this.invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.mDirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleListBindingImpl.changeQuickRedirect;
    Class[] paramTypes = new Class[0];
    // When the proxy handles the call, nothing else happens; otherwise the flag is set to 1 under
    // the lock and a rebind is scheduled.
    if(!PatchProxy.proxy((new Object[0]), this, changeQuickRedirect, false, 28390, paramTypes, Void.TYPE).isSupported) {
      synchronized(this) {
        this.mDirtyFlags = 1L;
      }

      this.requestRebind();
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing.
    return true;
  }

  static {
    sViewsWithIds.put(R.id.tv_title, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.rv_schedules, 3);
  }
}
