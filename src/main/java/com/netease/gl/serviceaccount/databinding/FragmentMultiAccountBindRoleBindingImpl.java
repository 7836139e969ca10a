/*
 * Concrete binding for the multi-account bind-role layout: the public constructor maps the root's
 * views by id into a 12-slot array, passes them to the parent constructor, tags the root and
 * requests a first binding pass. The layout has no variables or observed fields, so the rebind
 * cycle only tracks a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.netease.gl.serviceaccount.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.CustomRecycleView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public class FragmentMultiAccountBindRoleBindingImpl extends FragmentMultiAccountBindRoleBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.v_mask, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.iv_close, 3);
    sViewsWithIds.put(R.id.ll_loading, 4);
    sViewsWithIds.put(R.id.iv_loading, 5);
    sViewsWithIds.put(R.id.recycler_View, 6);
    sViewsWithIds.put(R.id.tv_bind_manual, 7);
    sViewsWithIds.put(R.id.rl_action, 8);
    sViewsWithIds.put(R.id.tv_action_placeholder, 9);
    sViewsWithIds.put(R.id.tv_action, 10);
    sViewsWithIds.put(R.id.tv_action_loading, 11);
  }

  public FragmentMultiAccountBindRoleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size: the root at index 0 plus the eleven ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private FragmentMultiAccountBindRoleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (CustomRecycleView) bindings[6]
        , (android.widget.RelativeLayout) bindings[8]
        , (DragDownToolbar) bindings[2]
        , (android.widget.TextView) bindings[10]
        , (YXFBusyIndicatorView) bindings[11]
        , (androidx.legacy.widget.Space) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[1]
        );
    // Clears the root's existing tag; setRootTag then stores this binding on the root view.
    this.llLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,96804, new Class[0], Void.TYPE).isSupported) {
      return ;
    }
    synchronized(this) {
        // Any nonzero value keeps hasPendingBindings true until executeBindings runs.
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
    // There are no variables, so every id is accepted without storing anything and true is
    // returned.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (field count 0), so no change ever triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is written to the views; executing only clears the dirty flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
