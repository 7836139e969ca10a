/*
 * Concrete binding for activity_role_privacy_setting: it pulls the id'd views out of an inflated
 * tree by slot, passes them to the abstract parent, and tracks staleness in a single dirty flag.
 * No variables or observable fields are bound, so a rebind has no work beyond clearing that flag.
 * The constructor ends with invalidateAll, leaving hasPendingBindings true until executeBindings
 * runs.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityRolePrivacySettingBindingImpl extends ActivityRolePrivacySettingBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Slot numbers for mapBindings: toolbar 1, tvTitle 2, cbAll 3, cbFollowed 4; slot 0 is
    // reserved for the root.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
    sViewsWithIds.put(R.id.cb_all, 3);
    sViewsWithIds.put(R.id.cb_followed, 4);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ActivityRolePrivacySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: root plus four id'd views, enough to hold the highest slot index 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityRolePrivacySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The check boxes come from slots 3 and 4, yet they are the first two arguments because the
    // parent orders them by name.
    super(bindingComponent, root, 0
        , (android.widget.CheckBox) bindings[3]
        , (android.widget.CheckBox) bindings[4]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The root is read from slot 0 and cast to LinearLayout, so the layout's root must be that
    // type.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so later bind calls on it can find this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 62004, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Only bit 0 is used; any nonzero value means a rebind is pending.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // For example, after construction the flag is 1, so this returns true until
        // executeBindings resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and reported as set; the value is discarded.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, since no observable fields are registered (the local field count is 0).
    return false;
  }

  @Override
  public void executeBindings() {
    // With nothing to bind, executing just clears the flag under the same lock used by the
    // readers.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
