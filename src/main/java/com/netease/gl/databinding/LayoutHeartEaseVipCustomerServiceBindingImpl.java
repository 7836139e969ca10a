/*
 * Concrete binding for the customer-service layout. A static table maps six view ids to slots 1–6,
 * mapBindings fills a seven-slot array from the root with slot 0 holding the root
 * ConstraintLayout, and the constructor hands those slots to the parent's fields. The layout has
 * no variables or observed fields. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, so it only tracks whether a rebind is pending and updates no view.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public class LayoutHeartEaseVipCustomerServiceBindingImpl extends LayoutHeartEaseVipCustomerServiceBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts at -1, all bits set, so hasPendingBindings reports true before the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.tv_welfare_title, 1);
    sparseIntArray.put(R.id.v_customer_service_area, 2);
    sparseIntArray.put(R.id.iv_customer_service_icon, 3);
    sparseIntArray.put(R.id.tv_customer_service_name, 4);
    sparseIntArray.put(R.id.tv_customer_service_description, 5);
    sparseIntArray.put(R.id.tv_detail, 6);
  }

  public LayoutHeartEaseVipCustomerServiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 7 is root slot 0 plus the six ids in sViewsWithIds; sIncludes is null because no included
    // layouts are mapped.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutHeartEaseVipCustomerServiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields means nothing is observed, which matches onFieldChange returning false.
    super(bindingComponent, root, 0, (ImageView)bindings[3], (TextView)bindings[5], (TextView)bindings[4], (TextView)bindings[6], (TextView)bindings[1], (View)bindings[2]);
    this.mboundView0 = (ConstraintLayout)bindings[0];
    // The root's layout tag is cleared and the root is then tagged with this binding, so the views
    // are not bound a second time; invalidateAll then schedules the first pass.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the proxy reports isSupported, neither the flag update nor requestRebind runs.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72789, new Class[0], void.class);
    if (!patchProxyResult.isSupported) {
      synchronized (this) {
        // Set under the same lock that executeBindings and hasPendingBindings use, before
        // requestRebind schedules the pass.
        this.mDirtyFlags = 1L;
      } 
      requestRebind();
    } 
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      boolean bool;
      if (this.mDirtyFlags != 0L) {
        bool = true;
      } else {
        bool = false;
      } 
      return bool;
    } 
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any variable id and stores nothing, since no variables exist in this binding.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Only resets the flag; no view is written because there are no bound expressions.
      this.mDirtyFlags = 0L;
      return;
    } 
  }
}
