/*
 * Concrete binding for popup_sign_in_tip. It collects the root RelativeLayout and the two id'd
 * child views into one array and passes the children up to the abstract parent. It tracks no
 * observable fields, so the only state is a dirty flag. The constructor marks the binding dirty
 * and requests a rebind. executeBindings has no expressions to apply and only clears the flag, and
 * hasPendingBindings reports that flag.
 */
package com.netease.gl.compfeed.databinding;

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
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class PopupSignInTipBindingImpl extends PopupSignInTipBinding  {
  public static ChangeQuickRedirect changeQuickRedirect;
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root, so
    // iv_arrow lands in bindings[1] and tv_tip in bindings[2], matching the casts in the private
    // constructor.
    sViewsWithIds.put(R.id.iv_arrow, 1);
    sViewsWithIds.put(R.id.tv_tip, 2);
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public PopupSignInTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: the root plus the two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PopupSignInTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 31440, new Class[0], Void.TYPE);
    if (patchProxyResult.isSupported) {
      return;
    }
    synchronized(this) {
      // Bit 0 marks a pending rebind, and hasPendingBindings stays true until executeBindings
      // resets the flag to 0. A supported PatchProxy result skips both this step and
      // requestRebind.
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
  public boolean setVariable(int variableId, @Nullable Object comment) {
    // Every variableId is reported as handled, and the value is ignored.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
