/*
 * Concrete binding for the apply-success layout. A static table maps the three id'd views to slots
 * 1 to 3 of the array filled by mapBindings, with slot 0 being the root, and the constructor
 * passes these to the parent's fields. With no includes and no observed fields, mDirtyFlags is the
 * state. invalidateAll sets it to 0x1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public class ActivityApplyTeamSuccessBindingImpl extends ActivityApplyTeamSuccessBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * There are no include tags here, so mapBindings receives null for includes.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags;

  @NonNull
  private final LinearLayout mboundView0;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tool_bar, 1);
    sViewsWithIds.put(R.id.tv_send_success, 2);
    sViewsWithIds.put(R.id.tv_close, 3);
  }

  public ActivityApplyTeamSuccessBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
    // 4 slots: the root plus the three mapped ids.
    this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
  }

  private ActivityApplyTeamSuccessBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
    // bindings[3] goes to tvClose and bindings[2] to tvSendSuccess, following the parameter order.
    // The 0 means no observed fields.
    super(dataBindingComponent, view, 0, (Toolbar) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
    // All bits are set, so the binding stays dirty even if invalidateAll returns early through the
    // proxy.
    this.mDirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout) bindings[0];
    this.mboundView0 = linearLayout;
    // Clears the root's tag now that mapBindings has placed it in slot 0; setRootTag then stores
    // this binding on the view.
    linearLayout.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public void executeBindings() {
    synchronized (this) {
      // No views receive values; the pass only clears the dirty flags.
      this.mDirtyFlags = 0x0L;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0x0L) {
        return true;
      }
      return false;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public void invalidateAll() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, ActivityApplyTeamSuccessBindingImpl.changeQuickRedirect, false, 77373, new Class[0], Void.TYPE);
    if (proxy.isSupported) {
      return;
    }
    synchronized (this) {
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so every change notification is ignored.
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every id as handled without storing anything.
    return true;
  }
}
