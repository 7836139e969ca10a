/*
 * Concrete binding for item_gift_center_title_all that locates the LinearLayout root and the title
 * TextView and keeps a dirty flag. The layout binds no data, so executeBindings only clears that
 * flag. mapBindings fills a two-slot array: slot 0 holds the root, kept in mboundView0, and slot 1
 * holds titleTv, placed there by way of sViewsWithIds.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicegamecenter.R;

public class ItemGiftCenterTitleAllBindingImpl extends ItemGiftCenterTitleAllBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
          sViewsWithIds.put(R.id.title_tv, 1);
      }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Begins at -1 with all bits set; construction then calls invalidateAll, which writes 1, and
   * only executeBindings brings it to 0 so that hasPendingBindings turns false.
   */
  private long mDirtyFlags = -1L;

  public ItemGiftCenterTitleAllBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemGiftCenterTitleAllBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        )
      ;
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag on the root LinearLayout after mapBindings has already read the tree in the
    // public constructor.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When a patch handles the call, the flag is left unchanged and no rebind is requested.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109224, new Class[0], Void.TYPE).isSupported) {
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
    return true;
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
}
