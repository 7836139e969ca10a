/*
 * Concrete binding for item_feedback_game_select. mapBindings locates the three child views and
 * the root by id, and they are passed to the abstract parent. The class declares no variables or
 * observed fields, so a rebind only clears the dirty flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemFeedbackGameSelectBindingImpl extends ItemFeedbackGameSelectBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.content, 2);
    sViewsWithIds.put(R.id.iv_mask, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemFeedbackGameSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemFeedbackGameSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent expects content, icon, ivMask, so the slots are reordered: bindings[2] is passed
    // first, then bindings[1], then bindings[3].
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (com.netease.gl.service.base.ui.widget.customview.RatioImage) bindings[1]
        , (ImageView) bindings[3]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When patch handling reports isSupported, the flags stay unchanged and requestRebind is
    // skipped.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72629, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Marks a pending rebind; it stays pending until executeBindings writes 0.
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
    // Accepts every variable id without keeping anything, since this layout binds no variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change is ever reported as requiring a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
