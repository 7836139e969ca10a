/*
 * Concrete binding for fragment_guide_common_auth. It finds the root and three views that have ids
 * into a 4-slot array, passes them to the parent, and tags the root with itself. Since the layout
 * has no variables, its rebind cycle only sets, checks and clears a dirty flag.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FragmentGuideCommonAuthBindingImpl extends FragmentGuideCommonAuthBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is the root, so the ids take slots 1 to 3, which gives the array size of 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.btn_mobile_auth, 1);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.btn_mail_auth, 2);
    sViewsWithIds.put(com.netease.gl.serviceaccount.R.id.third_login_layout, 3);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public FragmentGuideCommonAuthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentGuideCommonAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Parent order differs from slot order: btn_mail_auth is slot 2 and becomes btnMailAuth, the
    // first view argument, while slot 1 becomes btnMobileAuth.
    super(bindingComponent, root, 0
      , (android.widget.LinearLayout) bindings[2]
      , (android.widget.LinearLayout) bindings[1]
      , (com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout) bindings[3]
      );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag now holds this binding instead of the layout tag.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the patch hook takes the call, the flags stay unchanged and no rebind is scheduled.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96768, new Class[0], void.class).isSupported) {
      synchronized(this) {
        mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true from construction until executeBindings runs.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables, so any id returns true and nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no rebind is ever requested here.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Has no views to update; it only clears the pending state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
