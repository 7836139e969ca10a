/*
 * Builds the landing-page item binding from one inflated tree. It resolves the RelativeLayout root
 * and four id-carrying child views into a slot array and hands the children to the abstract base.
 * It then keeps a single dirty flag under the instance lock. invalidateAll sets the flag and
 * requests a rebind, hasPendingBindings reads it, and executeBindings only clears it, because the
 * layout has no variables or observed fields to push into views.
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

public class ItemGameCenterActionLandingPageBindingImpl extends ItemGameCenterActionLandingPageBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the ids
    // take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_action, 1);
    sViewsWithIds.put(R.id.game_action_btn, 2);
    sViewsWithIds.put(R.id.progress_bar, 3);
    sViewsWithIds.put(R.id.pg_loading, 4);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Starts nonzero so the binding counts as pending from construction; invalidateAll then sets it
   * to 1.
   */
  private long mDirtyFlags = -1L;

  public ItemGameCenterActionLandingPageBindingImpl(@Nullable final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    // Requests 5 slots: the root at index 0 plus the four ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemGameCenterActionLandingPageBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are passed in the base constructor's order; for example, slot 2 (game_action_btn)
    // becomes gameActionBtn and slot 1 (layout_action) becomes layoutAction.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (LinearLayout) bindings[1]
        , (GameMergeLoading) bindings[4]
        , (GameProgressBar) bindings[3]
        );
    // The root has no entry in the id table, so it is reached through slot 0 and its tag is
    // cleared.
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags the root with this binding so a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported PatchProxy result replaces the whole invalidation, including the rebind request.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80516, new Class[0], Void.TYPE);
    if (result.isSupported) {
      return;
    }
    // Written under the same instance lock that hasPendingBindings and executeBindings use.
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
    // With 0 local fields registered, no field change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the dirty flag; no view property is set here.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
