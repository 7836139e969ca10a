/*
 * Concrete binding for activity_game_center. It maps the inflated tree into an array of views,
 * casts the slots into the superclass fields, and tracks pending work with one dirty flag.
 * invalidateAll sets the flag and requests a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it because no view values are written. Every read and write of the
 * flag is synchronized on the binding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActivityGameCenterBindingImpl extends ActivityGameCenterBinding {
  /**
   * Static hook read by the PatchProxy call in invalidateAll.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to the array slot mapBindings fills with that view. Slot 0 holds the root
    // ConstraintLayout read in the constructor, so the ids use slots 1 to 8.
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.status_bar, 1);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.toolbar, 2);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.back_iv, 3);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.tv_game_manage, 4);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.game_manager_red_dot, 5);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.refresh_layout, 6);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.game_center_rv, 7);
    sViewsWithIds.put(com.netease.gl.servicegamecenter.R.id.loading_widget, 8);
  }
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityGameCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: slot 0 for the root plus the eight ids above. sIncludes is null, so no
    // included layouts are mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityGameCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the superclass parameter order, not slot order. For example, backIv
    // comes from slot 3 and gameCenterRv from slot 7. 0 is passed as _localFieldCount.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[3]
      , (androidx.recyclerview.widget.RecyclerView) bindings[7]
      , (android.view.View) bindings[5]
      , (com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget) bindings[8]
      , (com.netease.gl.service.base.widget.refresh.GLRefreshLayout) bindings[6]
      , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
      , (androidx.appcompat.widget.Toolbar) bindings[2]
      , (android.widget.TextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping. setRootTag then stores this binding on the root so
    // later lookups on that view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty at once so a first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // If the proxy supports this call, the method returns without touching the flag or requesting
    // a rebind.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(
        new Object[]{}, this, changeQuickRedirect, false, 108972, new Class[]{}, void.class);
    if (patchProxyResult.isSupported) {
      return;
    }
    synchronized(this) {
        // 0x1 is the only bit this class uses. The field starts with every bit set, but this call
        // in the constructor replaces it with 0x1 before the binding is used.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true while any bit is set, for example right after construction (0x1), until
    // executeBindings resets it to 0.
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
    // With a local field count of 0 nothing is observed, so a field change never triggers a
    // rebind.
    return false;
  }
  @Override
  public void executeBindings() {
    // Only resets the flag under the lock; no view is updated.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
