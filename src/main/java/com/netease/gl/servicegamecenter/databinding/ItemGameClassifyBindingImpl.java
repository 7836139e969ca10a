/*
 * Concrete binding for the item_game_classify layout. The constructor finds the views through a
 * static table that maps view ids to array slots, passes them to the superclass, records this
 * binding on the root view and then marks the binding dirty. It keeps no variables and observes no
 * fields. As a result executeBindings only clears the dirty flag, setVariable stores nothing and
 * onFieldChange never reports a change.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGameClassifyBindingImpl extends ItemGameClassifyBinding {
  /** Set by Robust when a hot patch is loaded. */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the eight ids
   * fill slots 1 to 8.
   */
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.game_img, 1);
    sViewsWithIds.put(R.id.game_name, 2);
    sViewsWithIds.put(R.id.game_angle, 3);
    sViewsWithIds.put(R.id.gama_desc, 4);
    sViewsWithIds.put(R.id.gama_desc_market, 5);
    sViewsWithIds.put(R.id.game_action, 6);
    sViewsWithIds.put(R.id.cloud_game, 7);
    sViewsWithIds.put(R.id.barrier_btn, 8);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ItemGameClassifyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks mapBindings for nine slots, the root plus the eight ids in the table; this count must
    // change with the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemGameClassifyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read by index, for example slot 7 holds the cloud_game view and becomes zennoRio,
    // and slot 8 holds barrier_btn; the leading 0 means no observed fields.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.Barrier) bindings[8]
        , (com.netease.gl.service.base.gamecenter.ZennoRioPlayView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (com.netease.gl.service.base.gamecenter.ItemGameActionView) bindings[6]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Field initializers have run by now, so mDirtyFlags goes from all bits set to 0x1, and a
    // rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch takes the call, no flag is set and no rebind is requested here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109168, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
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
    // Any id is reported as set, and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Nothing is written to the views; only the flag is cleared, under the same lock on this that
    // invalidateAll and hasPendingBindings use.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private   long mDirtyFlags = 0xffffffffffffffffL;
}
