/*
 * Concrete binding for the item_search_hot_topic_single_v4 layout. ViewDataBinding.mapBindings
 * fills a 5-slot array from the root and a four-entry id table. The constructor then hands the
 * slots to the base class in its parameter order. No variables exist, so the lifecycle is a single
 * dirty flag: set by invalidateAll, cleared by executeBindings, read by hasPendingBindings, each
 * under the instance lock.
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

public class ItemSearchHotTopicSingleV4BindingImpl extends ItemSearchHotTopicSingleV4Binding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Begins at -1 so the binding is pending before the constructor's invalidateAll. After that it
   * is 1 when dirty and 0 once bound.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final FrameLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is kept for the root. tv_rank, tv_topic_name, tv_hot_tag and tv_hot_value take slots
    // 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_rank, 1);
    sViewsWithIds.put(R.id.tv_topic_name, 2);
    sViewsWithIds.put(R.id.tv_hot_tag, 3);
    sViewsWithIds.put(R.id.tv_hot_value, 4);
  }

  public ItemSearchHotTopicSingleV4BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 slots: the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemSearchHotTopicSingleV4BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base parameter order, not slot order. For example, tvHotTag is
    // bindings[3], tvHotValue is bindings[4], tvRank is bindings[1] and tvTopicName is
    // bindings[2].
    super(bindingComponent, root, 0, (android.widget.TextView)bindings[3], (android.widget.TextView)bindings[4], (android.widget.TextView)bindings[1], (android.widget.TextView)bindings[2]);
    // Slot 0 is the root FrameLayout.
    this.mboundView0 = (android.widget.FrameLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch supports this call, neither the flag nor the rebind request is touched.
    if (PatchProxy.proxy(new Object[0], this, ItemSearchHotTopicSingleV4BindingImpl.changeQuickRedirect, false, 30701, new Class[0], void.class).isSupported) {
      return;
    } 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // The rebind is requested after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0L)
        return true; 
      return false;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports any variable as accepted even though none is stored, because the layout declares no
    // variables.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever invalidates this binding.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // No expressions exist, so resetting the flag completes the rebind until the next
      // invalidateAll.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
