/*
 * Concrete binding for item_search_hot_square. It maps the inflated tree into three slots: the
 * root RelativeLayout plus two id-tagged views, which go to the parent constructor. No variables
 * or observable fields exist, so invalidateAll only sets the dirty flag and requests a rebind.
 * executeBindings only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHotSquareBindingImpl extends ItemSearchHotSquareBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_search_square, 1);
    // Slots start at 1 because slot 0 holds the root, so mapBindings below is given a size of 3.
    sViewsWithIds.put(R.id.search_square_tv, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemSearchHotSquareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the root and both tagged views into the array before the private
    // constructor unpacks them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSearchHotSquareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts depend on sViewsWithIds: slot 1 must be the ImageView and slot 2 the TextView.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the marker tag mapBindings relied on to find the root.
    this.mboundView0.setTag(null);
    // Lets DataBindingUtil.getBinding(root) return this instance later.
    setRootTag(root);
    // Leaves a rebind pending so executeBindings runs once after setup.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30689, new Class[0], Void.TYPE).isSupported) {
        return;
    }
    synchronized(this) {
        // With no variables, any non-zero value only signals that a rebind is due.
        mDirtyFlags = 0x1L;
    }
    // The rebind is scheduled, so several invalidations before the next pass run executeBindings
    // once.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction, when the field starts with all bits set, until executeBindings
        // resets it.
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist in this layout, so the value is dropped and true is returned for every
    // id.
    boolean variableSet = true;
    
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so this never requests a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flag is reset under the lock that invalidateAll uses; there are no bound expressions
      // to apply.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
