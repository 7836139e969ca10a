/*
 * Concrete binding for the role-select layout that finds the layout's views by id, hands them to
 * the base class, and tracks whether a rebind is pending. The static sViewsWithIds table gives
 * each view id a slot in the array mapBindings fills. The private constructor casts those slots
 * into the base fields and then calls invalidateAll, which marks the binding dirty and requests a
 * rebind. No variables are stored and no fields are observed, so executeBindings only clears the
 * dirty flag, and that flag serves mainly to answer hasPendingBindings.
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
import com.netease.gl.serviceaccount.R;

public class ActivityMessageHomeRoleSelectBindingImpl extends ActivityMessageHomeRoleSelectBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array mapBindings returns; slot 0 is reserved for the
    // root view, so seven ids plus the root give the count 8 passed below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.status_bar, 1);
    sViewsWithIds.put(R.id.ll_container, 2);
    sViewsWithIds.put(R.id.layout_main, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.rv_role_list, 5);
    sViewsWithIds.put(R.id.tv_bind_more, 6);
    sViewsWithIds.put(R.id.clk_close, 7);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ActivityMessageHomeRoleSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityMessageHomeRoleSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are cast in the base constructor's parameter order, not in slot order: clkClose
    // comes from slot 7 and statusBar from slot 1, so any change to the id table must be matched
    // here.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[7]
        , (android.widget.ImageView) bindings[4]
        , (com.netease.gl.service.base.widget.scroll.FloatScrollLayoutV2) bindings[3]
        , (android.widget.RelativeLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
        , (android.widget.TextView) bindings[6]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the root view's own tag before setRootTag records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty from the start so that a first rebind is requested.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When PatchProxy claims the call, the flag is left as it was and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96668, new Class[0], Void.TYPE).isSupported) {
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
    // No variable is kept: every id is reported as set and then dropped.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // No view values depend on data, so a rebind only resets the flag, which keeps
    // hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
