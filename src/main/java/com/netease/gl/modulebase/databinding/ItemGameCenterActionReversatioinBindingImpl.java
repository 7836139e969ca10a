/*
 * Builds the reservation-style item binding from one inflated tree. It resolves the RelativeLayout
 * root and five id-carrying child views into a six-slot array and passes the children to the
 * abstract base. It then tracks one dirty flag under the instance lock. invalidateAll sets the
 * flag and requests a rebind, hasPendingBindings reports it, and executeBindings just clears it,
 * since no variable or observed field feeds any view.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public class ItemGameCenterActionReversatioinBindingImpl extends ItemGameCenterActionReversatioinBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Id-to-slot table; slot 0 is reserved for the root, so the five ids occupy slots 1 to 5.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_action, 1);
    sViewsWithIds.put(R.id.game_action_btn, 2);
    sViewsWithIds.put(R.id.game_action_desc, 3);
    sViewsWithIds.put(R.id.progress_bar, 4);
    sViewsWithIds.put(R.id.pg_loading, 5);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts nonzero so a binding counts as pending right from construction.
   */
  private long mDirtyFlags = -1L;

  public ItemGameCenterActionReversatioinBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Requests 6 slots: the root at index 0 plus the five ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemGameCenterActionReversatioinBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots follow the base constructor's order rather than slot order; for example, slot 3
    // (game_action_desc) becomes gameActionDesc and slot 5 (pg_loading) becomes pgLoading.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (LinearLayout) bindings[1]
        , (GameMergeLoading) bindings[5]
        , (GameProgressBar) bindings[4]
        );
    // The root is not in the id table, so it is taken from slot 0 and its tag is cleared.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Associates the root with this binding so a later bind on it returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy supports the call, neither the flag nor the rebind request is touched.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80524, new Class[0], Void.TYPE);
    if (result.isSupported) {
      return;
    }
    // Guarded by the same lock as hasPendingBindings and executeBindings, so readers see either
    // the old flag value or 1.
    synchronized(this) {
        mDirtyFlags = 1L;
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
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed (0 local fields), so no field change triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the dirty flag; the views keep whatever state they already have.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
