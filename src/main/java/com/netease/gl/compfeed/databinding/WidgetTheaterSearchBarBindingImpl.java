/*
 * Concrete binding for the search bar layout: it maps five view slots, passes four of them to the
 * base fields and keeps the root FrameLayout privately. The layout has no variables or
 * expressions, so its rebind cycle only sets and clears one dirty bit. invalidateAll requests a
 * rebind, and executeBindings resets the flags without updating any view.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetTheaterSearchBarBindingImpl extends WidgetTheaterSearchBarBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot indices start at 1 because slot 0 belongs to the root. For example, search_box at 1
    // becomes searchBox, and search_hint_mv at 4 becomes searchHintMv.
    sViewsWithIds.put(R.id.search_box, 1);
    sViewsWithIds.put(R.id.iv_search_icon, 2);
    sViewsWithIds.put(R.id.tv_search_hint, 3);
    sViewsWithIds.put(R.id.search_hint_mv, 4);
  }
  /**
   * Root view from slot 0; the base class has no field for it.
   */
  @NonNull
  private final FrameLayout mboundView0;
  private long mDirtyFlags = -1L;
  public WidgetTheaterSearchBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 slots are the root plus the four ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WidgetTheaterSearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[1]
        , (com.netease.gl.service.base.widget.MarqueeView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the mapping tag on the root before setRootTag records this binding there.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A successful patch skips setting the flag and requesting a rebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31965, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // Set under the lock shared with hasPendingBindings and executeBindings.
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
      // Clearing to 0 is the only work, because no view depends on a variable.
      mDirtyFlags = 0;
    }
  }
}
