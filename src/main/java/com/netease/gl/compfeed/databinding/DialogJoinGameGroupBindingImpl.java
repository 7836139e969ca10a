/*
 * Concrete binding for the join-game-group dialog: it maps the view tree into a 10-slot array
 * through a static id table, hands slots 1 to 9 to the parent's fields and keeps slot 0 as the
 * root. Construction ends with invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings only resets that flag, so hasPendingBindings stays true from construction until
 * the first pass.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogJoinGameGroupBindingImpl extends DialogJoinGameGroupBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts are mapped, so this is null.
    sIncludes = null;
    // Slot indexes start at 1 because the constructor reads slot 0 as the root LinearLayout; for
    // example, iv_close maps to 9, which becomes ivClose.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_head_bg, 1);
    sViewsWithIds.put(R.id.iv_avatar, 2);
    sViewsWithIds.put(R.id.iv_game_group_rank_top, 3);
    sViewsWithIds.put(R.id.tv_game_group_rank, 4);
    sViewsWithIds.put(R.id.tv_group_name, 5);
    sViewsWithIds.put(R.id.tv_group_server, 6);
    sViewsWithIds.put(R.id.ll_hint, 7);
    sViewsWithIds.put(R.id.tv_copy_name, 8);
    sViewsWithIds.put(R.id.iv_close, 9);
  }

  /**
   * The root is cast from slot 0, so the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set, so the binding is pending from creation; invalidateAll then narrows the value to
   * 1.
   */
  private long mDirtyFlags = -1L;

  public DialogJoinGameGroupBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 slots are the root plus the nine ids; a tenth id would need this size raised.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogJoinGameGroupBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the parent's parameter order rather than slot order; bindings[2] goes
    // first as ivAvatar.
    super(bindingComponent, root, 0
        , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (com.netease.gl.service.base.widget.CircleImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (com.netease.gl.service.base.base.ui.FontTextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after every field is set, so a rebind is never requested on a half-built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28366, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // The lock on this is shared with hasPendingBindings and executeBindings.
        mDirtyFlags = 0x1L;
    }
    // This schedules executeBindings instead of running it now.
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
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // No values are pushed to views; resetting the flag is the entire pass.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero observed fields, nothing here can trigger a rebind.
    return false;
  }

}
