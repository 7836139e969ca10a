/*
 * Concrete binding for the item_cbg_pic_text_ad layout, which binds no variables. Its constructor
 * lets mapBindings collect the root and three id-tagged views into an array. It hands them to the
 * parent constructor, tags the root with this binding and calls invalidateAll. That call sets the
 * dirty flag and requests a rebind. executeBindings only resets the flag to zero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemCbgPicTextAdBindingImpl extends ItemCbgPicTextAdBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * -1 until the constructor's invalidateAll sets 1; executeBindings sets 0, ending what
   * hasPendingBindings reports as pending.
   */
  private long mDirtyFlags = -1L;

  static  {
    sIncludes = null;
    // Slot numbers for mapBindings, with 0 left for the root: text in 1, picture in 2, close view
    // in 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_ad_text, 1);
    sViewsWithIds.put(R.id.iv_ad_pic, 2);
    sViewsWithIds.put(R.id.view_ad_close, 3);
  }

  public ItemCbgPicTextAdBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemCbgPicTextAdBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order rather than slot order; for example, the
    // ImageView comes first, but it is taken from bindings[2], the slot given to R.id.iv_ad_pic.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags=0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29808, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Observes no fields, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }
}
