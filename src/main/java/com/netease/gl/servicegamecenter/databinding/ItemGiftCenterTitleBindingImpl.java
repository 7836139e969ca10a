/*
 * Concrete binding for item_gift_center_title. mapBindings gathers the FrameLayout root into slot
 * 0 and titleTv into slot 1 of a two-slot array, and the private constructor casts them into
 * fields. A dirty flag guarded by the instance lock tracks whether a rebind is pending, and since
 * no data is bound, executeBindings does nothing but clear that flag.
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

public class ItemGiftCenterTitleBindingImpl extends ItemGiftCenterTitleBinding {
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
  private final android.widget.FrameLayout mboundView0;
  /**
   * All bits are set at the start; for example, construction calls invalidateAll, which stores 1,
   * and executeBindings later stores 0.
   */
  private long mDirtyFlags = -1L;

  public ItemGiftCenterTitleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemGiftCenterTitleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        )
      ;
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind as the final constructor step, after the
    // fields and tags are in place.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109228, new Class[0], Void.TYPE).isSupported) {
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
    // No observable fields are tracked, since the local field count passed up is 0, so no change
    // is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
