/*
 * Concrete binding for item_self_header_bucket_action: the constructor maps the inflated tree into
 * an array and hands the four id-carrying views to the parent. The layout has no binding variables
 * or observed fields, so the dirty flag only records whether a pass is pending; invalidateAll sets
 * it and requests a rebind, and executeBindings clears it without touching any view.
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

public class ItemSelfHeaderBucketActionBindingImpl extends ItemSelfHeaderBucketActionBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which is
    // why mapBindings is given 5 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon, 1);
    sViewsWithIds.put(R.id.name, 2);
    sViewsWithIds.put(R.id.icon_right, 3);
    sViewsWithIds.put(R.id.redDot, 4);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemSelfHeaderBucketActionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root and fills slot 0 with the root and slots 1 to 4 with the views
    // listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemSelfHeaderBucketActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent expects icon, iconRight, name, redDot, so slots 1, 3, 2, 4 are passed in that
    // order; each cast must match the view type in the layout.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // The root's tag is cleared before setRootTag records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported redirect returns early, leaving the flag unchanged and no rebind requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72709, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // One bit suffices because nothing but the whole binding can be dirty.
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
        // Clearing the flag is the entire pass; hasPendingBindings reports false until
        // invalidateAll runs again.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
