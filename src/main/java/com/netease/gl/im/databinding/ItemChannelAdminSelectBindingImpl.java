/*
 * Concrete binding for the admin-select item. The id table gives iv_del slot 1 and iv_avatar slot
 * 2, mapBindings fills a three-slot array with the root LinearLayout in slot 0, and the private
 * constructor casts the slots into the parent's fields. No variables are bound, so mDirtyFlags
 * alone tracks a pending rebind: invalidateAll sets it and executeBindings clears it, each under
 * the object's lock.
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

public class ItemChannelAdminSelectBindingImpl extends ItemChannelAdminSelectBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_del, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
  }

  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts with all bits set, so pending bindings are reported from construction onward.
   */
  private long mDirtyFlags = -1L;

  public ItemChannelAdminSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemChannelAdminSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent takes ivAvatar before ivDel, so slot 2 comes first here. Swapping the two slots
    // would cross the ImageViews.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Forces one initial rebind pass, which only clears the flag.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67569, new Class[0], Void.TYPE).isSupported) {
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
