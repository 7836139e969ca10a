/*
 * Concrete binding for the card-pack layout. It maps the FrameLayout root and eight id'd views
 * into a 9-slot array and passes eight of them to the parent in field order. It keeps the root
 * privately, registers itself on the root and marks itself dirty. invalidateAll,
 * hasPendingBindings and executeBindings share one dirty flag, and a rebind only clears that flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class LayoutVideoHearthstoneCardPackBindingImpl extends LayoutVideoHearthstoneCardPackBinding {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  static {
    sIncludes = null;
  }

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Ids map to slots 1 to 8 in layout order. Slot 0 is taken by the root FrameLayout, which is
    // why mapBindings below asks for 9 slots.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_info, 1);
    sViewsWithIds.put(R.id.iv_bg, 2);
    sViewsWithIds.put(R.id.iv_card, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.btn_copy, 5);
    sViewsWithIds.put(R.id.ll_info, 6);
    sViewsWithIds.put(R.id.tv_use_num, 7);
    sViewsWithIds.put(R.id.ll_expired, 8);
  }

  /**
   * Root view from slot 0, held here because the parent class exposes no field for it.
   */
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with every bit set, so a fresh binding reports pending work before invalidateAll sets
   * it to 1.
   */
  private long mDirtyFlags = -1L;

  public LayoutVideoHearthstoneCardPackBindingImpl(
      @Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is one more than the highest slot in sViewsWithIds; a smaller count would leave no room
    // for ll_expired in slot 8.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private LayoutVideoHearthstoneCardPackBindingImpl(
      androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow the parent's parameter order, not slot order. For example, btnCopy comes from
    // slot 5, ivBg from 2, layoutInfo from 1 and llExpired from 8, so changing a slot number
    // requires changing its cast here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[5]
        , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's mapping tag. setRootTag then stores this binding on the root for later
    // lookups.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // When the hook is supported, neither the flag update nor requestRebind runs.
    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31251, new Class[0], Void.TYPE).isSupported) {
      synchronized(this) {
          mDirtyFlags = 0x1L;
      }
      requestRebind();
    }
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
    // Accepts any variable id and returns true without storing a value.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, since the local field count passed up is 0.
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag; none of the nine views is updated by a rebind.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
