/*
 * Concrete binding for item_self_header_bucket_action_v2, built by mapping the inflated tree into
 * an array whose slots feed the parent's four view fields. With no variables or observed fields,
 * the dirty flag only tracks whether a pass is pending: the constructor's invalidateAll sets it
 * and requests a rebind, and executeBindings clears it while leaving the views untouched.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemSelfHeaderBucketActionV2BindingImpl extends ItemSelfHeaderBucketActionV2Binding {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers for id-carrying views; slot 0 belongs to the root, giving 5 slots in total.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.icon_right, 3);
    sViewsWithIds.put(R.id.redDot, 4);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemSelfHeaderBucketActionV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills slot 0 with the root and slots 1 to 4 with the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSelfHeaderBucketActionV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 3, 2, 4 map to icon, iconRight, name, redDot in the parent's parameter order; the
    // casts must match the layout's view types.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported redirect skips both setting the flag and requesting a rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72713, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // A single bit, since the binding has only one thing that can be dirty.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        // After this, hasPendingBindings stays false until invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
