/*
 * Concrete binding for the item_search_hot_topic layout. mapBindings fills a 3-slot array from the
 * root and the two-entry id table, and the constructor passes slots 1 and 2 to the base class. The
 * layout has no variables, so the only state is a dirty flag. invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSearchHotTopicBindingImpl extends ItemSearchHotTopicBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 keeps the binding pending until the constructor's invalidateAll sets 1. executeBindings
   * later resets it to 0.
   */
  private long mDirtyFlags = -1L;

  @NonNull
  private final RelativeLayout mboundView0;

  static {
    sIncludes = null;
    // Slot 0 is the root. iv_topic and search_topic_tv take slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_topic, 1);
    sViewsWithIds.put(R.id.search_topic_tv, 2);
  }

  public ItemSearchHotTopicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 slots: the root plus two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemSearchHotTopicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // ivTopic comes from bindings[1] and searchTopicTv from bindings[2], matching the id table.
    // The count of 0 means no observable fields are tracked.
    super(bindingComponent, root, 0, (android.widget.ImageView)bindings[1], (android.widget.TextView)bindings[2]);
    // Slot 0 holds the root RelativeLayout.
    this.mboundView0 = (android.widget.RelativeLayout)bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported patch replaces the whole method, skipping both the flag write and the rebind
    // request.
    if (PatchProxy.proxy(new Object[0], this, ItemSearchHotTopicBindingImpl.changeQuickRedirect, false, 30697, new Class[0], void.class).isSupported) {
      return;
    } 
    synchronized (this) {
      this.mDirtyFlags = 1L;
    } 
    // The rebind is requested outside the lock.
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
    // Every variable id is reported as set, though the layout declares none and nothing is kept.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing the flag is all a rebind does here, because there are no expressions to evaluate.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
