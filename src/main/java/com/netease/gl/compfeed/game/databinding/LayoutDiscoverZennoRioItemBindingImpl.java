/*
 * Concrete binding for the discover item layout: it maps five id-bearing children plus the
 * CardView root into the base class's fields and tracks one dirty flag. The constructor finds the
 * views through mapBindings, tags the root and calls invalidateAll. A fresh binding therefore
 * reports pending bindings until executeBindings clears the flag. No variable or observable field
 * feeds any view.
 */
package com.netease.gl.compfeed.game.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.compfeed.game.discovery.view.GameTagLayout;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public class LayoutDiscoverZennoRioItemBindingImpl extends LayoutDiscoverZennoRioItemBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final CardView mboundView0;

  /**
   * Starts with all bits set, and invalidateAll sets it to 1; any nonzero value means a rebind is
   * pending.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 kept for the root; for
    // example, tv_game_name lands at bindings[2] and is passed on as tvGameName.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_game_pic, 1);
    sViewsWithIds.put(R.id.tv_game_name, 2);
    sViewsWithIds.put(R.id.layout_game_tag_container, 3);
    sViewsWithIds.put(R.id.game_action_view, 4);
    sViewsWithIds.put(R.id.tv_cloud_play, 5);
  }

  public LayoutDiscoverZennoRioItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root at index 0 plus the five ids registered above; sIncludes is null, so no
    // included layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private LayoutDiscoverZennoRioItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ItemGameActionView) bindings[4]
        , (ImageView) bindings[1]
        , (GameTagLayout) bindings[3]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (CardView) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    // Runs only when PatchProxy does not take the call; the flag is set under the lock before
    // requestRebind schedules executeBindings.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 55082, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
  public void executeBindings() {
    // Only clears the flag, so hasPendingBindings returns false afterwards; no view is updated
    // from data.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
