/*
 * Concrete binding for activity_system_message_info that finds the layout's views once and keeps
 * no bound data beyond a dirty flag. sViewsWithIds assigns slots 1 to 5 to the id-bearing views,
 * and mapBindings fills an array whose slot 0 is the root LinearLayout. The private constructor
 * casts those slots into the parent's fields and then calls invalidateAll, which marks the binding
 * dirty and requests a rebind. executeBindings only clears that flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class ActivitySystemMessageInfoBindingImpl extends ActivitySystemMessageInfoBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots are read by index in the private constructor; for example
    // R.id.clear_system_message_history maps to 5, and bindings[5] becomes
    // clearSystemMessageHistory.
    sViewsWithIds.put(R.id.status_bar_view, 1);
    sViewsWithIds.put(R.id.app_bar_layout, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.notify_no_attention, 4);
    sViewsWithIds.put(R.id.clear_system_message_history, 5);
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1 sets every bit, so the binding counts as pending until the first executeBindings resets it
   * to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivitySystemMessageInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 6 covers root slot 0 plus the five id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivitySystemMessageInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the parent's parameters, and the two ChatSettingItem arguments come from
    // slots 5 and 4 in that order.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[2]
        , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[5]
        , (com.netease.gl.service.base.ui.widget.item.ChatSettingItem) bindings[4]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (androidx.appcompat.widget.Toolbar) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Removes the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A patch that handles the call skips both the flag update and requestRebind.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,77618,new Class[0],Void.TYPE).isSupported) {
      return;
    }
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for every id without keeping the value, since no variables exist.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only clears the dirty flag, because no view receives bound values.
      mDirtyFlags = 0;
    }
  }
}
