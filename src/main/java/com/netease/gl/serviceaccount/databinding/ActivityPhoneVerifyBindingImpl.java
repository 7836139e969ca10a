/*
 * Concrete binding for activity_phone_verify. Its constructor has mapBindings scan the root into a
 * 14-slot array, casts each slot into the matching parent field, and then marks itself dirty. The
 * layout has no variables or observed fields, so setVariable, onFieldChange and executeBindings do
 * no view work. The only state is mDirtyFlags, which invalidateAll sets, executeBindings clears
 * and hasPendingBindings reads, each under the instance lock.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public class ActivityPhoneVerifyBindingImpl extends ActivityPhoneVerifyBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each view id maps to a slot in the bindings array. Slot 0 is the root, so the ids use 1 to
    // 13, and the constructor reads them back by these numbers; for example, R.id.clk_close goes
    // to slot 13 and becomes clkClose.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.ll_container, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.tv_1, 4);
    sViewsWithIds.put(R.id.tv_account, 5);
    sViewsWithIds.put(R.id.tv_2, 6);
    sViewsWithIds.put(R.id.tv_phone, 7);
    sViewsWithIds.put(R.id.et_code, 8);
    sViewsWithIds.put(R.id.tv_get_code, 9);
    sViewsWithIds.put(R.id.tv_count_down, 10);
    sViewsWithIds.put(R.id.tv_finish, 11);
    sViewsWithIds.put(R.id.tv_phone_no_use, 12);
    sViewsWithIds.put(R.id.clk_close, 13);
  }

  /**
   * Starts at -1, with every bit set, so pending work is reported even before the constructor's
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityPhoneVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 14 is the root slot plus the 13 ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActivityPhoneVerifyBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[13]
        , (AppCompatEditText) bindings[8]
        , (RelativeLayout) bindings[2]
        , (StatusBarView) bindings[1]
        , (DragDownToolbar) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[9]
        , (TextView) bindings[7]
        , (TextView) bindings[12]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // The root's tag is cleared, and then setRootTag registers this binding on root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs last, after every field is assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Robust hot-patch hook
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96680, new Class[0], void.class).isSupported) {
      // When the proxy handles the call, the flag stays unchanged and no rebind is requested.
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
    // Any id and value are accepted and reported as set, but nothing is stored.
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Only the dirty flag is cleared, so hasPendingBindings returns false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
