/*
 * Concrete binding for the follow welcome dialog layout, with a LinearLayout root. It maps the
 * inflated hierarchy into six slots by id, casts five of them into the parent's fields and keeps
 * slot 0 as the root. No variables or observed fields exist, so the dirty flags only mark a
 * requested rebind, which executeBindings clears.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogCircleFollowWelcomeBindingImpl extends DialogCircleFollowWelcomeBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * All bits set at first, narrowed to 1 by the constructor's invalidateAll and cleared to 0 only
   * by executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Ids get slots 1 to 5; slot 0 belongs to the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_content, 1);
    sViewsWithIds.put(R.id.tv_member_num, 2);
    sViewsWithIds.put(R.id.tv_member_title, 3);
    sViewsWithIds.put(R.id.tv_button, 4);
    sViewsWithIds.put(R.id.iv_close, 5);
  }

  public DialogCircleFollowWelcomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots cover the root and five ids; for example, R.id.iv_close is put at 5, so
    // bindings[5] becomes ivClose, the first view the parent constructor takes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogCircleFollowWelcomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[5]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag mapBindings read from the root, then records this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles invalidation, neither the flag nor the rebind request happens here.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28274, new Class[0], Void.TYPE).isSupported) {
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is kept; every id is reported as set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Executing binds nothing to the views and only marks the binding clean.
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields exist, so this reports no change.
    return false;
  }
}
