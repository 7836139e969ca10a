/*
 * Concrete binding for the repeat-day item: it looks up the root and two child views once, then
 * tracks only a dirty flag, since it stores no variables and reacts to no field changes.
 * invalidateAll sets the flag and requests a rebind; executeBindings only clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ItemGameGangAlarmRepeatDayBindingImpl extends ItemGameGangAlarmRepeatDayBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives tv_day slot 1 and iv_check slot 2 in the bindings array; slot 0 holds the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  /**
   * Nonzero means a rebind is pending; -1 makes a new instance report pending work.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    sViewsWithIds.put(R.id.tv_day, 1);
    sViewsWithIds.put(R.id.iv_check, 2);
  }

  public ItemGameGangAlarmRepeatDayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemGameGangAlarmRepeatDayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 2 goes in as ivCheck and slot 1 as tvDay, following the base constructor's parameter
    // order rather than slot order.
    super(bindingComponent, root, 0, (ImageView)bindings[2]
        , (TextView)bindings[1]);
    this.mDirtyFlags = -1L;
    mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's own tag before setRootTag attaches this binding to the root view.
    mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78091, new Class[0], void.class).isSupported) return;
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any id.
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId)  {
        return false;
  }
}
