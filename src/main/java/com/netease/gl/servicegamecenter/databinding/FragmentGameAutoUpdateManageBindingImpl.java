/*
 * Concrete binding for fragment_game_auto_update_manage with a ConstraintLayout root. mapBindings
 * fills an array of six views using the slots in sViewsWithIds, and the private constructor casts
 * each slot into the superclass field it belongs to. The layout has no variables or observed
 * fields. invalidateAll therefore only sets the pending flag and requests a rebind, and
 * executeBindings only clears it.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public class FragmentGameAutoUpdateManageBindingImpl extends FragmentGameAutoUpdateManageBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns slots 1 to 5 to the five id-bearing views; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.back_iv, 3);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.loading_widget, 5);
  }

  public FragmentGameAutoUpdateManageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: the root plus the five ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentGameAutoUpdateManageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts follow the slot table. For example, R.id.back_iv is slot 3, so bindings[3] becomes
    // backIv, and R.id.status_bar at 1 becomes statusBar.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ListItemLoadWidget) bindings[5], (RecyclerView) bindings[4], (StatusBarView) bindings[1], (Toolbar) bindings[2]);
    // Starts nonzero so the binding reads as pending even if a patch intercepts invalidateAll.
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109104, new Class[0], void.class);
    if (proxyResult.isSupported)
      return;
    synchronized (this) {
      // Sets the single pending bit; requestRebind then arranges for executeBindings to run.
      this.mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.mDirtyFlags != 0)
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id without storing the value; no binding step here reads a variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, since the local field count passed up is 0, so this never requests a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Resetting to 0 ends the pending state, and hasPendingBindings returns false until the next
      // invalidateAll.
      mDirtyFlags = 0x0L;
    }
  }
}
