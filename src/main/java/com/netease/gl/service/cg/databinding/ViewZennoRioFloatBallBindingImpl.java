/*
 * Concrete float ball binding: the constructor maps the two id-tagged views and the root into a
 * 3-slot array, reorders them for the parent constructor and schedules a first rebind. Only one
 * dirty flag exists, since the layout has no variables or observed fields to refresh.
 */
package com.netease.gl.service.cg.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.cg.R;

public class ViewZennoRioFloatBallBindingImpl extends ViewZennoRioFloatBallBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot numbers for views with ids; slot 0 is the root, so the icon takes 1 and the tips text
    // 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon_cloud_game_float_ball, 1);
    sViewsWithIds.put(R.id.tv_tips_cloud_game_float_ball, 2);
  }

  public ViewZennoRioFloatBallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree and returns an array of 3 views indexed by the slots
    // above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewZennoRioFloatBallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1, the icon, goes first and slot 0, the root, second, matching the parent's icon, root,
    // tips parameter order; swapping them would fail the casts.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.RelativeLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Removes the mapping tag from the root before setRootTag stores this binding on it.
    this.rlRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93878, new Class<?>[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
        // Sets the flags to 1 so hasPendingBindings answers true until executeBindings clears
        // them.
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
      // Returns true for any variable id and stores nothing, as the layout has no variables.
      boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // Nothing is bound from data, so executing only clears the dirty flags.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
