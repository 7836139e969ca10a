/*
 * Concrete binding for fragment_cps_has_download. The public constructor lets mapBindings gather
 * the root and the seven id-bearing views into an array, and the private constructor hands them to
 * the superclass fields by index. The layout binds no variables and observes no fields, so the
 * dirty flag only moves between pending and cleared. invalidateAll marks it and requests a rebind,
 * and executeBindings clears it without touching any view.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public class FragmentCpsHasDownloadBindingImpl extends FragmentCpsHasDownloadBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids take
   * slots 1 through 7.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private long mDirtyFlags;

  @NonNull
  private final ConstraintLayout rootLayout;

  static {
    sViewsWithIds.put(R.id.open_wifi_rl, 1);
    sViewsWithIds.put(R.id.wifi_update_des_tv, 2);
    sViewsWithIds.put(R.id.one_key_open, 3);
    sViewsWithIds.put(R.id.dot, 4);
    sViewsWithIds.put(R.id.has_open_wifi_auto_download_tv, 5);
    sViewsWithIds.put(R.id.rv_game_record, 6);
    sViewsWithIds.put(R.id.loading_widget, 7);
  }

  public FragmentCpsHasDownloadBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 8 sizes the array: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentCpsHasDownloadBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type of the field it feeds. For example, R.id.dot was put at 4, so
    // bindings[4] becomes dot, and R.id.open_wifi_rl at 1 becomes openWifiRl.
    super(bindingComponent, root, 0, (View) bindings[4], (TextView) bindings[5], (ListItemLoadWidget) bindings[7], (TextView) bindings[3], (RelativeLayout) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[2]);
    // All bits start set until invalidateAll replaces them with 1. If a patch handles
    // invalidateAll instead, the value stays -1 and hasPendingBindings still reports true.
    this.mDirtyFlags = -1L;
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Records this binding on the root view so the view can later be mapped back to it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109096, new Class[0], void.class);
    if (proxyResult.isSupported)
      return;
    synchronized (this) {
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
    // Returns true for any id and stores nothing, since executeBindings reads no variable.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observed field exists to trigger a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      // Clearing is the whole binding step, and after it hasPendingBindings returns false until
      // the next invalidateAll.
      mDirtyFlags = 0x0L;
    }
  }
}
