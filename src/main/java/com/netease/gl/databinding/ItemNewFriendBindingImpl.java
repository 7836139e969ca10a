/*
 * Concrete binding for item_new_friend. The public constructor has mapBindings walk the root view
 * into a four-slot array, and the private constructor passes slots 1 to 3 to the base class while
 * keeping slot 0, the root RelativeLayout, here. The layout has no variables and no observed
 * fields, so the dirty flag is the only state. It starts with all bits set, invalidateAll sets it
 * to 1 and requests a rebind, and executeBindings clears it to 0.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemNewFriendBindingImpl extends ItemNewFriendBinding  {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is reserved for the root, so the
    // size 4 given to mapBindings covers the root plus these three views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_new_friend, 1);
    sViewsWithIds.put(R.id.tv_new_friend, 2);
    sViewsWithIds.put(R.id.tv_new_friend_unread_count, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ItemNewFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemNewFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag on the root view, and setRootTag then records this binding on root so it can
    // be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect,false,72681,  new Class[] {}, void.class).isSupported)
    {
      return;
    }
    synchronized(this) {
          // A single bit marks the one pending pass, since no variable needs a bit of its own.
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
  public boolean setVariable(int variableId, @Nullable Object variable)   {
    // The layout declares no variables, so every id is reported as accepted and nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count passed up is 0), so no change
    // ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so executing the bindings only marks them as done, and
      // hasPendingBindings then returns false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
