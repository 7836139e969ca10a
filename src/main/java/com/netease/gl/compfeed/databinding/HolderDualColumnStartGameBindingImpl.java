/*
 * Concrete binding for holder_dual_column_start_game: it finds four id-carrying views plus the
 * root, hands them to the superclass fields and keeps a dirty flag for the rebind cycle. Here the
 * root view itself fills rootLayout, with no separate bound-root field. With no variables, the
 * binding work is only setting and clearing that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class HolderDualColumnStartGameBindingImpl extends HolderDualColumnStartGameBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 must match the bindings indices cast in the private constructor, while slot 0
    // is always the root.
    sViewsWithIds.put(R.id.rl_bg, 1);
    sViewsWithIds.put(R.id.ivCover, 2);
    sViewsWithIds.put(R.id.tv_game_decs, 3);
    sViewsWithIds.put(R.id.btnGame, 4);
  }

  private long mDirtyFlags = -1L;

  public HolderDualColumnStartGameBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Array size 5: the root at slot 0 plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private HolderDualColumnStartGameBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] is the root, cast to RoundClipLinearLayout, so if the layout's root is any other
    // type, construction throws ClassCastException.
    super(bindingComponent, root, 0, (ItemGameActionView) bindings[4], (ImageView) bindings[2], (RelativeLayout) bindings[1], (RoundClipLinearLayout) bindings[0], (TextView) bindings[3]);
    // Clearing the tag first lets setRootTag store the binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding pending and schedules a rebind right after construction.
    invalidateAll();
  }

  public boolean hasPendingBindings() {
    synchronized (this) {
    return (mDirtyFlags != 0);
  }
  }

  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports every variable id as accepted without storing anything.
    return true;
  }

  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void executeBindings() {
    synchronized(this) {
        // Clears the pending state. No view is updated because nothing is bound.
        mDirtyFlags = 0;
    }
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29385, new Class[0], Void.TYPE);
    if (proxyResult.isSupported) {
    return;
  }
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings true until the scheduled executeBindings
        // resets it.
        mDirtyFlags = 1;
    }
        requestRebind();
    }
}
