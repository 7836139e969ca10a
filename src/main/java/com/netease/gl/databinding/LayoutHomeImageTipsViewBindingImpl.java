/*
 * Concrete binding for layout_home_image_tips_view. Construction maps the five views into an
 * array, hands four of them to the base class, tags the root and schedules a first rebind.
 * mDirtyFlags, guarded by this object's lock, records whether a rebind is pending. With no
 * variables or observed fields, executeBindings only resets that flag.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class LayoutHomeImageTipsViewBindingImpl extends LayoutHomeImageTipsViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    // Index 0 holds the root, and these four ids take indices 1 to 4, so mapBindings is asked for
    // 5 slots.
    sViewsWithIds.put(R.id.tv_tips, 1);
    sViewsWithIds.put(R.id.ic_img_tips, 2);
    sViewsWithIds.put(R.id.ic_img_tips_decorate, 3);
    sViewsWithIds.put(R.id.iv_arrow, 4);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public LayoutHomeImageTipsViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LayoutHomeImageTipsViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order maps bindings[2], [3] and [4] to icImgTips, icImgTipsDecorate and ivArrow, and
    // bindings[1] to tvTips; casting index 1 to ImageView would fail at runtime.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (ImageView) bindings[4]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the initial rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // A supported proxy result skips both the flag update and requestRebind.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72801, new Class[0], Void.TYPE).isSupported) {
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
