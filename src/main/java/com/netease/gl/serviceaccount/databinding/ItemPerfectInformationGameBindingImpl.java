/*
 * Resolves the game-item views after inflation. mapBindings fills a three-slot array: slot 0
 * becomes the private RelativeLayout root, and slots 1 and 2 go to the superclass as the image and
 * text views. No variables are held, so binding only moves mDirtyFlags between pending and clear.
 * invalidateAll is the only method routed through PatchProxy.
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

public class ItemPerfectInformationGameBindingImpl extends ItemPerfectInformationGameBinding {
 public static ChangeQuickRedirect changeQuickRedirect;


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_game, 1);
    sViewsWithIds.put(R.id.tv_game, 2);
  }
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  public ItemPerfectInformationGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 3 must be one more than the highest slot in sViewsWithIds, here 2 for tv_game.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemPerfectInformationGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // The root's tag is cleared before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96964, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      // Runs only when no redirect handles the call; if one does, neither the flag reset nor the
      // rebind request happens here.
      requestRebind();
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Nothing is stored for any id, yet true is returned, so no id is ever reported as unknown.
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
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
