/*
 * Concrete binding for fragment_cc_live_stream_redbook_child that maps a four-slot bindings array
 * into the base fields. Slot 0 holds the root FrameLayout, and the refresh layout, RecyclerView
 * and load widget come from the id table. The layout has no variables, so rebinding only sets and
 * clears mDirtyFlags under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentCcLiveStreamRedbookChildBindingImpl extends FragmentCcLiveStreamRedbookChildBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers match the casts in the constructor: refresh_layout 1, recycler_view 2,
    // load_widget 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh_layout, 1);
    sViewsWithIds.put(R.id.recycler_view, 2);
    sViewsWithIds.put(R.id.load_widget, 3);
  }
  // views
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentCcLiveStreamRedbookChildBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentCcLiveStreamRedbookChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (com.netease.gl.service.base.widget.refresh.GLArrowRefreshLayout) bindings[1]
        );
    // Slot 0 is the root; it is held here because the base class has no field for it, and its
    // layout tag is cleared once it is mapped.
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,28542,new Class[0], Void.TYPE).isSupported){
      return;
    }
    synchronized(this) {
        // Replaces the all-ones initial value with 0x1, so hasPendingBindings stays true until
        // executeBindings resets it to 0.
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
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so a field change never triggers a rebind.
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
