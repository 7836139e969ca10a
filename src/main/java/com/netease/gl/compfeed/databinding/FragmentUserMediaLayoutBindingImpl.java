/*
 * Concrete binding for fragment_user_media_layout: mapBindings fills a three-slot array, and the
 * constructor passes it up. Because the root is also a declared field, there is no separate
 * private root view. invalidateAll and executeBindings only set and clear one dirty flag, since no
 * variables are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentUserMediaLayoutBindingImpl extends FragmentUserMediaLayoutBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.feed_list, 2);
  }

  public FragmentUserMediaLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentUserMediaLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0] becomes vRoot, so the root is reachable through the public field.
    super(bindingComponent, root, 0
        , (com.netease.gl.compfeed.feed.list.view.MediaList) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        );
    // Clears the root's tag before setRootTag stores this binding there.
    this.vRoot.setTag(null);
    setRootTag(root);
    // Called after the views are assigned, so the requested rebind sees the finished binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29100, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized(this) {
      // One bit marks the binding dirty; hasPendingBindings reports true while it is set.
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
      return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // A rebind only resets the flag, and this method skips the patch hook.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
